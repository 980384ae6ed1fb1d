/*
 * A function whose call may throw the checked exceptions of a reflective invocation.
 */
package talvator.core;

import java.lang.reflect.InvocationTargetException;

@FunctionalInterface
public interface ReflectiveFunction<T, R> {
    R invoke(T value) throws IllegalAccessException, InvocationTargetException;
}
