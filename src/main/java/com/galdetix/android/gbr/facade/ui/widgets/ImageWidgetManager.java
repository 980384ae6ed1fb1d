/*
 * Keeps the MapView and Context passed to onCreateWidget and gives subclasses helpers for placing
 * image widgets on the map. The helpers add or remove a child in a layout only when needed, look
 * up a layout by id through the map view's "rootLayoutWidget" entry, build an Icon from an image
 * path, size and anchor, and copy a bundled asset into a file. Only onCreateWidget does work among
 * the lifecycle overrides; the others are empty. Call setHelpers before copyAsset, and let
 * onCreateWidget run before findLayoutWidget or copyAsset, because those read the fields these
 * calls set.
 */
package com.galdetix.android.gbr.facade.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import talvator.core.FileUtil;
import talvator.core.Logger2;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.AbstractWidgetMapComponent;
import com.galdetix.android.widgets.RootLayoutWidget;
import com.galdetix.android.widgets.p;
import com.galdetix.android.widgets.q;
import com.galdetix.android.widgets.s;
import com.galdetix.android.widgets.v;
import com.galdetix.coremap.maps.assets.Icon;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Abstract MapComponent class helper.
 * <p>
 * Use for adding ImageWidgets.
 */
public class ImageWidgetManager extends AbstractWidgetMapComponent {
    /**
     * Assigned only in onCreateWidget; findLayoutWidget dereferences it without a null check, so
     * it must not run earlier.
     */
    protected MapView mapView;
    protected Context context;
    private Logger2 logger;
    private FileUtil assetCopier;

    @Override
    protected void onCreateWidget(final Context context, Intent intent,
                            final MapView view) {
        mapView = view;
        this.context = context;
    }

    @Override
    public void onResume(Context context, com.galdetix.android.maps.MapView view) {

    }

    @Override
    public void onStart(Context context, com.galdetix.android.maps.MapView view) {

    }

    @Override
    protected void onDestroyWidget(Context context, com.galdetix.android.maps.MapView view) {
    }

    @Override
    public void onPause(Context context, MapView view) {
    }


    @Override
    public void onStop(Context context, com.galdetix.android.maps.MapView view) {

    }

    protected void addChildIfAbsent(p layoutWidget,
                                    s imgWidget){
        // The contains check stops the same widget from being added twice; a null layout makes the
        // call a no-op.
        if (layoutWidget != null && !layoutWidget.k().contains(imgWidget)){
            layoutWidget.b_(imgWidget);
        }
    }

    /**
     * Needs context, set in onCreateWidget(...), and assetCopier and logger, set only by setHelpers, before it
     * runs. An IOException is logged and swallowed, so the caller gets no signal.
     * Try-with-resources closes the asset stream even when the copy fails.
     */
    protected void copyAsset(String assetName, File destination) {
        AssetManager assetManager = context.getAssets();
        try(InputStream input = assetManager.open(assetName)){
            assetCopier.writeStreamToFile(input, destination);
        } catch (IOException e) {
            logger.logError("AbstractMapComponent", "Unable to copy image assets");
        }
    }

    /**
     * Returns null when the map view has no "rootLayoutWidget" entry, so callers must handle null;
     * an entry of another type makes the cast throw ClassCastException.
     */
    protected q findLayoutWidget(int iconId){
        q layoutWidget = null;
        RootLayoutWidget roots  = (RootLayoutWidget)this.mapView.b("rootLayoutWidget");
        if(roots != null) {
            layoutWidget = roots.g(iconId);
        }
        return layoutWidget;
    }

    protected void removeChildIfPresent(p layoutWidget,
                                        s imgWidget){
        // Mirrors addChildIfAbsent: b(...) is called only when the widget is currently a child,
        // and a null layout is ignored.
        if (layoutWidget != null && layoutWidget.k().contains(imgWidget)){
            layoutWidget.b(imgWidget);
        }
    }

    /**
     * Same result as applyIconWithAnchor with ax = 0 and ay = 0; the path is stored as the image
     * URI at index 0.
     */
    protected void applyIcon(v iconWidget, String path, int width,
                             int height){
        Icon.Builder iconBuilder = new Icon.Builder();
        iconBuilder.setAnchor(0, 0);
        iconBuilder.setSize(width, height);
        iconBuilder.setImageUri(0, path);
        iconWidget.a(iconBuilder.build());
    }

    protected void applyIconWithAnchor(v iconWidget, String path, int width,
                             int height, int ax, int ay){
        Icon.Builder iconBuilder = new Icon.Builder();
        iconBuilder.setAnchor(ax, ay);
        iconBuilder.setSize(width, height);
        iconBuilder.setImageUri(0, path);
        iconWidget.a(iconBuilder.build());
    }

    /**
     * Stores the two helpers that copyAsset dereferences, so calling copyAsset without this leads
     * to a NullPointerException on the first use.
     */
    protected void setHelpers(final FileUtil assetCopier, Logger2 logger) {
       this.logger = logger;
       this.assetCopier = assetCopier;
    }

}
