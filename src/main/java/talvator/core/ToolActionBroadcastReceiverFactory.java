/*
 * A Dagger factory that creates a new ToolActionBroadcastReceiver on every get call, passing it
 * the LoadingSession from the provider. The static create and provideReceiver methods let callers
 * build the factory or a receiver without holding an instance.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.galdetix.android.bng.listeners.ToolActionBroadcastReceiver;

@Qualified
@Metadata2
@Scoped
public final class ToolActionBroadcastReceiverFactory implements Factory<ToolActionBroadcastReceiver> {

    private final Provider<LoadingSession> sessionProvider;

    public ToolActionBroadcastReceiverFactory(Provider<LoadingSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static ToolActionBroadcastReceiverFactory create(Provider<LoadingSession> sessionProvider) {
        return new ToolActionBroadcastReceiverFactory(sessionProvider);
    }

    public static ToolActionBroadcastReceiver provideReceiver(LoadingSession session) {
        return new ToolActionBroadcastReceiver(session);
    }

    @Override
    public ToolActionBroadcastReceiver get() {
        return provideReceiver(this.sessionProvider.get());
    }
}
