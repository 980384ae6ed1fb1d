package talvator.core;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * GeoJSON Feature object.
 */
public class Feature2 implements Serializable {

    private static final long serialVersionUID = 1L;
    private final Geometry2<?> geometry;
    private final String id;
    private final Map<String, JsonElement> properties;

    /**
     * Transient, so it is null again after deserialization and is recomputed on the next
     * hashCode().
     */
    private transient Integer cachedHash = null;

    /**
     * A missing id is stored as null because Optional is not Serializable.
     */
    private Feature2(Geometry2<?> geometry, Map<String, JsonElement> properties, Optional<String> id) {
        this.geometry = geometry;
        this.properties = properties;
        this.id = id.orElse(null);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Properties are copied into the new builder's own map, so later edits to the builder leave
     * the current feature unchanged.
     */
    public static Builder toBuilder(Feature2 current) {
        return builder().setGeometry(current.geometry)
                .putAllProperties(current.properties)
                .setIdOptional(Optional.ofNullable(current.id));
    }

    /**
     * Used to create a feature from the given geometry, without an ID.
     *
     * @param geometryObject the geometry object to use
     * @return the new feature instance with the provided geometry.
     */
    public static Feature2 fromGeometry(Geometry2<?> geometryObject) {
        return builder().setGeometry(geometryObject).build();
    }

    public Geometry2<?> getGeometry() {
        return geometry;
    }

    public Optional<String> getId() {
        return Optional.ofNullable(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a Feature2.
        if (o == null || getClass() != o.getClass()) return false;
        Feature2 that = (Feature2) o;
        return Objects.equals(id, that.id)
                && Objects.equals(properties, that.properties)
                && Objects.equals(geometry, that.geometry);
    }

    public Map<String, JsonElement> getProperties() {
        // Read-only view. Writes through it throw UnsupportedOperationException.
        return Collections.unmodifiableMap(properties);
    }

    @Override
    public int hashCode() {
        if (cachedHash == null) {
            // The class is part of the hash, which matches the exact class check in equals.
            cachedHash = Objects.hash(getClass(), id, geometry, properties);
        }

        return cachedHash;
    }

    @Override
    public String toString() {
        return "Feature{"
                + "geometry=" + geometry
                + ", properties=" + properties
                + ", id=" + id + '}';
    }

    /**
     * A Builder class that is used to construct a new feature for GeoJSON.
     */
    public static class Builder {

        private Geometry2<?> geometry = null;
        private Optional<String> id = Optional.empty();
        /**
         * Initial capacity is 15 * 16 = 240 entries.
         */
        private Map<String, JsonElement> properties = new HashMap<>(15 * 16);

        Builder() {}

        /**
         * Used to shuttle the properties that have been set to the feature before building the given result.
         *
         * @return the new and immutable feature instance
         */
        public Feature2 build() {
            // Geometry is the only required part. Id and properties may be left empty.
            if (this.geometry == null) {
                throw new IllegalStateException("geometry is required to build a Feature");
            }

            return new Feature2(this.geometry, new HashMap<>(this.properties), this.id);
        }

        /**
         * Sets a geometry onto the builder to shuttle into the Feature.
         *
         * @param geometry a GeoJson geometry.
         * @return the builder
         */
        public Builder setGeometry(Geometry2<?> geometry) {
            this.geometry = geometry;
            return this;
        }

        /**
         * Sets an ID onto the feature.
         *
         * @param id the id of the feature.
         * @return the builder
         */
        public Builder setId(String id) {
            // Optional.of throws NullPointerException on a null id. Use
            // setIdOptional(Optional.empty()) to clear the id.
            return setIdOptional(Optional.of(id));
        }

        /**
         * Sets the ID of the feature.
         *
         * @param id an optional string to shuttle into the built feature.
         * @return the builder.
         */
        public Builder setIdOptional(Optional<String> id) {
            this.id = id;
            return this;
        }

        /**
         * Adds all given properties to the builder.
         *
         * @param props the props to set.
         * @return the builder.
         */
        public Builder putAllProperties(Map<String, JsonElement> props) {
            this.properties.putAll(props);
            return this;
        }

        /**
         * Updates or inserts a key-value pair as a new property.
         *
         * @param key   the property name
         * @param value the new value.
         * @return the builder.
         */
        public Builder putProperty(String key, JsonElement value) {
            this.properties.put(key, value);
            return this;
        }
    }
}
