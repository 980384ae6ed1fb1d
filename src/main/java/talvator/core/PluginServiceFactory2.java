/*
 * Dagger-style factory that produces a CoordinateCalculatorFactory from two providers. Each get
 * call pulls a value from both providers and builds a new instance, so any reuse depends on the
 * providers themselves. The annotations record a scope name as metadata.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@Metadata2(value = "com.galdetix.android.bng.di.PluginScope")
public final class PluginServiceFactory2 implements ObjectFactory2<CoordinateCalculatorFactory> {
	private final Provider<ProjectionProvider> projectionProviderProvider;
	private final Provider<ProjectionChecker> projectionCheckerProvider;

	public PluginServiceFactory2(Provider<ProjectionProvider> projectionProviderProvider, Provider<ProjectionChecker> projectionCheckerProvider) {
		this.projectionProviderProvider = projectionProviderProvider;
		this.projectionCheckerProvider = projectionCheckerProvider;
	}

	public static PluginServiceFactory2 create(Provider<ProjectionProvider> projectionProviderProvider, Provider<ProjectionChecker> projectionCheckerProvider) {
		return new PluginServiceFactory2(projectionProviderProvider, projectionCheckerProvider);
	}

	/**
	 * The projection provider arrives as Object and is cast, so passing any other type fails with
	 * ClassCastException at this call.
	 */
	public static CoordinateCalculatorFactory newInstance(Object obj, ProjectionChecker projectionChecker) {
		return new CoordinateCalculatorFactory((ProjectionProvider) obj, projectionChecker);
	}

	@Override
	public CoordinateCalculatorFactory get() {
		return newInstance(this.projectionProviderProvider.get(), this.projectionCheckerProvider.get());
	}
}
