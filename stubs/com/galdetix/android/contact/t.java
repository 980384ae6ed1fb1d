// Stand-in for the host's individual contact (com.galdetix.android.contact.t).
package com.galdetix.android.contact;

public class t extends c {
    public t(String uid, String name) {
        super(uid, name);
    }
}
