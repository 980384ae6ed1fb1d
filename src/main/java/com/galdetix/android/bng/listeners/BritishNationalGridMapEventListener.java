/*
 * Keeps a LoadingSession location in step with what the user selects on the map. Map events arrive
 * through onMapEvent and local broadcasts through onReceive. Both lead to selectItem or
 * clearSelection, which set or clear the location and add or remove pointChangedListener when the
 * item is an ay. Flags for route editing and an open menu decide whether item clicks select
 * anything. A fine-adjust broadcast hooks targetBubbleListener onto the first layer of type b
 * until a hide-details broadcast or dispose removes it.
 */
package com.galdetix.android.bng.listeners;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import talvator.core.Disposable;
import talvator.core.DestroyableRegister;
import talvator.core.Logger2;
import talvator.core.MapViewFacade;
import talvator.core.MemberMarker;
import talvator.core.PluginMarker2;
import talvator.core.LoadingSession;
import talvator.core.TargetBubbleListener;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.aj;
import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ay;
import com.galdetix.android.targetbubble.b;
import com.galdetix.android.targetbubble.b$b;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.layer.Layer;

import java.util.Optional;

@PluginMarker2
public class BritishNationalGridMapEventListener extends BroadcastReceiver
        implements Disposable, aj.a {

    public static final String ACTION_SHOW_POINT_DETAILS = "com.galdetix.android.action.SHOW_POINT_DETAILS";
    public static final String ACTION_FINE_ADJUST = "com.galdetix.android.maps.FINE_ADJUST";
    public static final String ACTION_HIDE_DETAILS = "com.galdetix.android.maps.HIDE_DETAILS";
    public static final String ACTION_EDIT_ROUTE = "com.galdetix.android.maps.route.EDIT_ROUTE";
    public static final String ACTION_END_TOOL = "com.galdetix.android.maps.toolbar.END_TOOL";
    public static final String ACTION_SHOW_MENU = "com.galdetix.android.maps.SHOW_MENU";
    public static final String ACTION_HIDE_MENU = "com.galdetix.android.maps.HIDE_MENU";
    private static final String TAG = BritishNationalGridMapEventListener.class.getSimpleName();
    private static final String RED_X_LABEL = "Red X";
    private final ay.a pointChangedListener;
    private final LoadingSession arbitraryLocationViewModel;
    private final Logger2 logger;
    private final MapViewFacade mapView;
    private final b$b targetBubbleListener;
    /**
     * The last item passed to selectItem whose point was applied. removePointListener clears it
     * only when it is an ay, so any other item stays here until it is replaced.
     */
    private am selectedItem;
    private b targetBubble;

    /**
     * Set by EDIT_ROUTE and cleared by END_TOOL broadcasts. Together with menuOpen it decides, in
     * isMapInteractionAllowed, whether item clicks go through.
     */
    private boolean editingRoute = false;
    private boolean menuOpen = false;
    /**
     * True from a fine-adjust broadcast until the next detach. A hide-details broadcast detaches
     * the target bubble only while this flag is set.
     */
    private boolean listeningForLocation = false;

    /**
     * Constructs map event listener.
     *
     * @param pointChangedListener    should be invoked whenever point of a map item changes
     * @param arbitraryLocationSource should receive notification of a map item being selected
     */
    @MemberMarker
    public BritishNationalGridMapEventListener(ay.a pointChangedListener,
                                               LoadingSession arbitraryLocationSource,
                                               DestroyableRegister destroyableRegister,
                                               MapViewFacade mapViewFacade,
                                               Logger2 logger,
                                               TargetBubbleListener targetBubbleListener) {
        this.pointChangedListener = pointChangedListener;
        this.arbitraryLocationViewModel = arbitraryLocationSource;
        this.logger = logger;
        destroyableRegister.register(this);
        mapView = mapViewFacade;
        this.targetBubbleListener = targetBubbleListener;
    }

    private void attachTargetBubble() {
        // Looks the layer up again on every attach and keeps the result in targetBubble, so
        // detachTargetBubble removes the listener from the same layer later.
        targetBubble = findTargetBubble();
        logger.logDebug(TAG, "mapTargetBubble=" + targetBubble);
        if (nonNull(targetBubble)) {
            targetBubble.a(targetBubbleListener);
            logger.logDebug(TAG, "Added OnLocationChangedListener to target bubble");
        } else {
            logger.logVerbose(TAG, "Cannot find target bubble in map layers");
        }
    }

    private void clearSelection() {
        removePointListener();
        arbitraryLocationViewModel.clearLocation();
    }

    private b findTargetBubble() {
        // Takes the first layer from getLayers(MapView.a.g) that is a b, so the cast below cannot
        // fail. When nothing matches, the result is null.
        Optional<? extends Layer> targetBubbleOpt =
                mapView
                        .getLayers(MapView.a.g)
                        .stream()
                        .filter(BritishNationalGridMapEventListener::isTargetBubbleLayer)
                        .findFirst();
        if (targetBubbleOpt.isPresent()) {
            return (b) targetBubbleOpt.get();
        }
        return null;
    }

    private boolean isFineAdjust(Intent intent) {
        return ACTION_FINE_ADJUST.equals(intent.getAction());
    }

    private boolean isHideDetails(Intent intent) {
        return ACTION_HIDE_DETAILS.equals(intent.getAction());
    }

    private boolean isMapInteractionAllowed() {
        // Side effect: while a route is being edited and no menu is open, the current selection
        // and location are cleared and the click is refused. With the menu open, or with no route
        // editing, clicks go through.
        if (editingRoute && !menuOpen) {
            clearSelection();
            return false;
        }
        return true;
    }

    private boolean isItemClick(ai event) {
        // An item_drgstart event counts as an item click as well, so it also selects the item.
        return event.a().equals("item_click") || event.a().equals("item_drgstart");
    }

    private static boolean isTargetBubbleLayer(Layer layer) {
        return layer instanceof b;
    }

    private boolean isMapClick(ai event) {
        return event.a().equals("map_click")
                || event.a().equals("map_confirmed_click")
                || event.a().equals("map_press");
    }

    private void detachTargetBubble() {
        logger.logDebug(TAG, "mapTargetBubble=" + targetBubble);
        if (nonNull(targetBubble)) {
            targetBubble.b(targetBubbleListener);
            logger.logDebug(TAG, "Removed OnLocationChangedListener from target bubble");
        }
        // Both fields are reset even when no bubble was attached, so a second call, or a call with
        // no attach before it, only logs.
        listeningForLocation = false;
        targetBubble = null;
    }

    private void updateRouteEditState(Intent intent) {
        if (intent.getAction().equals(ACTION_EDIT_ROUTE)) {
            editingRoute = true;
        } else if (intent.getAction().equals(ACTION_END_TOOL)) {
            editingRoute = false;
        }
    }

    private void updateMenuState(Intent intent) {
        if (intent.getAction().equals(ACTION_SHOW_MENU)) {
            menuOpen = true;
        } else if (intent.getAction().equals(ACTION_HIDE_MENU)) {
            menuOpen = false;
        }
    }

    private void addPointListener(am item) {
        if (item instanceof ay) {
            ((ay) item).addOnPointChangedListener(pointChangedListener);
        }
    }

    private void removePointListener() {
        if (selectedItem instanceof ay) {
            ((ay) selectedItem).removeOnPointChangedListener(pointChangedListener);
            selectedItem = null;
        }
    }

    private void applyLocation(double lat, double lng) {
        arbitraryLocationViewModel.setLocation(lat, lng);
    }

    /**
     * Returns false for a null point without touching the location, which tells selectItem not to
     * record the item or listen to it.
     */
    private boolean applyPoint(GeoPoint geoPoint) {
        if (nonNull(geoPoint)) {
            applyLocation(geoPoint.getLatitude(), geoPoint.getLongitude());
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        removePointListener();
        detachTargetBubble();
    }

    /**
     * @see aj.a
     */
    @Override
    public void onMapEvent(ai event) {
        // The && operands are checked left to right, so isMapInteractionAllowed, with its clearing
        // side effect, runs only for events that carry an item. Example: an item_click while
        // editingRoute is true and menuOpen is false clears the selection, and the else branch is
        // skipped because item is not null.
        am item = event.b();
        if (nonNull(item) && isMapInteractionAllowed() && isItemClick(event)) {
            // if a map item was clicked
            selectItem(item, false);
        } else if (isNull(item) && isMapClick(event)) {
            // if a point on the map was clicked
            clearSelection();
        }
    }

    /**
     * Handles local broadcasts
     *
     * @param context the Context in which the receiver is running.
     * @param intent  the Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // keep track of if route tool is making modifications (used in onMapEvent())
        updateRouteEditState(intent);
        // Both state updates run before the uid check, so an EDIT_ROUTE broadcast that names an
        // item already marks that item with isEdit set to true.
        updateMenuState(intent);

        if (intent.hasExtra("uid")) {
            // if this broadcast specifies a map item
            if (isFineAdjust(intent)) {
                listeningForLocation = true;
                attachTargetBubble();
            } else {
                String uid = intent.getStringExtra("uid");
                am item = mapView.getMapView().getRootGroup().b(uid);
                if (nonNull(item)) {
                    item.setMetaBoolean("isEdit", editingRoute);
                    // Replays the item as a synthetic item_click through onMapEvent, so broadcasts
                    // obey the same route-editing and menu rules as taps on the map.
                    onMapEvent(new ai.a("item_click").a(item).a());
                }
            }
        } else if (isHideDetails(intent)) {
            // A hide-details broadcast that carries a uid takes the uid branch above instead, so
            // it never detaches the bubble.
            if (listeningForLocation) {
                detachTargetBubble();
            }
        }
    }

    /**
     * Handles selection of a map item.
     *
     * @param item         map item to be selected.
     * @param keepPrevious {@code true} if previous selection should be kept,
     *                     otherwise it is deselected.
     */
    public void selectItem(am item, boolean keepPrevious) {
        // get geopoint of clicked item
        GeoPoint p = (item instanceof ay)
                ? ((ay) item).getPoint()
                : item.getClickPoint();

        // With keepPrevious false, the old selection and location are cleared before the new point
        // is checked. A new item with no point therefore leaves nothing selected.
        if (!keepPrevious) {
            // remove the point changed listener from the previous item
            clearSelection();
        }

        // apply location, then follow point changes of the new item
        if (applyPoint(p)) {
            // The listener is added only after the location is applied. An item that is not an ay
            // gets no listener, yet it still becomes selectedItem.
            addPointListener(item);
            selectedItem = item;
        }
    }
}
