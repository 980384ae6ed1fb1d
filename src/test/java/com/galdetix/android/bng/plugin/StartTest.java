package com.galdetix.android.bng.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import atak.core.eg;
import atak.core.su;

import com.atak.plugins.impl.AbstractPlugin;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String TDAL_LOADED = "com.galdetix.android.gbr.bng.TDAL_LOADED";
    private static final String REQUEST = "com.galdetix.android.addoncomms.REQUEST_ADDON_REGISTRATIONS";
    private static final String[] RECEIVED = {"com.galdetix.cot.reporting.REPORT_LOCATION",
            "com.galdetix.android.maps.toolbar.BEGIN_TOOL", "com.galdetix.android.addoncomms.REGISTER_ADDON"};

    @Test
    public void onCreateWiresThePartsAndOnDestroyReleasesThem() {
        List<String> sent = new ArrayList<>();
        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter(TDAL_LOADED);
        filter.addAction(REQUEST);
        BroadcastReceiver addon = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        };
        AtakBroadcast.a().a(addon, filter);
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean("com.galdetix.android.bng.garsShowByDefault", true)
                .putBoolean("com.galdetix.android.geocoder.isDefault", true).commit();
        AbstractPlugin plugin = StartExample.load();

        plugin.onStart();
        assertEquals(Arrays.asList(TDAL_LOADED, REQUEST), sent);
        for (String action : RECEIVED) assertTrue(action, AtakBroadcast.a().a(new Intent(action)));
        assertNotNull(ToolsPreferenceFragment.c("BritishNationalGrid"));
        assertEquals(1, eg.a(MapView.getMapView().getContext()).a().size());
        assertFalse(MapView.getMapView().c(MapView.a.e).isEmpty());
        assertNotNull(su.a(MapView.getMapView().getContext()).a());

        plugin.onStop();
        for (String action : RECEIVED) assertFalse(action, AtakBroadcast.a().a(new Intent(action)));
        assertNull(ToolsPreferenceFragment.c("BritishNationalGrid"));
        assertTrue(eg.a(MapView.getMapView().getContext()).a().isEmpty());
        AtakBroadcast.a().a(addon);
    }
}
