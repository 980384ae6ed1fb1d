/*
 * Shows a loading session's coordinate, followed by a status word or display text, in a plugin
 * text widget placed at layout slot 2. onCreateWidget first runs setup, which sets the item text,
 * padding and listener and places the widget. It then adds reference listeners and registers a
 * property callback on the session. onDestroyWidget undoes those steps. Rendering goes through
 * updateDisplay, which passes getText's two-line string to the inherited updateText with white
 * colours. The session also serves as the view model that the inherited listener reads.
 */
package com.galdetix.android.bng.widgets;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.Observable;

import atak.core.akm;

import talvator.core.Logger2;
import talvator.core.CoordinateViewModel;
import talvator.core.PluginMarker2;
import talvator.core.LoadingSession;
import talvator.core.PluginInfo;
import talvator.core.MarkerColor;
import talvator.core.TypeCodes;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.maps.MapView;

@PluginMarker2
@PluginInfo("TAK MapView integration")
public class ArbitraryLocationWidgetController extends BngPluginTextWidget {
    /**
     * Slot index passed to layoutWidget.b in setup; the constructor also passes 2, but that is the
     * item id, a separate value.
     */
    private static final int LAYOUT_POSITION = 2;
    LoadingSession loadingSession;
    private akm.c mapListener;
    private Observable.OnPropertyChangedCallback propertyCallback;

    @Override
    protected void onCreateWidget(Context context, Intent intent, MapView view) {
        super.onCreateWidget(context, intent, view);
        setup();
        addReferenceListeners(tag);
        // Only property selectedLocation triggers a redraw. Changes to any other property are ignored here.
        propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                if (propertyId == TypeCodes.selectedLocation) {
                    ArbitraryLocationWidgetController.notifyChanged(ArbitraryLocationWidgetController.this);
                }
            }
        };
        // Kept in a field so onDestroyWidget can remove this same instance and then null it, which
        // makes a repeated destroy skip the removal.
        loadingSession.addOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    protected void onDestroyWidget(Context context, MapView mapView) {
        super.onDestroyWidget(context, mapView);
        removeReferenceListeners(tag);
        if (propertyCallback != null) {
            loadingSession.removeOnPropertyChangedCallback(propertyCallback);
            propertyCallback = null;
        }
        // Read into a local before the null check; if setup never ran, the field is null and
        // nothing is detached.
        akm.c listener = mapListener;
        if (listener != null) {
            textWidget.b(listener);
        }
    }

    public ArbitraryLocationWidgetController(LoadingSession loadingSession, Logger2 logger) {
        // Item id 2 and tag "Position Text" are what setup later passes to setItemText and
        // findTextWidget.
        super("TDAL Arbitrary Location Widget", 2, "Position Text", logger);
        this.loadingSession = loadingSession;
    }

    @Override
    public CoordinateViewModel getViewModel() {
        return loadingSession;
    }

    static void notifyChanged(ArbitraryLocationWidgetController arbitraryLocationWidgetController) {
        arbitraryLocationWidgetController.updateDisplay();
    }

    private void updateDisplay() {
        // When the session is inactive or lacks a valid location, nothing is redrawn or cleared,
        // so the previous label and colours stay on screen.
        if (loadingSession.getSessionActive() && loadingSession.hasValidLocation()) {
            updateText(getText());
            MarkerColor markerColor = MarkerColor.WHITE;
            setColors(markerColor, markerColor);
        }
    }

    private void setup() {
        setItemText(itemId, tag);
        float[] padding = findTextWidget(tag).K();
        // Keeps entries 0 and 2 of the array returned by K() and replaces the other two with the
        // plugin's small_spacing and text_widget_border_spacing dimensions.
        textWidget.b(padding[0], pluginConfig.getPluginResources().getDimension(ResourceIds.DimenIds.small_spacing), padding[2], pluginConfig.getPluginResources().getDimension(ResourceIds.DimenIds.text_widget_border_spacing));
        mapListener = createTapListener(widgetName);
        textWidget.a(mapListener);
        layoutWidget.b(LAYOUT_POSITION, textWidget);
    }

    @Override
    public void setVisible(boolean visible) {
        // Requests are ignored while the session is inactive; showing the widget also reapplies
        // the tag's icon.
        if (loadingSession.getSessionActive()) {
            textWidget.a_(visible);
            if (visible) {
                setIcon(tag);
            }
        }
    }

    @Override
    public String getText() {
        // Every case gives two lines, coordinate then status; for coordinate text C, OUT_OF_AREA
        // yields "C\nOUT OF AREA", and statuses not listed use the session's display text as the
        // second line.
        switch (loadingSession.getStatus()) {
            case ERROR:
                return String.format("%s\nERROR", loadingSession.getCoordinateText());
            case OUT_OF_AREA:
                return String.format("%s\nOUT OF AREA", loadingSession.getCoordinateText());
            case RAM_WORD_NOT_SET:
                return String.format("%s\nNO RAM WORD", loadingSession.getCoordinateText());
            default:
                return String.format("%s\n%s", loadingSession.getCoordinateText(), loadingSession.getDisplayText());
        }
    }
}
