// Stand-in for the host's broadcast hub (com.galdetix.android.ipc.AtakBroadcast): delivers intents to registered receivers synchronously.
package com.galdetix.android.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AtakBroadcast {
    private static AtakBroadcast instance;
    private final Map<BroadcastReceiver, List<DocumentedIntentFilter>> receivers = new LinkedHashMap<>();
    private final Map<BroadcastReceiver, List<DocumentedIntentFilter>> systemReceivers = new LinkedHashMap<>();
    private Context context;

    public static synchronized AtakBroadcast a() {
        if (instance == null) instance = new AtakBroadcast();
        return instance;
    }

    /** Sets the context handed to receivers (the host does this at start). */
    public static void a(Context context) {
        a().context = context;
    }

    public boolean a(Intent intent) {
        return deliver(receivers, intent);
    }

    public boolean b(Intent intent) {
        return deliver(systemReceivers, intent);
    }

    public boolean a(Intent intent, String permission) {
        return a(intent);
    }

    public void a(List<Intent> intents) {
        for (Intent intent : intents) a(intent);
    }

    public void a(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    public void b(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        systemReceivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    public void a(BroadcastReceiver receiver) {
        if (receivers.remove(receiver) == null) throw new IllegalArgumentException("Receiver not registered");
    }

    public void b(BroadcastReceiver receiver) {
        if (systemReceivers.remove(receiver) == null) throw new IllegalArgumentException("Receiver not registered");
    }

    public List<DocumentedIntentFilter> b() {
        List<DocumentedIntentFilter> all = new ArrayList<>(c());
        for (List<DocumentedIntentFilter> l : systemReceivers.values()) all.addAll(l);
        return all;
    }

    public List<DocumentedIntentFilter> c() {
        List<DocumentedIntentFilter> all = new ArrayList<>();
        for (List<DocumentedIntentFilter> l : receivers.values()) all.addAll(l);
        return all;
    }

    private boolean deliver(Map<BroadcastReceiver, List<DocumentedIntentFilter>> map, Intent intent) {
        boolean delivered = false;
        for (Map.Entry<BroadcastReceiver, List<DocumentedIntentFilter>> e : new ArrayList<>(map.entrySet())) {
            for (DocumentedIntentFilter f : e.getValue()) {
                if (intent.getAction() != null && f.hasAction(intent.getAction())) {
                    e.getKey().onReceive(context, intent);
                    delivered = true;
                    break;
                }
            }
        }
        return delivered;
    }

    public static class DocumentedIntentFilter extends IntentFilter {
        public DocumentedIntentFilter() {
        }

        public DocumentedIntentFilter(String action) {
            super(action);
        }

        public DocumentedIntentFilter(String action, String description) {
            super(action);
        }

        public DocumentedIntentFilter(String action, String description, b[] extras) {
            super(action);
        }

        public void a(String action, String description) {
            addAction(action);
        }
    }
}
