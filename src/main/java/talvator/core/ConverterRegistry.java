/*
 * Dispatches conversions between T values and Geometry2 subtypes to converters chosen by class.
 * register reads a converter's two generic type arguments from its superclass. It then files the
 * converter twice: under the input type for encode and under the output type for decode. Each
 * lookup matches only the exact runtime class of its argument.
 */
package talvator.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConverterRegistry<T, S extends Geometry2<?>> implements Converter2<T, S> {
    private final Map<Type, Converter2<T, S>> decoders = new ConcurrentHashMap<>();
    private final Map<Type, Converter2<T, S>> decode = new ConcurrentHashMap<>();

    public ConverterRegistry() {
        this(new ArrayList<>());
    }

    public ConverterRegistry(Iterable<Converter2<? extends T, ? extends S>> converters) {
        for (Converter2<? extends T, ? extends S> converter : converters) {
            register(converter);
        }
    }

    @Override
    public S encode(T input) {
        // If no converter is registered for that class, get returns null and the call throws
        // NullPointerException.
        return decode.get(input.getClass()).encode(input);
    }

    @Override
    public T decode(S input) {
        return decoders.get(input.getClass()).decode(input);
    }

    public void register(Converter2<? extends T, ? extends S> converter) {
        // The cast requires the converter class to extend a parameterized superclass directly;
        // otherwise it throws ClassCastException. A later converter for the same type replaces the
        // earlier one.
        ParameterizedType type = (ParameterizedType) converter.getClass().getGenericSuperclass();
        Type inputType = type.getActualTypeArguments()[0];
        Type outputType = type.getActualTypeArguments()[1];
        decoders.put(outputType, (Converter2<T, S>) converter);
        decode.put(inputType, (Converter2<T, S>) converter);
    }
}
