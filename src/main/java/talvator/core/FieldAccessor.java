/*
 * Reads and writes one reflected field, preferring public bean-style accessors on the declaring
 * class and falling back to direct field access. The constructor picks a getter strategy and a
 * setter strategy once, and get and set then only invoke the stored lambdas. Optional-typed
 * accessors are bridged: a read unwraps to null and a write wraps with ofNullable. Equality, hash
 * and toString rest on the Field alone.
 */
package talvator.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import org.apache.commons.lang3.reflect.FieldUtils;

public class FieldAccessor<T> {

    private final Field field;
    private final ReflectiveFunction<Object, T> getter;
    private final ThrowingBiConsumer<Object, T> setter;

    public FieldAccessor(Field f) {
        this.field = f;
        this.getter = createGetter();
        this.setter = createSetter();
    }

    private ReflectiveFunction<Object, T> createGetter() {
        // Example: field "speed" gives "getSpeed". Only a public no-argument method with exactly
        // that name counts, since getMethod sees public members only; an "isX" boolean getter is
        // not tried.
        String getName = "get" + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
        ReflectiveFunction boundGetter;
        try {
            Method getter = field.getDeclaringClass().getMethod(getName);
            // An Optional-returning getter is unwrapped, so an empty Optional reads as null.
            if (getter.getReturnType().equals(Optional.class)) {
                boundGetter = target -> invokeOptionalGetter(getter, target);
            } else {
                boundGetter = target -> invokeGetter(getter, target);
            }
        } catch (NoSuchMethodException t ) {
            // With no getter, the field is read directly with forceAccess true, so private fields
            // can still be read.
            boundGetter = target -> this.readFieldValue(target);
        }
        return boundGetter;
    }

    private ThrowingBiConsumer<Object, T> createSetter() {
        String setName = "set" + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
        ThrowingBiConsumer<Object, T> boundSetter;
        try {
            // The first choice is setX taking exactly the field's declared type; getMethod does
            // not match a setter whose parameter is a wider or boxed type.
            Method setter = field.getDeclaringClass().getMethod(setName, field.getType());
            boundSetter = (target, value) -> invokeSetter(setter, target, value);
        } catch (NoSuchMethodException t) {
            try {
                // The second choice is setX(Optional); the value is wrapped with
                // Optional.ofNullable, so null is passed as Optional.empty().
                Method setter = field.getDeclaringClass().getMethod(setName, Optional.class);
                boundSetter = (target, value) -> invokeOptionalSetter(setter, target, value);
            } catch (NoSuchMethodException o) {
                // The last resort writes the field directly with forceAccess true.
                boundSetter = (target, value) -> this.writeFieldValue(target, value);
            }
        }
        return boundSetter;
    }

    private static Object invokeOptionalGetter(Method getter, Object target) throws IllegalAccessException, InvocationTargetException {
        return ((Optional) getter.invoke(target)).orElse(null);
    }

    private static Object invokeGetter(Method getter, Object target) throws IllegalAccessException, InvocationTargetException {
        return getter.invoke(target);
    }

    private Object readFieldValue(Object target) throws IllegalAccessException, InvocationTargetException {
        return FieldUtils.readField(this.field, target, true);
    }

    private static void invokeSetter(Method setter, Object target, Object value) throws IllegalAccessException, InvocationTargetException {
        setter.invoke(target, value);
    }

    private static void invokeOptionalSetter(Method setter, Object target, Object value) throws IllegalAccessException, InvocationTargetException {
        setter.invoke(target, Optional.ofNullable(value));
    }

    private void writeFieldValue(Object target, Object value) throws IllegalAccessException, InvocationTargetException {
        FieldUtils.writeField(this.field, target, value, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FieldAccessor<?>)) {
            return false;
        }
        FieldAccessor<?> other = (FieldAccessor<?>) obj;
        // Two accessors for the same Field are equal whatever strategies they picked, so a set or
        // map holds one entry per field.
        return this.field.equals(other.field);
    }

    @Override
    public int hashCode() {
        return this.field.hashCode();
    }

    /**
     * Exceptions thrown inside a getter method arrive wrapped in InvocationTargetException; with
     * direct field access only IllegalAccessException applies.
     */
    public T get(Object target) throws IllegalAccessException, InvocationTargetException {
        return this.getter.invoke(target);
    }

    public void set(Object target, T value) throws IllegalAccessException, InvocationTargetException {
        this.setter.invoke(target, value);
    }

    @Override
    public String toString() {
        return this.field.toString();
    }
}
