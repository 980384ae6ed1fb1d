package talvator.core;

/**
 * Callbacks for an error message and for picking a contact.
 */
public interface ContactSelectionListener {
        void onError(String message);
        void onContactSelected(com.galdetix.android.contact.c contact);
    }
