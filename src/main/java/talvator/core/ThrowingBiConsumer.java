package talvator.core;

import java.lang.reflect.InvocationTargetException;

/**
 * A simple functional interface which can throw both {@link IllegalAccessException} and {@link InvocationTargetException}
 */
@FunctionalInterface
public interface ThrowingBiConsumer<T, U>{
   /**
    * Implementations may throw either reflection exception, so callers must catch or declare both.
    */
   void invoke(T t, U u) throws IllegalAccessException, InvocationTargetException;
}
