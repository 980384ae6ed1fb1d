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
        MapView mapView = new MapView(context);
        RootLayoutWidget root = new RootLayoutWidget();
        mapView.a("rootLayoutWidget", root);
        TextWidget reference = new TextWidget();
        reference.e("MapFocusTextWidget");
        reference.f(1000f);
        root.g(5).a(reference);

        ProviderWidgetController controller = new ProviderWidgetController("pkg_CENTRE", 5, "MapFocusTextWidget",
                MarkerColor.WHITE, MarkerColor.WHITE, new AtakLogger());
        controller.onCreate(context, new Intent(), mapView);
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
        MapView mapView = new MapView(context);
        RootLayoutWidget root = new RootLayoutWidget();
        mapView.a("rootLayoutWidget", root);
        TextWidget reference = new TextWidget();
        reference.e("Position Text");
        reference.f(10f);
        root.g(2).a(reference);
        ProviderWidgetController controller = new ProviderWidgetController("pkg_ARBITRARY", 2, "Position Text",
                MarkerColor.WHITE, MarkerColor.WHITE, new AtakLogger());
        controller.onCreate(context, new Intent(), mapView);

        controller.updateText("51.5, -0.1, 52.5, 1.2");
        ((TextWidget) root.g(2).k().get(1)).tap();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("51.5, -0.1, 52.5, 1.2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
