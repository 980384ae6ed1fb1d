/*
 * Maps a source value to a Geometry2-based target with encode, and back with decode.
 */
package talvator.core;

public interface Converter2<S, T extends Geometry2<?>> {
   public T encode(S source);

   public S decode(T target);
}
