/*
 * Declares operations on Intents: two broadcast methods, a handler for a named action, dispatch of
 * a list, and an IntentFactory accessor.
 */
package talvator.core;

import android.content.Intent;

import java.util.List;

public interface IntentRouter {
    boolean sendSystemBroadcast(Intent i);
    boolean sendBroadcast(Intent i);
    boolean handleAction(Intent i, String name);
    void dispatchAll(List<Intent> intents);
    IntentFactory getIntentFactory();
}
