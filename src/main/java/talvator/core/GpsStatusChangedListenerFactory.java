/*
 * Dagger factory that builds a GpsStatusChangedListener from a BngViewModel supplied by a
 * Provider.
 */
package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import dagger.internal.Factory;
import com.galdetix.android.bng.listeners.GpsStatusChangedListener;

@ScopeMetadata
@QualifierMetadata
@PluginScope
public final class GpsStatusChangedListenerFactory implements Factory<GpsStatusChangedListener> {
  private final Provider<BngViewModel> bngViewModelProvider;

  public GpsStatusChangedListenerFactory(Provider<BngViewModel> bngViewModelProvider) {
    this.bngViewModelProvider = bngViewModelProvider;
  }

  @Override
  public GpsStatusChangedListener get() {
    // Pulls a view model and constructs a new listener on each call; this class caches neither.
    return provideGpsStatusChangedListener(bngViewModelProvider.get());
  }

  public static GpsStatusChangedListenerFactory create(
      Provider<BngViewModel> bngViewModelProvider) {
    return new GpsStatusChangedListenerFactory(bngViewModelProvider);
  }

  /**
   * Static, so callers that already hold a view model can build the listener without a factory
   * instance.
   */
  public static GpsStatusChangedListener provideGpsStatusChangedListener(BngViewModel bngViewModel) {
    return new GpsStatusChangedListener(bngViewModel);
  }
}
