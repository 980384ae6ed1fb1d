package talvator.core;

import javax.inject.Provider;

/**
 * Builds a new CoordinateCalculatorFactory on each get(), asking both providers again every time.
 */
@ClassList
@TypeMarker3
@Metadata2(value = "com.galdetix.android.bng.di.PluginScope")
public final class PluginServiceFactory2 implements ObjectFactory2<CoordinateCalculatorFactory> {
	private final Provider<ProjectionProvider> contextProvider;
	private final Provider<ProjectionChecker> eventProvider;

	public PluginServiceFactory2(Provider<ProjectionProvider> provider, Provider<ProjectionChecker> provider2) {
		this.contextProvider = provider;
		this.eventProvider = provider2;
	}

	public static PluginServiceFactory2 create(Provider<ProjectionProvider> provider, Provider<ProjectionChecker> provider2) {
		return new PluginServiceFactory2(provider, provider2);
	}

	/**
	 * The first argument is typed as Object and cast, so anything that is not a ProjectionProvider
	 * throws ClassCastException.
	 */
	public static CoordinateCalculatorFactory newInstance(Object obj, ProjectionChecker projectionChecker) {
		return new CoordinateCalculatorFactory((ProjectionProvider) obj, projectionChecker);
	}

	@Override
	public CoordinateCalculatorFactory get() {
		return newInstance(this.contextProvider.get(), this.eventProvider.get());
	}
}
