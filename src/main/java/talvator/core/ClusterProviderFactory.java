package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory implementation for TargetBubbleListener.
 * Dependencies are injected via provider references.
 */
@Scoped
@Qualified
@Metadata2("com.galdetix.android.bng.di.PluginScope")
public final class ClusterProviderFactory implements Factory<TargetBubbleListener> {
  private final Provider<LoadingSession> sourceProvider;

  public ClusterProviderFactory(Provider<LoadingSession> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ClusterProviderFactory create(Provider<LoadingSession> sourceProvider) {
    return new ClusterProviderFactory(sourceProvider);
  }

  /**
   * Builds a listener directly, without going through a provider.
   */
  public static TargetBubbleListener createInstance(LoadingSession session) {
    return new TargetBubbleListener(session);
  }

  @Override
  public TargetBubbleListener get() {
    return createInstance(sourceProvider.get());
  }
}
