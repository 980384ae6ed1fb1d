// Stand-in for the host's role group contact (com.galdetix.android.chat.n), named and keyed by the role.
package com.galdetix.android.chat;

import com.galdetix.android.contact.s;

public class n extends s {
    public n(String role) {
        super(role, role);
    }
}
