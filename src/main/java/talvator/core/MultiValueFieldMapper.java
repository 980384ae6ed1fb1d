/*
 * Field mapper whose values go into a MultiValuedMap, so one field name can collect several
 * values. It hands all its settings to AbstractFieldMapper unchanged and only overrides how a
 * value is stored.
 */
package talvator.core;

import java.lang.reflect.Field;
import java.util.Locale;

import org.apache.commons.collections4.MultiValuedMap;

/**
 * Field mapping where each field maps to 0 or more string values.
 */
public class MultiValueFieldMapper<T> extends AbstractFieldMapper<T, String> {

    public MultiValueFieldMapper(Class<?> declaringClass,
                                 Field field,
                                 boolean required,
                                 Locale locale,
                                 Codec codec,
                                 Class<? extends MultiValuedMap> collectionType,
                                 String profiles,
                                 String defaultValue) {
        super(declaringClass, field, required, locale, codec, collectionType,
                profiles, defaultValue);
    }

    @Override
    protected Object putValue(MultiValuedMap<String, Object> valueMap,
                              String name, Object value) {
        // put on a MultiValuedMap adds rather than replaces, so two values under one name both
        // stay; the call returns whether the map changed, boxed as the Object result.
        return valueMap.put(name, value);
    }
}
