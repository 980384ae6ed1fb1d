package talvator.core;

/**
 * Receives message text and contact objects.
 */
public interface ContactListener {

  void onMessage(String message);

  void onContact(com.galdetix.android.contact.c contact);
}
