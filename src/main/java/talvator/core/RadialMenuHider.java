/*
 * Closes radial menus in two ways. closeRadialMenus takes the list that k returns on the root
 * layout widget, found through the map view, and calls d on each item of type h whose y value
 * equals "Radial Menu". hideMenu sends a broadcast intent carrying the hide-menu action.
 */
package talvator.core;

import android.content.Intent;

import atak.core.akm;
import atak.core.aks;

import com.galdetix.android.ipc.AtakBroadcast;

import java.util.List;

/**
 * Hides Radial Menus in ATAK
 * @hide internal use only
 */
public class RadialMenuHider {

    private static final String RADIAL_MENU_TITLE = "Radial Menu";
    private static final String ROOT_LAYOUT_WIDGET = "rootLayoutWidget";
    private static final String HIDE_MENU_ACTION = "com.galdetix.android.maps.HIDE_MENU";
    private final MapViewFacade mapView;

    public RadialMenuHider(MapViewFacade mapView) {
        this.mapView = mapView;
    }

    public void closeRadialMenus() {
        aks root = (aks) mapView.lookupProperty(ROOT_LAYOUT_WIDGET);
        List<akm> items = (List<akm>) (List) root.k();
        for (final akm item : items) {
            // The null check on y comes before equals, so items without that value are skipped
            // rather than throwing.
            if (item instanceof com.galdetix.android.menu.h && item.y() != null
                    && item.y().equals(RADIAL_MENU_TITLE)) {
                ((com.galdetix.android.menu.h) item).d();
            }
        }
    }

    @Justification("Static use of atak broadcast")
    public void hideMenu() {
        final Intent hideMenu = new Intent(
                HIDE_MENU_ACTION);
        // The intent carries only the action, with no extras, and is sent through the
        // AtakBroadcast instance.
        AtakBroadcast.a().a(hideMenu);
    }
}
