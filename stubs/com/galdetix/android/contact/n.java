// Stand-in for the host's contact list (com.galdetix.android.contact.n): the known contacts by uid.
package com.galdetix.android.contact;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final List<c> contacts = new ArrayList<>();

    /** Adds a contact. */
    public void a(c contact) {
        contacts.add(contact);
    }

    /** The contact with this uid, or null. */
    public c b(String uid) {
        for (c contact : contacts) {
            if (contact.a().equals(uid)) return contact;
        }
        return null;
    }

    /** All contacts. */
    public List<c> c() {
        return new ArrayList<>(contacts);
    }
}
