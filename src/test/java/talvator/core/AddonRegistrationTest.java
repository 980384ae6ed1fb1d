package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import atak.core.akm;
import atak.core.awb;
import atak.core.awe;
import atak.core.awg;

import com.galdetix.android.bng.addon.TdalAddonBroadcastReceiver;
import com.galdetix.android.bng.addon.TdalAddonBroadcastSender;
import com.galdetix.android.bng.dataprovider.LocationSubscriber;
import com.galdetix.android.gbr.facade.addon.widget.WidgetType;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.RootLayoutWidget;
import com.galdetix.android.widgets.TextWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Addon registration by broadcast, its three widgets and the dataset-provider feed. */
@RunWith(RobolectricTestRunner.class)
public class AddonRegistrationTest {
    private static final String PKG = "com.example.addon";
    private static final String REGISTER = "com.galdetix.android.addoncomms.REGISTER_ADDON";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Intent> replies = new ArrayList<>();
    private final BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context c, Intent i) { replies.add(i); }
    };
    private final RootLayoutWidget root = new RootLayoutWidget();
    private final awe feed = new awe("addon-feed");
    private AddonRegistry registry;
    private TdalAddonBroadcastReceiver receiver;

    @Before
    public void setUp() {
        MapView mapView = new MapView(context);
        mapView.a("rootLayoutWidget", root);
        // The host's own widgets that the addon widgets take their place and style from.
        reference(6, "TDAL Own Location Widget");
        reference(5, "MapFocusTextWidget");
        reference(2, "Position Text");
        awg.a().a(feed);

        Logger2 logger = new AtakLogger();
        DestroyableRegister register = new DestroyableRegister();
        BroadcastManager router = new BroadcastManager();
        AddonRegistry[] lazy = new AddonRegistry[1];
        LocationSubscriber subscriber = new LocationSubscriber(() -> lazy[0], awg.a(), register, logger);
        registry = lazy[0] = new AddonRegistry(PluginContext.of(context), MapViewFacade.create(mapView),
                new TdalAddonBroadcastSender(router, logger), subscriber, logger, register);
        receiver = new TdalAddonBroadcastReceiver(registry, logger);
        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter(REGISTER);
        filter.addAction("com.galdetix.android.addoncomms.UNREGISTER_ADDON");
        router.registerReceiver(receiver, filter);
        AtakBroadcast.DocumentedIntentFilter replyFilter =
                new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.addoncomms.ADDON_REGISTRATION_SUCCESS");
        replyFilter.addAction("com.galdetix.android.addoncomms.ADDON_REGISTRATION_FAILURE");
        router.registerReceiver(replyReceiver, replyFilter);
    }

    @After
    public void tearDown() {
        AtakBroadcast.a().a(receiver);
        AtakBroadcast.a().a(replyReceiver);
    }

    private void reference(int position, String name) {
        TextWidget widget = new TextWidget();
        widget.e(name);
        widget.f(1000f);
        root.g(position).a(widget);
    }

    private TextWidget addonWidget(int position, String type) {
        for (akm w : root.g(position).k()) {
            if ((PKG + "_" + type).equals(w.y())) return (TextWidget) w;
        }
        return null;
    }

    private static Intent addonIntent(String action, String core) {
        return new Intent(action).putExtra("core", core).putExtra("addonPkgName", PKG)
                .putExtra("addonName", "Example").putExtra("updatesDatasetProviderUid", "addon-feed");
    }

    @Test
    public void addonRegistersGetsFeedTextAndUnregisters() {
        AtakBroadcast.a().a(addonIntent(REGISTER, "TDAL"));

        assertEquals("com.galdetix.android.addoncomms.ADDON_REGISTRATION_SUCCESS", replies.get(0).getAction());
        assertEquals(PKG, replies.get(0).getStringExtra("addonPkgName"));
        TextWidget centre = addonWidget(5, "CENTRE");
        assertTrue(addonWidget(6, "SELF").B() && centre.B() && addonWidget(2, "ARBITRARY").B());

        feed.deliver(List.of(new awb(Map.of("data",
                "{\"packageName\":\"" + PKG + "\",\"widgetType\":\"CENTRE\",\"text\":\"TQ 30012 80045\"}"))));
        assertEquals("TQ 30012 80045", centre.getText());

        AtakBroadcast.a().a(addonIntent("com.galdetix.android.addoncomms.UNREGISTER_ADDON", "TDAL"));
        assertNull(registry.findAddon(PKG));
        assertNull(addonWidget(5, "CENTRE"));
    }

    @Test
    public void secondRegistrationOfAPackageLeavesNoWidgetAfterUnregister() {
        AtakBroadcast.a().a(addonIntent(REGISTER, "TDAL"));
        AtakBroadcast.a().a(addonIntent(REGISTER, "TDAL"));
        AtakBroadcast.a().a(addonIntent("com.galdetix.android.addoncomms.UNREGISTER_ADDON", "TDAL"));

        assertNull(registry.findAddon(PKG));
        assertNull(addonWidget(5, "CENTRE"));
    }

    @Test
    public void feedRecordAfterAnUnreadableOneStillReachesItsWidget() {
        AtakBroadcast.a().a(addonIntent(REGISTER, "TDAL"));

        feed.deliver(List.of(new awb(Map.of("data", "[\"TQ 1 2\"]")), new awb(Map.of("data",
                "{\"packageName\":\"" + PKG + "\",\"widgetType\":\"SELF\",\"text\":\"TQ 30012 80045\"}"))));
        assertEquals("TQ 30012 80045", addonWidget(6, "SELF").getText());
    }

    @Test
    public void registrationWithoutPackageOrForAnotherCoreFails() {
        AtakBroadcast.a().a(addonIntent(REGISTER, "TDAL").putExtra("addonPkgName", (String) null));
        AtakBroadcast.a().a(addonIntent(REGISTER, "OTHER"));

        assertEquals("com.galdetix.android.addoncomms.ADDON_REGISTRATION_FAILURE", replies.get(0).getAction());
        assertEquals("com.galdetix.android.addoncomms.ADDON_REGISTRATION_FAILURE", replies.get(1).getAction());
        assertNull(registry.findAddon(PKG));
        assertNull(addonWidget(5, "CENTRE"));
    }
}
