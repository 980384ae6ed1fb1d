/*
 * Keeps a named overlay group on a MapViewFacade in which map items are shown, limited to a set of
 * UIDs. attach looks the overlay up by group name; it creates the group and its overlay when none
 * exists and rebuilds them when the root group's m() is null. addItem repeats that check before
 * adding. The other item methods work on the overlay found by attach, so attach must have found
 * one.
 */
package talvator.core;

import com.galdetix.android.maps.bb;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class MapOverlay {
  private final MapViewFacade mapView;
  private final String groupName;
  private final Set<String> uids;
  private com.galdetix.android.maps.ak groupItem;
  public String filter = "";
  private com.galdetix.android.overlay.a groupOverlay;
  private com.galdetix.android.overlay.c overlay;

  public MapOverlay(MapViewFacade mapView, String groupName, Set<String> uids, String filter) {
    // filter is set before attach because createGroup reads it; the three-argument constructor
    // keeps the empty default.
    this.filter = filter;
    this.mapView = mapView;
    this.groupName = groupName;
    // The caller's set is stored as given and later passed to the UID filter.
    this.uids = uids;
    attach();
  }

  public MapOverlay(MapViewFacade mapView, String groupName, String uid) {
    this.mapView = mapView;
    this.groupName = groupName;
    this.uids = new HashSet<>();
    this.uids.add(uid);
    attach();
  }

  private void createGroup() {
    this.mapView.getRootGroup().a(this.groupName);
    bb tmp = this.mapView.getRootGroup();
    if (tmp != null) {
      this.groupItem = tmp.c(this.groupName);
      com.galdetix.android.user.d.f uidFilter = new com.galdetix.android.user.d.f(this.uids);

      // A non-empty filter goes to createOverlay and the empty string uses getOverlayFor; a null
      // filter is not equal to the empty string, so it also takes the createOverlay path.
      if (!Objects.equals(this.filter, ""))
        this.groupOverlay = this.mapView.createOverlay(this.groupItem, uidFilter, this.filter);
      else
        this.groupOverlay = this.mapView.getOverlayFor(this.groupItem, uidFilter);
    }
  }


  private com.galdetix.android.maps.am findItem(com.galdetix.android.maps.ak group, String uid) {
    return group.b(uid);
  }

  /**
   * Removes the old group, builds a new one, adds its overlay and looks the overlay up again by
   * name. It then calls b(true) and a(true) on its root group and on each child group from h().
   */
  private void reattach() {
    this.mapView.getRootGroup().b(this.groupItem);
    createGroup();
    this.mapView.addOverlay(this.groupOverlay);
    this.overlay = this.mapView.findOverlay(this.groupName);
    this.overlay.getRootGroup().b(true);
    this.overlay.getRootGroup().a(true);

    for (com.galdetix.android.maps.ak gi : (Collection<com.galdetix.android.maps.ak>) (Collection) this.overlay
        .getRootGroup().h()) {
      gi.b(true);
      gi.a(true);
    }

  }

  public void addItem(com.galdetix.android.maps.am item) {
    if (overlay.getRootGroup().m() == null) {
      reattach();
    }

    // Skips the add when an item with the same UID is already in the root group, so repeats are
    // ignored.
    if (findItem(overlay.getRootGroup(), item.getUID()) == null) {
      overlay.getRootGroup().d(item);
    }

  }

  public void clear() {
    this.overlay.getRootGroup().a();
  }

  public com.galdetix.android.maps.am getItem(String uid) {
    return findItem(this.overlay.getRootGroup(), uid);
  }

  public Collection<com.galdetix.android.maps.am> getItems() {
    return this.overlay.getRootGroup().j();
  }

  public com.galdetix.android.overlay.c attach() {
    this.overlay = this.mapView.findOverlay(this.groupName);
    if (this.overlay == null) {
      createGroup();
      this.overlay = this.mapView.findOverlay(this.groupName);
    } else if (this.overlay.getRootGroup().m() == null) {
      reattach();
    }
    return this.overlay;
  }

  public void removeItem(com.galdetix.android.maps.am item) {
    // Removes the stored instance with the matching UID, which may be a different object from the
    // one passed in; an unknown UID does nothing.
    com.galdetix.android.maps.am tmp = findItem(this.overlay.getRootGroup(), item.getUID());
    if (tmp != null)
      this.overlay.getRootGroup().g(tmp);
  }

  public void setAllVisible(boolean visible) {
    for (com.galdetix.android.maps.am item : (Collection<com.galdetix.android.maps.am>) (Collection) this.overlay
        .getRootGroup().j()) {
      item.setVisible(visible);
    }
  }
}
