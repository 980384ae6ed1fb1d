package talvator.core;

import android.os.Handler;
import android.widget.Toast;

/**
 * Shows messages as toasts in the host's context, posted on the given (main-thread) handler.
 */
public class MessageDisplay implements MessageSink {
    private final PluginContext pluginContext;
    private final HostContext hostContext;
    private final Handler handler;

    public MessageDisplay(PluginContext pluginContext, HostContext hostContext, Handler handler) {
        this.pluginContext = pluginContext;
        this.hostContext = hostContext;
        this.handler = handler;
    }

    @Override
    public void showMessage(String message, int duration) {
        handler.post(() -> Toast.makeText(hostContext.getContext(), message, duration).show());
    }

    @Override
    public void setBadge(int resId, int duration) {
        showMessage(pluginContext.getString(resId), duration);
    }
}
