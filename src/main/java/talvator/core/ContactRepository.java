package talvator.core;

import androidx.annotation.Nullable;

import com.galdetix.comms.p;

import java.util.List;

/**
 * Interface to get contact information.
 */
public interface ContactRepository {

    /**
     * Contacts and groups come back as separate lists of the same element type.
     */
    List<p> getContacts();

    @Nullable
    p getDefaultContact();

    /**
     * Find contact that matches uid
     */
    @Nullable
    p findContact(String uid);

    boolean hasContact(String uid);

    List<p> getGroups();

    @Nullable
    String getCurrentUid();
}
