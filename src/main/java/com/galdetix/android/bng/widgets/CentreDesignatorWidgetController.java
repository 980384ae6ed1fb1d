/*
 * Shows the provider's coordinate and status for the map centre in a text widget at layout slot 1.
 * Setup seeds the provider with the map's centre point and renders once. After that, a property
 * callback redraws on selectedLocation, enabled or coordSystemGroup changes. updateDisplay clears
 * the widgets when the provider is disabled or after onDestroyImpl has set the destroyed flag;
 * otherwise it writes the text in white and runs updateFocusWidget. onDestroyWidget removes the
 * callback, the reference listeners and the listener attached in setup.
 */
package com.galdetix.android.bng.widgets;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.Observable;

import atak.core.akm;

import talvator.core.CentreDesignatorProvider;
import talvator.core.Logger2;
import talvator.core.CoordinateViewModel;
import talvator.core.PluginMarker2;
import talvator.core.MarkerColor;
import talvator.core.TypeCodes;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.maps.coords.GeoPoint;

@PluginMarker2
public class CentreDesignatorWidgetController extends BngPluginTextWidget {
    /**
     * Slot index given to layoutWidget.a in setup.
     */
    private static final int LAYOUT_POSITION = 1;
    CentreDesignatorProvider provider;
    /**
     * Set false in setup and true in onDestroyImpl; once true, updateDisplay only clears, even if
     * a property change still arrives.
     */
    private boolean destroyed;
    private akm.c mapListener;
    private Observable.OnPropertyChangedCallback propertyCallback;

    @Override
    protected void onCreateWidget(Context context, Intent intent, MapView mapView) {
        super.onCreateWidget(context, intent, mapView);
        setup(mapView);
        this.propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Including enabled means disabling the provider reaches updateDisplay, which then
                // clears the widgets.
                if (propertyId == TypeCodes.selectedLocation || propertyId == TypeCodes.enabled || propertyId == TypeCodes.coordSystemGroup) {
                    CentreDesignatorWidgetController.notifyChanged(CentreDesignatorWidgetController.this);
                }
            }
        };
        // Registered only after setup has returned, so a change event raised by the setLocation
        // call in setup does not reach this callback.
        provider.addOnPropertyChangedCallback(this.propertyCallback);
    }

    @Override
    protected void onDestroyWidget(Context context, MapView mapView) {
        super.onDestroyWidget(context, mapView);
        if (this.propertyCallback != null) {
            provider.removeOnPropertyChangedCallback(this.propertyCallback);
            this.propertyCallback = null;
        }
        removeReferenceListeners(this.tag);
        akm.c listener = this.mapListener;
        if (listener != null) {
            this.textWidget.b(listener);
        }
    }

    @Override
    protected void onDestroyImpl(Context context, MapView mapView) {
        super.onDestroyImpl(context, mapView);
        this.destroyed = true;
    }

    public CentreDesignatorWidgetController(CentreDesignatorProvider centreDesignatorProvider, Logger2 logger) {
        // Item id 5 and tag "MapFocusTextWidget" feed setItemText, findTextWidget, setDescription
        // and setIcon.
        super("TDAL Centre Designator Location Widget", 5, "MapFocusTextWidget", logger);
        this.provider = centreDesignatorProvider;
    }

    static void notifyChanged(CentreDesignatorWidgetController centreDesignatorWidgetController) {
        centreDesignatorWidgetController.updateDisplay();
    }

    @Override
    public CoordinateViewModel getViewModel() {
        return this.provider;
    }

    private void updateDisplay() {
        if (!this.provider.isEnabled() || this.destroyed) {
            clearWidgets();
            return;
        }
        updateText(getText());
        MarkerColor markerColor = MarkerColor.WHITE;
        setColors(markerColor, markerColor);
        updateFocusWidget();
    }

    private void setup(MapView mapView) {
        this.destroyed = false;
        setItemText(this.itemId, this.tag);
        float[] padding = findTextWidget(this.tag).K();
        this.textWidget.b(padding[0], this.pluginConfig.getPluginResources().getDimension(ResourceIds.DimenIds.text_widget_border_spacing), padding[2], this.pluginConfig.getPluginResources().getDimension(ResourceIds.DimenIds.text_widget_border_spacing));
        this.layoutWidget.a(LAYOUT_POSITION, this.textWidget);
        this.mapListener = createTapListener(this.widgetName);
        this.textWidget.a(this.mapListener);
        // Seeds the provider with the current map centre so the updateDisplay call at the end of
        // setup has a location to show.
        GeoPoint point = mapView.getCenterPoint().get();
        this.provider.setLocation(point.getLatitude(), point.getLongitude());
        updateDisplay();
    }

    private void updateFocusWidget() {
        if (this.textWidget != null) {
            setDescription(this.tag);
            // B() and I() are checked first, so repeated updates skip the a_ and setIcon calls
            // once those checks pass.
            if (!this.textWidget.B()) {
                this.textWidget.a_(true);
            }
            if (this.textWidget.I() == 0.0d) {
                setIcon(this.tag);
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.provider.isEnabled()) {
            this.textWidget.a_(visible);
        }
    }

    @Override
    public String getText() {
        // Text stays on one line, separated by spaces; SUCCESS with coordinate C and display text
        // D gives "C D". SUCCESS with null display text and ERROR both reach the ERROR string
        // after the switch, and any other status gets the INITIALIZING hint.
        switch (this.provider.getStatus()) {
            case OUT_OF_AREA:
                return String.format("%s OUT OF AREA", this.provider.getCoordinateText());
            case SUCCESS:
                if (this.provider.getDisplayText() != null) {
                    return String.format("%s %s", this.provider.getCoordinateText(), this.provider.getDisplayText());
                }
                break;
            case ERROR:
                break;
            case RAM_WORD_NOT_SET:
                return String.format("%s NO RAM WORD", this.provider.getCoordinateText());
            default:
                return String.format("%s INITIALIZING - Move the map", this.provider.getCoordinateText());
        }
        return String.format("%s ERROR", this.provider.getCoordinateText());
    }
}
