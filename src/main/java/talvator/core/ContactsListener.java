/*
 * A callback that receives a list of contacts when contacts change.
 */
package talvator.core;

import java.util.List;

public interface ContactsListener {
    void onContactsChanged(List<com.galdetix.android.contact.c> contacts);
}
