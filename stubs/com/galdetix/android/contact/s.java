// Stand-in for the host's group contact (com.galdetix.android.contact.s): a contact with member uids.
package com.galdetix.android.contact;

import java.util.ArrayList;
import java.util.List;

public class s extends c {
    private final List<String> members = new ArrayList<>();
    private boolean hidden;

    public s(String uid, String name) {
        super(uid, name);
    }

    /** True when hidden from lists. */
    public boolean G() {
        return hidden;
    }

    public void a(boolean hidden) {
        this.hidden = hidden;
    }

    /** The member uids. */
    public List<String> g(boolean recursive) {
        return members;
    }
}
