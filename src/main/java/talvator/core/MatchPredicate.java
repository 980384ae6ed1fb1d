/*
 * Test that decides whether a geometry type and a shape match.
 */
package talvator.core;

public interface MatchPredicate {
    boolean matches(GeometryType2 type,
                    Shape shape);
}
