/*
 * Builds a TargetBubbleListener from a LoadingSession provider. get() resolves the session and
 * makes a new listener on every call, so any caching comes from a wrapper such as DoubleCheck.
 */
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
  private final Provider<LoadingSession> sessionProvider;

  public ClusterProviderFactory(Provider<LoadingSession> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ClusterProviderFactory create(Provider<LoadingSession> sessionProvider) {
    return new ClusterProviderFactory(sessionProvider);
  }

  /**
   * A static path for callers that already hold a session, skipping the provider entirely.
   */
  public static TargetBubbleListener createInstance(LoadingSession session) {
    return new TargetBubbleListener(session);
  }

  @Override
  public TargetBubbleListener get() {
    return createInstance(sessionProvider.get());
  }
}
