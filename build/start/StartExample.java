package com.galdetix.android.bng.plugin;

import android.app.Activity;

import atak.core.eg;
import atak.core.eh;

import com.atak.plugins.impl.AbstractPlugin;
import com.atak.plugins.impl.PluginContextProvider;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

import gov.tak.api.plugin.IServiceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the host's part and no more. Run with
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /** The host: its map view inside an activity, the plug-in context service, the plug-in. */
    static AbstractPlugin load() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MapView(activity);
        AtakBroadcast.a(activity);
        PluginContextProvider contexts = () -> activity;
        return new BritishNationalGridLifecycle(new IServiceController() {
            @Override
            public <T> T getService(Class<T> service) {
                return service.cast(contexts);
            }
        });
    }

    @Test
    public void start() {
        AbstractPlugin plugin = load();
        plugin.onStart();
        print("after onCreate");
        plugin.onStop();
        print("after onDestroy");
    }

    private static void print(String when) {
        List<String> actions = new ArrayList<>();
        for (AtakBroadcast.DocumentedIntentFilter f : AtakBroadcast.a().c()) f.actionsIterator().forEachRemaining(actions::add);
        List<String> tabs = new ArrayList<>();
        for (eh tab : eg.a(MapView.getMapView().getContext()).a()) tabs.add(tab.getClass().getSimpleName());
        System.out.println("== " + when);
        System.out.println("receivers: " + actions);
        System.out.println("preference entry: " + (ToolsPreferenceFragment.c("BritishNationalGrid") != null));
        System.out.println("coordinate tabs: " + tabs);
        System.out.println("layers: " + MapView.getMapView().c(MapView.a.e) + MapView.getMapView().c(MapView.a.c));
    }
}
