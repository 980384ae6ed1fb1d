package talvator.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Abstracts user messaging.
 */
public interface MessageSink {

    /**
     * Displays a message to the user for the length indicated
     *
     * @param message user-facing message
     * @param duration duration to display message: use {@link android.widget.Toast#LENGTH_SHORT} or {@link android.widget.Toast#LENGTH_LONG}
     */
    public void showMessage(
            String message,
            @MessageSinkHint int duration
    );

    /**
     * Indicates length of message in {@link MessageSink#showMessage(String, int)} to
     * display
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MessageSinkHint {}

    /**
     * Displays the plug-in string resource as a message for the given duration.
     */
    public void setBadge(int resId, @MessageSinkHint int duration);
}
