// Stand-in for the host's dataset provider (atak.core.awe): keeps subscribers and hands them the records it is given.
package atak.core;

import java.util.ArrayList;
import java.util.List;

public class awe {
    private final String uid;
    private final List<awf> subscribers = new ArrayList<>();

    public awe(String uid) {
        this.uid = uid;
    }

    public String b() {
        return uid;
    }

    /** Subscribes. */
    public void a(String tag, List<String> fields, awf subscriber) {
        subscribers.add(subscriber);
    }

    /** Unsubscribes. */
    public void a(awf subscriber) {
        subscribers.remove(subscriber);
    }

    /** The host side: new records are handed to every subscriber. */
    public void deliver(List<awb> records) {
        for (awf s : new ArrayList<>(subscribers)) {
            s.a(uid, this, new ArrayList<>(), records, null, null);
        }
    }
}
