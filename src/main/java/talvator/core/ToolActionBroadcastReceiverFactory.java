package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.galdetix.android.bng.listeners.ToolActionBroadcastReceiver;

@Qualified
@Metadata2
@Scoped
public final class ToolActionBroadcastReceiverFactory implements Factory<ToolActionBroadcastReceiver> {

    private final Provider<LoadingSession> contextProvider;

    public ToolActionBroadcastReceiverFactory(Provider<LoadingSession> provider) {
        this.contextProvider = provider;
    }

    public static ToolActionBroadcastReceiverFactory create(Provider<LoadingSession> provider) {
        return new ToolActionBroadcastReceiverFactory(provider);
    }

    /**
     * Static so the receiver can be built from a session without a factory instance.
     */
    public static ToolActionBroadcastReceiver provideReceiver(LoadingSession context) {
        return new ToolActionBroadcastReceiver(context);
    }

    @Override
    public ToolActionBroadcastReceiver get() {
        // Asks the provider for a session on every call, so each get builds a new receiver.
        return provideReceiver(this.contextProvider.get());
    }
}
