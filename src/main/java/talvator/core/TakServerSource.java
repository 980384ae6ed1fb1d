/*
 * A contact repository backed by the TAKServerListener singleton, which is fetched once at
 * construction. Each method forwards to one call on that instance, and null arrays become empty
 * lists.
 */
package talvator.core;

import com.galdetix.comms.TAKServerListener;
import com.galdetix.comms.p;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@StaticCall("Static call to TAKServerListener.getInstance()")
public class TakServerSource implements ContactRepository {
    private final TAKServerListener server;

    public TakServerSource() {
        server = TAKServerListener.getInstance();
    }

    @Override
    public List<p> getContacts() {
        p[] contacts = server.e();
        if (contacts == null) {
            return Collections.emptyList();
        }

        // Arrays.asList wraps the returned array, so the list is fixed-size and writes to it reach
        // that array.
        return Arrays.asList(contacts);
    }

    @Override
    public p getDefaultContact() {
        // The default contact is the first group, not the first contact. Null is returned when
        // there are no groups.
        List<p> groups = getGroups();
        if (groups.isEmpty()) {
            return null;
        }

        return groups.get(0);
    }

    @Override
    public p findContact(String uid) {
        return server.b(uid);
    }

    @Override
    public boolean hasContact(String uid) {
        return server.a(uid);
    }

    @Override
    public List<p> getGroups() {
        p[] groups = server.c();
        if (groups == null) {
            return Collections.emptyList();
        }

        return Arrays.asList(groups);
    }

    @Override
    public String getCurrentUid() {
        return server.d();
    }
}
