/*
 * Groups a code, label and PendingIntent into one value whose equality and hash code both cover
 * all three fields, so equal actions collapse in sets and maps; any field may be null.
 */
package talvator.core;

import android.app.PendingIntent;

import java.util.Objects;

public class NotificationAction {
    Integer code;
    String label;
    PendingIntent intent;

    public NotificationAction(Integer code, String label, PendingIntent intent) {
        this.code = code;
        this.label = label;
        this.intent = intent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison, rather than instanceof, keeps equals symmetric between this
        // class and any subclass.
        if (o == null || getClass() != o.getClass()) return false;
        NotificationAction that = (NotificationAction) o;
        return Objects.equals(code, that.code) && Objects.equals(label, that.label) && Objects.equals(intent, that.intent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, label, intent);
    }
}
