package talvator.core;

import com.galdetix.android.targetbubble.b;
import com.galdetix.android.targetbubble.b$b;

/**
 * Forwards target bubble updates to the controller.
 */
@PluginMarker2
public class TargetBubbleListener implements b$b {
    private final LoadingSession controller;

    @MemberMarker
    public TargetBubbleListener(final LoadingSession controller) {
        this.controller = controller;
    }

    @Override
    public void b(final b targetBubble) {
        // On every callback, passes the bubble's f() and g() to setLocation, in that order.
        controller.setLocation(targetBubble.f(), targetBubble.g());
    }
}
