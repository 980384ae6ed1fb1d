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
     * Sets the badge number and color.
     */
    public void setBadge(int number, int colorResId);
}
