package talvator.core;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import atak.core.akm;

import com.galdetix.android.bng.widgets.ProviderWidgetController;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.RootLayoutWidget;
import com.galdetix.android.widgets.TextWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A tap on an addon widget copies its text without the header line; "out of area" text gives a toast. */
@RunWith(RobolectricTestRunner.class)
public class ProviderWidgetControllerTest {
    @Test
    public void tapCopiesTextOrToastsOutOfArea() {
        Context context = RuntimeEnvironment.getApplication();
        RootLayoutWidget root = new RootLayoutWidget();
        ProviderWidgetController controller = createBeside(context, root, 5, "MapFocusTextWidget", 1000f, "pkg_CENTRE");
        TextWidget widget = null;
        for (akm w : root.g(5).k()) if ("pkg_CENTRE".equals(w.y())) widget = (TextWidget) w;

        controller.updateText("Centre\nTQ 30012 80045");
        widget.tap();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TQ 30012 80045", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        controller.updateText("Out Of Area");
        widget.tap();
        assertEquals("Can't copy text - out of area", ShadowToast.getTextOfLatestToast());
        assertEquals("TQ 30012 80045", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tapOnWrappedTextCopiesBothCoordinatePairs() {
        Context context = RuntimeEnvironment.getApplication();
        RootLayoutWidget root = new RootLayoutWidget();
        ProviderWidgetController controller = createBeside(context, root, 2, "Position Text", 10f, "pkg_ARBITRARY");

        controller.updateText("51.5, -0.1, 52.5, 1.2");
        ((TextWidget) root.g(2).k().get(1)).tap();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("51.5, -0.1, 52.5, 1.2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The controller's widget is created on the map beside a host text widget of the given name and width. */
    private static ProviderWidgetController createBeside(Context context, RootLayoutWidget root, int position,
            String referenceName, float referenceWidth, String uid) {
        MapView mapView = new MapView(context);
        mapView.a("rootLayoutWidget", root);
        TextWidget reference = new TextWidget();
        reference.e(referenceName);
        reference.f(referenceWidth);
        root.g(position).a(reference);
        ProviderWidgetController controller = new ProviderWidgetController(uid, position, referenceName,
                MarkerColor.WHITE, MarkerColor.WHITE, new AtakLogger());
        controller.onCreate(context, new Intent(), mapView);
        return controller;
    }
}
