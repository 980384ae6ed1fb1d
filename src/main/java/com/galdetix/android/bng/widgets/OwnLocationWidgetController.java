/*
 * Shows the user's own coordinate in a text widget, coloured by status and GPS availability.
 * onCreateWidget builds the view, choosing its slot from the bottom-bar preference and attaching
 * two listeners, then registers a view-model callback and renders through updateStatus.
 * updateStatus sends error statuses to a red label and all other statuses through updateByFix,
 * which picks blue or a red/blue pair. A disabled model, or an invalid location on the fix path,
 * clears the widgets. The akm.a listener recentres the camera on the self marker.
 */
package com.galdetix.android.bng.widgets;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.Observable;

import atak.core.akm;
import atak.core.ant;

import talvator.core.Logger2;
import talvator.core.PreferencesRepository;
import talvator.core.Completable;
import talvator.core.MapViewFacade;
import talvator.core.CoordinateViewModel;
import talvator.core.PluginMarker2;
import talvator.core.PluginInfo;
import talvator.core.MarkerColor;
import talvator.core.BngViewModel;
import talvator.core.TypeCodes;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.TextWidget;

@PluginMarker2
@PluginInfo("TAK MapView integration")
public class OwnLocationWidgetController extends BngPluginTextWidget {
    /**
     * Slot used when the bottom-bar preference is off; FIRST_POSITION, slot 0, is used when it is
     * on.
     */
    private static final int DEFAULT_POSITION = 2;
    /**
     * Placed between coordinate and display text, so coordinate C and display D give "C - NO
     * GPS\nD".
     */
    private static final String NO_GPS_SUFFIX = " - NO GPS\n";
    private static final int FIRST_POSITION = 0;
    private static final String TAG = "OwnLocationWidgetController";
    private akm.a gpsListener;
    MapViewFacade mapViewFacade;
    BngViewModel viewModel;
    PreferencesRepository preferences;
    private akm.c textListener;
    private Observable.OnPropertyChangedCallback propertyCallback;

    @Override
    protected void onCreateWidget(Context context, Intent intent, MapView mapView) {
        super.onCreateWidget(context, intent, mapView);
        setupView();
        selectLayout(itemId);
        addReferenceListeners(tag);
        registerPropertyCallback();
        // Renders once at creation, so the widget reflects the model before any property change
        // arrives.
        updateStatus();
        // Runs when the self-coordinate display preference (and so the position) changes.
        preferences.addSelfCoordDisplayListener(new Completable() {
            @Override
            public final void onComplete() {
                OwnLocationWidgetController.this.refreshLayout();
            }
        });
        logger.logDebug(TAG, String.format("Registered %s widget", getClass().getSimpleName()));
    }

    @Override
    protected void onDestroyWidget(Context context, MapView mapView) {
        super.onDestroyWidget(context, mapView);
        removeReferenceListeners(tag);
        // Both listeners are detached through local copies; only propertyCallback is nulled
        // afterwards, so a repeated destroy skips removing it again.
        akm.a listener = gpsListener;
        if (listener != null) {
            textWidget.b(listener);
        }
        akm.c tapListener = textListener;
        if (tapListener != null) {
            textWidget.b(tapListener);
        }
        if (propertyCallback != null) {
            viewModel.removeOnPropertyChangedCallback(propertyCallback);
            propertyCallback = null;
        }
    }

    public OwnLocationWidgetController(MapViewFacade mapViewFacade, BngViewModel bngViewModel, PreferencesRepository preferencesRepository, Logger2 logger) {
        // Item id 6 and tag "Self Coordinate Text"; itemId also goes to selectLayout in
        // onCreateWidget.
        super("TDAL Own Location Widget", 6, "Self Coordinate Text", logger);
        this.mapViewFacade = mapViewFacade;
        viewModel = bngViewModel;
        preferences = preferencesRepository;
    }

    static void refreshStatus(OwnLocationWidgetController ownLocationWidgetController) {
        ownLocationWidgetController.updateStatus();
    }

    static void panToSelf(OwnLocationWidgetController ownLocationWidgetController) {
        ownLocationWidgetController.panToSelfImpl();
    }

    static String getTag() {
        return TAG;
    }

    @Override
    public CoordinateViewModel getViewModel() {
        return viewModel;
    }

    private void registerPropertyCallback() {
        propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Four properties trigger updateStatus; any other change is logged at error level
                // and otherwise ignored.
                if (propertyId == TypeCodes.selectedLocation || propertyId == TypeCodes.gpsAvailable || propertyId == TypeCodes.enabled || propertyId == TypeCodes.coordSystemGroup) {
                    OwnLocationWidgetController.refreshStatus(OwnLocationWidgetController.this);
                    return;
                }
                OwnLocationWidgetController.this.logger.logError(OwnLocationWidgetController.getTag(), String.format("Ignoring property changed: source=%s, propertyId=%s", observable.getClass().getSimpleName(), propertyId));
            }
        };
        viewModel.addOnPropertyChangedCallback(propertyCallback);
    }

    private akm.a createGpsListener() {
        // Stored in gpsListener so onDestroyWidget can detach this same instance.
        akm.a listener = new akm.a() {
            public void a(akm widget, ant event) {
                OwnLocationWidgetController.panToSelf(OwnLocationWidgetController.this);
            }
        };
        gpsListener = listener;
        return listener;
    }

    private String buildTextWithFix() {
        // isGpsAvailable picks the layout. With GPS, label and coordinate are on two lines;
        // otherwise the NO GPS suffix sits between them.
        if (viewModel.isGpsAvailable()) {
            return String.format("%s\n%s", viewModel.getCoordinateText(), viewModel.getDisplayText());
        }
        return String.format("%s%s%s", viewModel.getCoordinateText(), NO_GPS_SUFFIX, viewModel.getDisplayText());
    }

    /**
     * Reached only for statuses other than ERROR, OUT_OF_AREA and RAM_WORD_NOT_SET; GPS
     * availability then chooses the colour pair.
     */
    private void updateByFix() {
        if (viewModel.isGpsAvailable()) {
            applyValidFix();
        } else {
            applyNoFix();
        }
    }

    private void applyValidFix() {
        // With a valid location, the text is rendered with both colours blue; without one, the
        // widgets are cleared.
        if (viewModel.hasValidLocation()) {
            updateText(getText());
            MarkerColor markerColor = MarkerColor.BLUE;
            setColors(markerColor, markerColor);
            ensureVisible();
            return;
        }
        clearWidgets();
    }

    private void applyNoFix() {
        if (viewModel.hasValidLocation()) {
            updateText(getText());
            // RED first and BLUE second, the same pair updateColors picks when GPS is unavailable.
            setColors(MarkerColor.RED, MarkerColor.BLUE);
            ensureVisible();
            return;
        }
        clearWidgets();
    }

    private void updateStatus() {
        // A disabled model clears the widgets whatever its status.
        if (viewModel.isEnabled()) {
            switch (viewModel.getStatus()) {
                case ERROR:
                case OUT_OF_AREA:
                case RAM_WORD_NOT_SET:
                    // Error statuses call setLabel directly, bypassing updateText's reflow, and
                    // need no valid location, unlike the updateByFix path.
                    setLabel(getText());
                    MarkerColor markerColor = MarkerColor.RED;
                    setColors(markerColor, markerColor);
                    ensureVisible();
                    return;
                default:
                    updateByFix();
                    return;
            }
        }
        clearWidgets();
    }

    private void setupView() {
        setItemText(itemId, tag);
        float[] padding = findTextWidget(tag).K();
        this.textWidget.b(padding[0], this.pluginConfig.getPluginResources().getDimension(ResourceIds.DimenIds.text_widget_border_spacing), padding[2], this.pluginConfig.getPluginResources().getDimension(ResourceIds.DimenIds.small_spacing));
        this.textWidget.a(createGpsListener());
        this.textListener = createTapListener(this.widgetName);
        this.textWidget.a(this.textListener);
        // The slot is read from the preference at creation; refreshLayout makes the same choice
        // later.
        if (this.preferences.isBottomBarPosition()) {
            this.layoutWidget.b(FIRST_POSITION, this.textWidget);
        } else {
            this.layoutWidget.b(DEFAULT_POSITION, this.textWidget);
        }
    }

    private void refreshLayout() {
        this.layoutWidget.b(this.textWidget);
        // Reads the preference again, so a changed bottom-bar setting moves the widget to slot 0
        // or 2.
        if (this.preferences.isBottomBarPosition()) {
            this.layoutWidget.b(FIRST_POSITION, this.textWidget);
        } else {
            this.layoutWidget.b(DEFAULT_POSITION, this.textWidget);
        }
    }

    private void updateColors() {
        // Recolours without changing text, using the same mapping as updateStatus: red for error
        // statuses, blue with GPS, and RED with BLUE without it.
        switch (viewModel.getStatus()) {
            case ERROR:
            case OUT_OF_AREA:
            case RAM_WORD_NOT_SET:
                MarkerColor markerColor = MarkerColor.RED;
                setColors(markerColor, markerColor);
                break;
            default:
                if (viewModel.isGpsAvailable()) {
                    MarkerColor markerColor2 = MarkerColor.BLUE;
                    setColors(markerColor2, markerColor2);
                } else {
                    setColors(MarkerColor.RED, MarkerColor.BLUE);
                }
                break;
        }
    }

    private void ensureVisible() {
        TextWidget widget = this.textWidget;
        // Acts only when B() is false or I() is zero, so repeated calls skip a_, setDescription
        // and setIcon once both checks pass.
        if (widget != null && (!widget.B() || this.textWidget.I() == 0.0d)) {
            this.textWidget.a_(true);
            setDescription(this.tag);
            setIcon(this.tag);
        }
    }

    private void panToSelfImpl() {
        // Acts only when the self marker exists and its point is valid; otherwise nothing
        // happens.
        if (mapViewFacade.getSelfMarker() != null && mapViewFacade.getSelfMarker().getPoint().isValid()) {
            mapViewFacade.getCameraController().setCenterPoint(mapViewFacade.getSelfMarker().getPoint(), true);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (viewModel.isEnabled()) {
            textWidget.a_(visible);
        }
    }

    @Override
    public String getText() {
        // A disabled model yields an empty string; error statuses give the coordinate, a newline
        // and the status word; all other statuses defer to buildTextWithFix.
        if (!viewModel.isEnabled()) {
            return "";
        }
        switch (viewModel.getStatus()) {
            case ERROR:
                return String.format("%s\nERROR", viewModel.getCoordinateText());
            case OUT_OF_AREA:
                return String.format("%s\nOUT OF AREA", viewModel.getCoordinateText());
            case RAM_WORD_NOT_SET:
                return String.format("%s\nNO RAM WORD", viewModel.getCoordinateText());
            default:
                return buildTextWithFix();
        }
    }

    @Override
    public void removeWidget(TextWidget widget) {
        // After the superclass removal, colours are reapplied from the current status and GPS
        // state.
        super.removeWidget(widget);
        updateColors();
    }
}
