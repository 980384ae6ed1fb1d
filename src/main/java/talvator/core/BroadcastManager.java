/*
 * Adapts a single AtakBroadcast instance to the IntentRouter and ReceiverRegistry interfaces,
 * forwarding each send, register, unregister, filter query and action check straight to it. The
 * instance is fetched once per manager by the field initializer, and an AndroidIntentFactory is
 * created in the constructor and handed out unchanged by getIntentFactory. The manager keeps no
 * other state beyond these two fields.
 */
package talvator.core;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;

import java.util.List;

public class BroadcastManager implements IntentRouter, ReceiverRegistry {

    private final AtakBroadcast atakBroadcast = AtakBroadcast.a();
    private final IntentFactory intentFactory;

    public BroadcastManager() {
        this.intentFactory = new AndroidIntentFactory();
    }

    @Override
    public boolean sendBroadcast(Intent intent) {
        return this.atakBroadcast.a(intent);
    }

    @Override
    public IntentFactory getIntentFactory() {
        return this.intentFactory;
    }
    
    @Override
    public boolean sendSystemBroadcast(Intent intent) {
        return this.atakBroadcast.b(intent);
    }

    @Override
    public void dispatchAll(List<Intent> intentSet) {
        this.atakBroadcast.a(intentSet);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // An IllegalArgumentException thrown by the delegate is caught and dropped, so this method
        // returns normally even when the delegate rejects the receiver.
        try {
            this.atakBroadcast.a(receiver);
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver, AtakBroadcast.DocumentedIntentFilter filter) {
        this.atakBroadcast.a(receiver, filter);
    }

    @Override
    public void unregisterSystemReceiver(BroadcastReceiver receiver) {
        // Same handling as unregisterReceiver: callers never see an IllegalArgumentException from
        // this call.
        try {
            this.atakBroadcast.b(receiver);
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public List<AtakBroadcast.DocumentedIntentFilter> getRegisteredFilters() {
        return this.atakBroadcast.c();
    }

    @Override
    public void registerSystemReceiver(BroadcastReceiver receiver, AtakBroadcast.DocumentedIntentFilter filter) {
        this.atakBroadcast.b(receiver, filter);
    }

    @Override
    public List<AtakBroadcast.DocumentedIntentFilter> getAllFilters() {
        return this.atakBroadcast.b();
    }

    @Override
    public boolean handleAction(Intent intent, String action) {
        return this.atakBroadcast.a(intent, action);
    }
}
