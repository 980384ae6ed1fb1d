package talvator.core;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads GeoJSON geometries ("type" and "coordinates") into the Geometry2 classes. The GeoJSON
 * adapters here only read: the importer never writes GeoJSON.
 */
final class GeometryAdapter extends TypeAdapter<Geometry2<?>> {
    private final Gson gson;

    GeometryAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Geometry2<?> read(JsonReader in) {
        JsonObject object = JsonParser.parseReader(in).getAsJsonObject();
        GeometryNode node = GeometryNodeAdapter.toNode(object.get("coordinates"));
        switch (object.get("type").getAsString()) {
            case "Point": return new PointGeometry2((SinglePosition) node);
            case "MultiPoint": return new MultiPoint((LinearPositions) node);
            case "LineString": return new LineStringGeometry2((LinearPositions) node);
            case "MultiLineString": return new MultiLineString((MultiLinearPositions) node);
            case "Polygon": return new Polygon((MultiLinearPositions) node);
            case "MultiPolygon": return new MultiPolygonGeometry((MultiPolygonData) node);
            default: throw new IllegalArgumentException("Unsupported geometry " + object.get("type"));
        }
    }

    @Override
    public void write(JsonWriter out, Geometry2<?> value) {
        throw new UnsupportedOperationException("GeoJSON is only read");
    }
}

/** Reads a GeoJSON coordinates array: a position, or nested arrays of positions. */
final class GeometryNodeAdapter extends TypeAdapter<GeometryNode> {

    static GeometryNode toNode(JsonElement element) {
        JsonArray array = element.getAsJsonArray();
        if (array.size() > 0 && array.get(0).isJsonPrimitive()) {
            double alt = array.size() > 2 ? array.get(2).getAsDouble() : Double.NaN;
            return new SinglePosition(array.get(0).getAsDouble(), array.get(1).getAsDouble(), alt);
        }
        GeometryNode first = array.size() > 0 ? toNode(array.get(0)) : null;
        AbstractPosition.Builder builder = first instanceof LinearPositions ? MultiLinearPositions.builder()
                : first instanceof MultiLinearPositions ? MultiPolygonData.newBuilder() : LinearPositions.builder();
        for (JsonElement child : array) {
            builder.addChild(toNode(child));
        }
        return builder.build();
    }

    @Override
    public GeometryNode read(JsonReader in) {
        return toNode(JsonParser.parseReader(in));
    }

    @Override
    public void write(JsonWriter out, GeometryNode value) {
        throw new UnsupportedOperationException("GeoJSON is only read");
    }
}

/** Reads a GeoJSON Feature: its id (text or number), geometry and properties. */
final class Feature2Adapter extends TypeAdapter<Feature2> {
    private final Gson gson;

    Feature2Adapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Feature2 read(JsonReader in) {
        JsonObject object = JsonParser.parseReader(in).getAsJsonObject();
        Feature2.Builder builder = Feature2.builder()
                .setGeometry(gson.getAdapter(Geometry2.class).fromJsonTree(object.get("geometry")));
        if (object.has("id")) {
            builder.setId(object.get("id").getAsString());
        }
        if (object.has("properties") && object.get("properties").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("properties").entrySet()) {
                builder.putProperty(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    @Override
    public void write(JsonWriter out, Feature2 value) {
        throw new UnsupportedOperationException("GeoJSON is only read");
    }
}

/** Reads a GeoJSON FeatureCollection's features. */
final class FeatureCollectionAdapter extends TypeAdapter<FeatureCollection> {
    private final Gson gson;

    FeatureCollectionAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public FeatureCollection read(JsonReader in) {
        JsonObject object = JsonParser.parseReader(in).getAsJsonObject();
        List<Feature2> features = new ArrayList<>();
        for (JsonElement feature : object.getAsJsonArray("features")) {
            features.add(gson.getAdapter(Feature2.class).fromJsonTree(feature));
        }
        return new FeatureCollection(features);
    }

    @Override
    public void write(JsonWriter out, FeatureCollection value) {
        throw new UnsupportedOperationException("GeoJSON is only read");
    }
}
