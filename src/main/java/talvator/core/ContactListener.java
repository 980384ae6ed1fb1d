package talvator.core;

/**
 * Receives raw JSON message text and contact objects.
 */
public interface ContactListener {

  void onMessage(String json);

  void onContact(com.galdetix.android.contact.c contact);
}
