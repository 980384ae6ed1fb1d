package com.galdetix.android.gbr.facade.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.RootLayoutWidget;
import com.galdetix.android.widgets.q;
import com.galdetix.android.widgets.v;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talvator.core.FileUtil;
import talvator.core.AtakLogger;
import talvator.core.Logger2;

@RunWith(RobolectricTestRunner.class)
public class ImageWidgetManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void putsAnImageWidgetOnTheMapOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        mapView.a("rootLayoutWidget", new RootLayoutWidget());
        ImageWidgetManager manager = new ImageWidgetManager();
        manager.onCreate(context, new Intent(), mapView);
        manager.setHelpers(new FileUtil(), new AtakLogger());

        File image = new File(folder.getRoot(), "change_log.txt");
        manager.copyAsset("change_log.txt", image);
        v widget = new v();
        manager.applyIcon(widget, image.getPath(), 32, 24);
        q layout = manager.findLayoutWidget(4);
        manager.addChildIfAbsent(layout, widget);
        manager.addChildIfAbsent(layout, widget);

        assertEquals(Collections.singletonList(widget), layout.k());
        assertEquals(image.getPath(), widget.getIcon().getImageUri(0));
        assertEquals(24, widget.getIcon().getHeight());
        try (java.io.InputStream asset = context.getAssets().open("change_log.txt")) {
            assertEquals(asset.available(), Files.size(image.toPath()));
        }
    }
}
