package talvator.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.collections4.ListValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Maps columns to bean fields by header name, ignoring case: a field annotated with
 * {@link CsvColumn} binds to the column it names (its own name if none) through the annotation's
 * converter; any other field binds to the header equal to its name.
 */
public class HeaderNameMappingStrategy<T> implements TypeConverter<T> {

    protected final StringTable headerIndex = new StringTable();
    protected HeaderBeanMapper<T> fieldMap;
    protected Locale errorLocale = Locale.getDefault();
    protected Class<? extends T> type;
    /** Whether every record must have as many values as the header has names. */
    private final boolean validating;

    public HeaderNameMappingStrategy() {
        this(false);
    }

    public HeaderNameMappingStrategy(boolean validating) {
        this.validating = validating;
    }

    @Override
    public void registerClass(Class<? extends T> type) {
        this.type = type;
        fieldMap = new HeaderBeanMapper<>(errorLocale);
        Map<Boolean, ListValuedMap<Class<?>, Field>> partitioned = partitionFields();
        for (Field field : partitioned.get(Boolean.TRUE).values()) {
            CsvColumn column = field.getAnnotationsByType(CsvColumn.class)[0];
            AbstractCsvField<T, String> converter;
            try {
                converter = column.converter().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new MissingConverterException(e.toString());
            }
            converter.setField(field);
            converter.setRequired(column.required());
            converter.setLocale(errorLocale);
            String name = StringUtils.defaultIfEmpty(column.column(), field.getName());
            fieldMap.replace(name.toUpperCase(), converter);
        }
        loadFieldMap(partitioned.get(Boolean.FALSE));
    }

    /**
     * The bean's instance fields, own and inherited, by declaring class: TRUE holds those with a
     * {@link CsvColumn}, FALSE the rest.
     */
    protected Map<Boolean, ListValuedMap<Class<?>, Field>> partitionFields() {
        Map<Boolean, ListValuedMap<Class<?>, Field>> result = new HashMap<>();
        result.put(Boolean.TRUE, new ArrayListValuedHashMap<>());
        result.put(Boolean.FALSE, new ArrayListValuedHashMap<>());
        for (Field field : FieldUtils.getAllFieldsList(type)) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                result.get(field.getAnnotationsByType(CsvColumn.class).length > 0)
                        .put(field.getDeclaringClass(), field);
            }
        }
        return result;
    }

    /**
     * Binds each field to the header equal to its name.
     */
    protected void loadFieldMap(final ListValuedMap<Class<?>, Field> validFields) {
        for (Map.Entry<Class<?>, Field> entry : validFields.entries()) {
            Field field = entry.getValue();
            Codec codec = determineConverter(field, field.getType(), null, null, null);
            fieldMap.replace(field.getName().toUpperCase(),
                    new ConvertingCsvField<>(entry.getKey(), field, false, errorLocale, codec, null, null));
        }
    }

    /**
     * Plain types convert through commons-beanutils; an empty cell converts to null. Language and
     * country tags are handed to the codec.
     */
    protected Codec determineConverter(Field field, Class<?> elementType, String locale, String writeLocale,
                                       Class<? extends Codec> customConverter) {
        return new LocalizedFormatter(elementType, locale, writeLocale, errorLocale) {
            @Override
            public Object fromText(String text) throws PayloadException {
                if (StringUtils.isEmpty(text)) {
                    return null;
                }
                ConvertUtilsBean convert = new ConvertUtilsBean();
                convert.register(true, false, 0);
                try {
                    return convert.convert(text.trim(), targetClass);
                } catch (ConversionException e) {
                    throw new PayloadException(text, targetClass, e.getMessage());
                }
            }
        };
    }

    /**
     * Reads the header line; a required column it lacks throws.
     */
    @Override
    public void captureHeader(CsvReader2 reader) throws IOException, FieldRef {
        String[] header;
        try {
            header = ArrayUtils.nullToEmpty(reader.readNext());
        } catch (PluginException2 e) {
            throw new IOException(e);
        }
        headerIndex.setStrings(header);
        List<ParamHolder<T>> missing = fieldMap.buildColumns(header);
        if (!missing.isEmpty()) {
            List<Field> fields = missing.stream().map(p -> p.getConverter().getField()).collect(Collectors.toList());
            throw new FieldRef(type, fields, String.format(
                    ResourceBundle.getBundle("opencsv", errorLocale).getString("header.required.field.absent"),
                    missing.stream().map(ParamHolder::getKey).collect(Collectors.joining(" ")),
                    String.join(" ", header)));
        }
    }

    @Override
    public T parse(String[] line) throws BeanIntrospectionException, Reference {
        if (validating && line.length != headerIndex.size()) {
            throw new FieldRef(type, String.format(ResourceBundle.getBundle("opencsv", errorLocale)
                    .getString("header.data.mismatch"), line.length, headerIndex.size()));
        }
        T bean;
        try {
            bean = type.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            throw new BeanIntrospectionException(e.toString());
        }
        for (int i = 0; i < line.length; i++) {
            String header = headerIndex.getString(i);
            Converter<T, String> converter = header == null ? null : fieldMap.get(header.toUpperCase());
            if (converter != null) {
                converter.setFieldValue(bean, line[i]);
            }
        }
        return bean;
    }

    @Override
    public String[] format(T value) throws FieldRef {
        String[] header = fieldMap.getTerms(value);
        headerIndex.setStrings(header);
        return header;
    }

    @Override
    public String[] toRecord(T instance) throws Reference {
        String[] record = new String[headerIndex.size()];
        for (int i = 0; i < record.length; i++) {
            String header = headerIndex.getString(i);
            Converter<T, String> converter = header == null ? null : fieldMap.get(header.toUpperCase());
            record[i] = converter == null ? "" : converter.write(instance);
        }
        return record;
    }
}
