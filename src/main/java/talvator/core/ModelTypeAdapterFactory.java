/*
 * A Gson type-adapter factory that routes model geometry and feature types to their own adapters.
 * Checks run in order and also match subclasses, so the first assignable type wins. Any other type
 * gets null, which lets Gson fall back to its other factories.
 */
package talvator.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ModelTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (Geometry2.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) new GeometryAdapter(gson);
        } else if (GeometryNode.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) new GeometryNodeAdapter();
        } else if (Feature2.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) new Feature2Adapter(gson);
        } else if (FeatureCollection.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) new FeatureCollectionAdapter(gson);
        }

        return null;
    }
}
