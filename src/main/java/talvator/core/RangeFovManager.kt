/*
 * Draws a field-of-view shape for each marker and keeps it in step with that marker. The shapes
 * are held in one group, taken from the root group on first use and cached. drawFov finds or
 * creates the FovBoundsMarker for a marker, applies the angles, range and RGBA colour to it, and
 * copies those settings into the marker's metadata. When the FOV is first created, listeners are
 * added to the marker: removing the marker removes the FOV, hiding or showing the marker hides or
 * shows the FOV, and moving the marker moves the FOV.
 */
package talvator.core

import com.galdetix.android.maps.ak
import com.galdetix.android.maps.am
import com.galdetix.android.maps.ay

class RangeFovManager @MemberMarker constructor(private val pluginMapView: MapViewFacade, private val logger: Logger2, private val fovFactory: UidObjectFactory = UidObjectFactory()) {
    /**
     * Cached once found; while it is null, each drawFov call looks it up again.
     */
    private var fovGroup: ak? = null
    val TAG = RangeFovManager::class.simpleName.toString()

    /**
     * color is read as red, green, blue, alpha at indices 0 to 3, so an array shorter than four
     * throws. Returns the configured FOV, or null if no group is available.
     */
    fun drawFov(marker: ay, azimuth: Double, fovAngle: Double, range: Double, color: FloatArray, visibility: Boolean, onOff: Boolean, rlRange: Double): FovBoundsMarker? {

        // The return inside apply leaves drawFov with the FOV; only the null-group path reaches
        // run and the final return null.
        ensureFovGroup()?.apply {
            return getOrCreateFov(this, marker).apply {
                this.visible = visibility
                // fov
                this.a(marker.geoPointMetaData)
                this.b(color[0], color[1], color[2])
                // fov transparency
                this.a(color[3])
                this.a(azimuth.toFloat(), fovAngle.toFloat(), range.toFloat(), onOff, rlRange.toFloat())
                // remember the color settings on the marker
                marker.setMetaInteger("strokeColor", this.strokeColor)
                marker.setMetaDouble("strokeWeight", this.strokeWeight.toDouble())
                marker.setMetaInteger("rangeLineStrokeColor", this.l())
                marker.setMetaDouble("rangeLineStrokeWeight", this.k().toDouble())
                marker.setMetaDouble("fovAlpha", color[3].toDouble())
                marker.setMetaDouble("fovRed", color[0].toDouble())
                marker.setMetaDouble("fovGreen", color[1].toDouble())
                marker.setMetaDouble("fovBlue", color[2].toDouble())
                // remember the fov geometry on the marker
                marker.setMetaInteger("azimuth", Math.round(azimuth).toInt())
                marker.setMetaInteger("fov", Math.round(fovAngle).toInt())
                marker.setMetaInteger("range", Math.round(range).toInt())
                marker.setMetaInteger("rangeLines", Math.round(rlRange).toInt())
            }
        } ?: run {
            logger.logVerbose(TAG, "Unexpectedly had a NULL map group for Field of View")
        }

        return null
    }

    private fun ensureFovGroup() : ak? {
        if (fovGroup == null) {
            logger.logDebug(TAG, "Creating a new FoV map group")
            fovGroup = pluginMapView.rootGroup.a("Field Of View")
        }
        return fovGroup
    }

    private fun getOrCreateFov(group: ak, marker: ay): FovBoundsMarker {
        // The FOV uid comes from the marker uid, so "abc" gives "abc-fov". Later drawFov calls
        // find and reuse the same FOV, and the listeners are added only once, when it is created.
        val sensorUid = "${marker.uid}-fov"
        val existingFov = group.a("uid", sensorUid)
        if (existingFov != null) {
            // The cast is unchecked, so an item with this uid that is not a FovBoundsMarker throws
            // here.
            return existingFov as FovBoundsMarker
        }
        logger.logDebug(TAG, "Adding a new FoV to the map")
        val fov = fovFactory.createFovMarker(sensorUid)
        marker.addOnGroupChangedListener(object: am.c{
            //this method is triggered when marker added to the map "group"
            override fun onItemAdded(item: am, markerGroup: ak) {}

            //this method is triggered when marker removed from the map "group"
            override fun onItemRemoved(item: am, markerGroup: ak) {
                item.run {
                    // Items flagged "__groupTransfer" are skipped, so their FOV stays on the map.
                    if (getMetaBoolean("__groupTransfer", false)) {
                        logger.logDebug(TAG, "Item $uid ignoring group transfer")
                        return
                    }

                    logger.logDebug(TAG, "Item $uid was removed, removing associated SensorFOV")

                    // verify that the removed item is the correct one
                    if (item === marker) {
                        group.g(fov)
                    } else {
                        logger.logVerbose(TAG, "Problem removing SensorFOV associated with item $uid")
                    }
                }
            }
        })

        // similar process here for updating the visibility (fov on/off) of the sensor fov display
        marker.addOnVisibleChangedListener{
            updateVisibility(marker, fov, it)
        }

        // making it so that if the marker is moved, the fov also moves
        marker.addOnPointChangedListener {
            updatePoint(fov, marker, it)
        }

        // this just causes the fov to be drawn
        group.d(fov)

        return fov
    }

    /**
     * Hiding the marker always hides the FOV. Showing the marker shows the FOV unless the marker
     * has a "hideFov" value; in that case the FOV keeps its current visibility.
     */
    private fun updateVisibility(marker: ay, fov: FovBoundsMarker?, item: am?) {
        item?.run {
            if (visible) {
                if (marker.hasMetaValue("hideFov")) {
                    return
                }
                fov?.run {
                    visible = true
                }
            } else {
                fov?.run{
                    visible = false
                }
            }
        }
    }

    /**
     * The new position is read from the marker's geoPointMetaData.
     */
    private fun updatePoint(fov: FovBoundsMarker, marker: ay, item: ay) {
        item.run {
            fov.a(marker.geoPointMetaData)
        }
    }
}
