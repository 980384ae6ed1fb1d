// Stand-in for the host's server contact (com.galdetix.android.http.rest.ServerContact): uid and state.
package com.galdetix.android.http.rest;

public class ServerContact {
    /** Contact state: a is connected, b is not. */
    public enum a { a, b }

    private final String uid;
    private final a state;

    public ServerContact(String uid, a state) {
        this.uid = uid;
        this.state = state;
    }

    /** The uid. */
    public String b() {
        return uid;
    }

    /** The state. */
    public a e() {
        return state;
    }
}
