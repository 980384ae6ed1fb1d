/*
 * Supplies AtakStaticCalls by asking the held AppComponent for it and failing on a null result
 * instead of returning it. The static create and provide methods allow use without keeping a
 * factory instance.
 */
package talvator.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link AtakStaticCalls} implementation
 */
@Scoped
@Qualified
@Metadata2(value = "com.galdetix.android.bng.di.PluginScope")
public final class AtakStaticCallsFactory implements Factory<AtakStaticCalls> {

    private final AppComponent appComponent;

  public AtakStaticCallsFactory(final AppComponent appComponent) {
      this.appComponent = appComponent;
  }

  public static AtakStaticCallsFactory create(final AppComponent appComponent) {
    return new AtakStaticCallsFactory(appComponent);
  }

  public static AtakStaticCalls provideAtakStaticCalls(final AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(appComponent.provideAtakStaticCalls());
  }

  @Override
  public AtakStaticCalls get() {
    // Each call asks the component again, so any caching depends on the component itself.
    return provideAtakStaticCalls(appComponent);
  }
}
