/*
 * Kinds of press, click and connection events. fromName matches constant names exactly and
 * case-sensitively, and returns NOT_FOUND for null or unknown names.
 */
package talvator.core;

public enum InteractionEvent {
    PRESS,
    UNPRESS,
    CLICK,
    DOUBLE_CLICK,
    LONG_CLICK,
    QUICK_CLICK,
    NOT_FOUND,
    NAME_CHANGED,
    CONNECTED,
    LOST_CONNECTION;

    public static InteractionEvent fromName(String name) {
        for (InteractionEvent event : InteractionEvent.values()) {
            if (event.name().equals(name))
                return event;
        }
        return NOT_FOUND;
    }
}
