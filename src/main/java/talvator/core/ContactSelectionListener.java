package talvator.core;

/**
 * Callbacks for a name change and for picking a contact.
 */
public interface ContactSelectionListener {
        void onNameChanged(String name);
        void onContactSelected(com.galdetix.android.contact.c contact);
    }
