/*
 * The private constructor stops instantiation, and each create call builds a new provider.
 */
package talvator.core;

/**
 * Creates {@link BngPreferenceProvider} instances.
 */
@TypeMarker3
public final class BuilderFactory {

    private BuilderFactory() {
    }

    public static BngPreferenceProvider create() {
        return new BngPreferenceProvider();
    }

}
