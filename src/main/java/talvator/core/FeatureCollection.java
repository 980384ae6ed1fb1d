/*
 * Holds a list of Feature2 values and can be serialized; two instances are equal when they have
 * the same class and equal lists. The constructor keeps the given list itself, so later changes to
 * that list show through getFeatures, size and equals.
 */
package talvator.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FeatureCollection implements Serializable {

    private static final long serialVersionUID = 1L;
    private final List<Feature2> features;

    public FeatureCollection(List<Feature2> features) {
        this.features = features;
    }

    public static FeatureCollection of(Feature2... features) {
        // Arrays.asList is backed by the varargs array, so the list has a fixed size.
        return new FeatureCollection(Arrays.asList(features));
    }

    public List<Feature2> getFeatures() {
        return Collections.unmodifiableList(features);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeatureCollection that = (FeatureCollection) o;
        return Objects.equals(features, that.features);
    }

    @Override
    public int hashCode() {
        // Hashing the class matches equals, which rejects instances of any other class, subclasses
        // included.
        return Objects.hash(getClass(), features);
    }

    public int size() {
        return features.size();
    }

    @Override
    public String toString() {
        return "FeatureCollection{" +
                "features=" + features +
                '}';
    }

}
