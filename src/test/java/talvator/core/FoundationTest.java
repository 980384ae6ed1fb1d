package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void destroyAllDisposesNewestFirstAndOnlyOnce() {
        List<String> order = new ArrayList<>();
        DestroyableRegister register = new DestroyableRegister();
        register.register(() -> order.add("first"));
        register.add(() -> order.add("second"));
        register.destroyAll();
        register.destroy();
        assertEquals(List.of("second", "first"), order);
    }

    @Test
    public void broadcastManagerDeliversToReceiversOfTheAction() {
        BroadcastManager manager = new BroadcastManager();
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        manager.registerReceiver(receiver, manager.getIntentFactory().filterForAction("a.LOADED"));
        manager.sendBroadcast(manager.getIntentFactory().intentForAction("a.LOADED"));
        manager.sendBroadcast(manager.getIntentFactory().intentForAction("a.OTHER"));
        manager.unregisterReceiver(receiver);
        manager.unregisterReceiver(receiver);
        manager.sendBroadcast(manager.getIntentFactory().intentForAction("a.LOADED"));
        assertEquals(List.of("a.LOADED"), received);
    }

    @Test
    public void delegateFactoryNeedsExactlyOneDelegate() {
        DelegateFactory<String> factory = new DelegateFactory<>();
        assertThrows(IllegalStateException.class, factory::get);
        DelegateFactory.setDelegate(factory, InstanceFactory.createInstance("x"));
        assertSame("x", factory.get());
        assertThrows(IllegalStateException.class,
                () -> DelegateFactory.setDelegate(factory, InstanceFactory.createInstance("y")));
    }

    @Test
    public void lazyMapOfProvidersIsPutInTheProviderMap() {
        Provider<String> alpha = () -> "a";
        ProviderMap2<String, String> providers = ProviderMap2.<String, String>builder(1)
                .putLazyMap(() -> Collections.singletonMap("alpha", alpha)).build();
        assertSame("a", providers.get().get("alpha").get());
    }
}
