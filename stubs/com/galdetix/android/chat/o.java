// Stand-in for the host's team group contact (com.galdetix.android.chat.o), named and keyed by the team.
package com.galdetix.android.chat;

import com.galdetix.android.contact.s;

public class o extends s {
    public o(String team) {
        super(team, team);
    }
}
