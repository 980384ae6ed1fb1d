/*
 * Keeps one heading cone per marker and label-options pair in a map guarded by synchronized
 * blocks, and places each cone in a named map group. addCone finds the marker by uid, attaches
 * visibility and group listeners to it, then reuses or creates its cone. Those listeners remove
 * the marker's cones when its visibility changes or it is removed from a group. The setter methods
 * look a cone up through helper.findFahByUid and do nothing when none is found.
 */
package talvator.core

import talvator.core.HeadingCone.HeadingConeStyle
import talvator.core.HeadingCone.BearingMapItem
import com.galdetix.android.maps.ak
import com.galdetix.android.maps.am
import com.galdetix.android.maps.MapView
import com.galdetix.android.maps.ay
import com.galdetix.android.widgets.RootLayoutWidget

class HeadingConeManager(
    val pluginMapView: MapViewFacade, private val helper: MarkerHelper,
    mapGroupName: String
) {
    // lookup table for markers and their FOV maps
    private val cones: MutableMap<String, BearingMapItem> = HashMap()

    /**
     * Looked up by mapGroupName in init and created there if missing; new cones are added to it
     * and removed cones leave it.
     */
    private val itemGroup: ak?
    /**
     * Visibility listener that cleans up heading cone.
     */
    private val visibilityListener: am.g =
        am.g { item -> onVisibilityChanged(this@HeadingConeManager, item) }
    private val groupListener: am.c = object : am.c {
        override fun onItemAdded(item: am, group: ak) {
            // do nothing
        }

        override fun onItemRemoved(item: am, group: ak) {
            removeConesOf(item.getUID())
        }

    }

    init {
        var itg = this.pluginMapView.getRootGroup().findMapGroup(mapGroupName)
        if (itg == null) {
            itg = this.pluginMapView.getRootGroup().addGroup(mapGroupName)
        }
        this.itemGroup = itg
    }

    /**
     * Looks up the cache under the lock first, so an existing cone is returned unchanged. A new
     * cone is built at the marker's point, configured and added to the group before it is stored
     * under fahUid.
     */
    private fun createCone(
        mi: ay, fahUid: String,
        style: HeadingConeStyle, labelOptions: LabelOptions
    ): BearingMapItem {
        var bearingMapItem: BearingMapItem?
        synchronized(cones) {
            bearingMapItem = cones[fahUid]
        }
        // circumstances under which we should create a new FAH
        val createCone: Boolean = bearingMapItem == null
        if (createCone) {
            bearingMapItem = helper.createFahMarker(
                pluginMapView, style,
                mi.getPoint()
            )

            bearingMapItem?.let { it
                val fah = it.widget
                fah.setName(labelOptions.uidPostfix)
                fah.setHeadingSource(labelOptions)
                fah.setEnabled(labelOptions.showText)
                fah.setColor(helper.getHighlightColor())
                fah.setTarget(mi)
                fah.addListener(style)
            }
            if(itemGroup != null) {
                itemGroup.addItem(bearingMapItem)
            }
        }
        // store the newly created cone, if one was created
        if (createCone) {
            synchronized(cones) {
                bearingMapItem?.let {
                    cones.put(fahUid, it)
                }
            }
        }
        return bearingMapItem as BearingMapItem
    }

    private fun updateCone(cfg: LabelOptions) {
        val mi = this.pluginMapView.getRootGroup().deepFindItem(
            "uid", cfg.attachedMarkerUid
        )
        // Nothing happens unless the found item is an ay. Removing each listener before adding it
        // keeps repeated addCone calls from registering duplicates.
        if (mi is ay) {
            mi.removeOnVisibleChangedListener(visibilityListener)
            mi.addOnVisibleChangedListener(visibilityListener)
            mi.removeOnGroupChangedListener(groupListener)
            mi.addOnGroupChangedListener(groupListener)

            // The cache key is the marker uid followed by the postfix; "m1" and "-cone" give
            // "m1-cone".
            val fahUid = mi.getUID() + cfg.uidPostfix

            // if we already have a fah for this marker then we need to configure it
            var fah: BearingMapItem? = cones[fahUid]
            if (fah == null) { // else need to create it
                fah = createCone(
                    mi,
                    fahUid, cfg.listener, cfg
                )
            } else {
                fah.widget.setHeadingSource(cfg)
            }

            // An existing cone only gets its heading source replaced. Clickability and visibility
            // are reset on both paths, which undoes setConeHidden.
            fah.setClickable(cfg.showLabel)
            fah.setVisible(true)
        }
    }

    fun addCone(headingConeConfig: LabelOptions) {
        updateCone(headingConeConfig)
    }

    /**
     * Remove heading cone for a point
     *
     * @param uid a uid for lookup
     */

    fun removeCone(uid: String, name: String="") {
        // A non-empty name also removes the widget with that name from the map's root layout.
        synchronized(cones) {
            val fah = cones.remove(uid)
            if (fah != null) {
                itemGroup?.removeItem(fah)
                if(name.length>0) {
                    var layout: RootLayoutWidget = MapView.getMapView().getComponentExtra("rootLayoutWidget") as RootLayoutWidget
                    layout.removeWidget(layout.findWidget(name, true))
                }
            }
        }
    }

    /**
     * Flags the cone's label options as selected and makes the cone unclickable. The cone is
     * hidden only when hide is true.
     */
    fun setConeHidden(uid: String, hide: Boolean=false) {
        val fah = helper.findFahByUid(cones, uid)
        if(fah != null) {
            var labelOptions : LabelOptions? = fah?.widget?.getHeadingSource()
            if(labelOptions != null) {
                labelOptions.selected=true
            }
        }
        fah?.setClickable(false)
        // clickability and visibility are restored by addCone
        if (hide) fah?.setVisible(false)
    }

    fun setConeHeading(uid: String, heading: Double) {
        val mw = helper.findFahByUid(cones, uid)
        if (mw != null) {
            val fah = mw.widget
            if (fah != null) fah.setBearingOffset(heading)
        }
    }

    /**
     * The heading source is set before the heading, on the same cone.
     */
    fun setConeConfig(
        uid: String,
        heading: Double,
        headingConeConfig: LabelOptions
    ) {
        val mw = helper.findFahByUid(cones, uid)
        if (mw != null) {
            val fah = mw.widget
            if (fah != null) fah.setHeadingSource(headingConeConfig)
        }
        if (mw != null) {
            var fah = mw.widget
            if (fah != null) fah.setHeading(heading)
        }
    }

    /**
     * Fires on any visibility change, including becoming visible, and each change removes the
     * cones.
     */
    private fun onVisibilityChanged(
        ph: HeadingConeManager,
        item: am
    ) {
        // remove the heading cone when the item's visibility changes
        ph.removeConesOf(item.getUID())
    }

    /**
     * Matching keys are copied under the lock and removed afterwards, so the map is not changed
     * while it is being filtered. A cone matches if its key equals the uid or its options are
     * attached to that uid.
     */
    private fun removeConesOf(markerUid: String) {
        val keys = synchronized(cones) {
            cones.filter { (key, cone) ->
                key == markerUid ||
                    cone.widget?.getHeadingSource()?.attachedMarkerUid == markerUid
            }.keys.toList()
        }
        keys.forEach { removeCone(it) }
    }

    @ImplementationNote("cant instantiate HeadingCone.Item()")
    fun setConeClickable(uid: String, clickable: Boolean) {
        val fah = helper.findFahByUid(cones, uid)
        if (fah != null) fah.setClickable(clickable)
    }

    /**
     * The first size argument is always 1f; only the second takes the caller's radius.
     */
    fun setConeSize(uid: String, radius:Float) {
        var fah = helper.findFahByUid(cones, uid)
        if(fah != null) {
            var bmi : HeadingCone? = fah?.widget;
            bmi?.setSize(1f, radius)
        }
    }
    /**
     * The angle is passed to setScale.
     */
    fun setConeAngle(uid: String, angle:Double) {
        var fah = helper.findFahByUid(cones, uid)
        if(fah != null) {
            var bmi : HeadingCone? = fah?.widget;
            bmi?.setScale(angle)
        }
    }
}
