/*
 * Maps CSV headers that the standard header mapping leaves unmatched onto bean fields by edit
 * distance. After super.captureHeader fills fieldMap, each unmatched header is scored against
 * every field from partitionFields().get(FALSE), using Levenshtein distance on upper-cased text.
 * The closest pairs are then chosen greedily, with each header and each field used at most once.
 * Each chosen pair is written into fieldMap with a converter from determineConverter.
 */
package talvator.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.ListValuedMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.similarity.LevenshteinDistance;

public class FieldNameMatcher<T> extends HeaderNameMappingStrategy<T> {

    public FieldNameMatcher() {
        super();
    }

    public FieldNameMatcher(boolean validating) {
        super(validating);
    }

    /**
     * Looks the key up upper-cased, matching how captureHeader writes entries.
     */
    private boolean isUnmapped(String target) {
        return fieldMap.get(target.toUpperCase()) == null;
    }

    @Override
    protected void loadFieldMap(final ListValuedMap<Class<?>, Field> validFields) {
        // Intentionally empty: fields are mapped to the headers in captureHeader instead
    }

    /**
     * Ordering and equality use only the distance, so two candidates with the same score compare
     * equal whatever header or field they hold.
     */
    private static class FieldCandidate implements Comparable<FieldCandidate> {
        final Integer distance;
        final String name;
        final Class<?> owner;
        final Field field;

        FieldCandidate(Integer distance, String name, Class<?> owner, Field field) {
            this.distance = distance;
            this.name = name;
            this.owner = owner;
            this.field = field;
        }

        @Override
        public int compareTo(FieldCandidate other) {
            return Integer.compare(this.distance, other.distance);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FieldCandidate)) return false;
            FieldCandidate that = (FieldCandidate) o;
            return Objects.equals(distance, that.distance);
        }

        @Override
        public int hashCode() {
            return Objects.hash(distance);
        }
    }

    private static void addCandidates(final ListValuedMap<Class<?>, Field> validFields, final List<FieldCandidate> candidates, final LevenshteinDistance distanceCalculator, final String target) {
        validFields.entries().forEach(entry -> addCandidate(candidates, distanceCalculator, target, entry));
    }

    /**
     * Drops a candidate once its header or its field has been taken.
     */
    private static boolean isDuplicate(final FieldCandidate candidate, final FieldCandidate entry) {
        return StringUtils.equals(entry.name, candidate.name) || Objects.equals(entry.field, candidate.field);
    }

    private static void addCandidate(final List<FieldCandidate> candidates, final LevenshteinDistance distanceCalculator, final String target, final Map.Entry<Class<?>, Field> entry) {
        // name holds the header, not the field name; upper-casing both sides makes the distance
        // ignore case.
        final FieldCandidate candidate = new FieldCandidate(distanceCalculator.apply(target.toUpperCase(), entry.getValue().getName().toUpperCase()), target, entry.getKey(), entry.getValue());
        candidates.add(candidate);
    }

    @Override
    public void captureHeader(CsvReader2 reader) throws IOException, FieldRef {
        super.captureHeader(reader);
        // Skips null header cells, and the set collapses duplicate names into one entry.
        final Set<String> unmappedHeaders = Stream.of(headerIndex.getStrings()).filter(Objects::nonNull).filter(this::isUnmapped).collect(Collectors.toSet());
        ListValuedMap<Class<?>, Field> validFields = partitionFields().get(Boolean.FALSE);
        final LevenshteinDistance distanceCalculator = LevenshteinDistance.getDefaultInstance();
        final List<FieldCandidate> candidates = new LinkedList<>();
        unmappedHeaders.forEach(target -> addCandidates(validFields, candidates, distanceCalculator, target));
        // Sort candidates so we map them in order of closeness first
        candidates.sort(null);
        // Each pass removes at least the chosen candidate, since its own header matches, so the
        // loop ends. With no fields or no unmapped headers it never runs.
        while (!candidates.isEmpty()) {
            FieldCandidate candidate = candidates.get(0);
            final Field field = candidate.field;
            Class<?> columnType = field.getType();
            Codec codec = determineConverter(field, columnType, null, null, null);
            // Replaces the header's entry with a converting field for the chosen owner class and
            // field.
            fieldMap.replace(candidate.name.toUpperCase(), new ConvertingCsvField<>(candidate.owner, candidate.field, false, errorLocale, codec, null, null));
            candidates.removeIf((entry) -> isDuplicate(candidate, entry));
        }
    }
}
