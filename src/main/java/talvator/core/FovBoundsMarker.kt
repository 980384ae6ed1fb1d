/*
 * Models a wedge-shaped map marker anchored at i().get(), with edges at b() minus and plus half of
 * c(), reaching out to d() from the anchor. g() and h() turn the two edge angles into degree
 * strings ending in "M". addCornerPoints parses those strings back into numbers, so their format
 * and the parsing have to change together. getBounds always pads by 1.1 through getPaddedBounds.
 * getPoints returns the bare triangle and uses the raw angles rather than the g()/h() strings.
 */
package talvator.core

import android.util.Log
import com.galdetix.android.maps.bd
import com.galdetix.coremap.conversions.Angle
import com.galdetix.coremap.conversions.AngleUtilities
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoCalculations
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.coremap.maps.coords.MutableGeoBounds

/**
 * Fov Marker class
 */
class FovBoundsMarker(uid: String) : bd(uid) {
    /**
     * Left edge at b() - c() / 2, converted with the anchor through util.b.b, formatted in
     * degrees, then suffixed with "M".
     */
    override fun g(): String {
        val angleLeft: Double = (b() - c() / 2).toDouble()
        return AngleUtilities.format(
            com.galdetix.android.util.b.b(i().get(), angleLeft),
            Angle.DEGREE
        ).toString() + "M"
    }

    /**
     * Mirror of g() on the right edge, b() + c() / 2, with the same conversion and the same "M"
     * suffix.
     */
    override fun h(): String {
        val angleRight: Double = (b() + c() / 2).toDouble()
        return AngleUtilities.format(
            com.galdetix.android.util.b.b(i().get(), angleRight),
            Angle.DEGREE
        ).toString() + "M"
    }

    /**
     * Same conversion as g() and h() but on the unsplit b(), taken from the superclass.
     */
    val offsetBearing: Double
        get() = com.galdetix.android.util.b.b(i().get(), super.b().toDouble())

    /**
     * Padding of 1.1 means the box reaches 1.1 times d() from the centre in each direction.
     */
    override fun getBounds(bounds: MutableGeoBounds): GeoBounds {
        return getPaddedBounds(bounds, 1.1)
    }

    /**
     * Adds five points to ring: p, one point at distance d() along each parsed edge angle, and p's
     * latitude paired first with a's longitude and then with b's.
     */
    private fun addCornerPoints(ring: MutableList<GeoPoint>, p: GeoPoint) {
        var p = p
        ring.add(p)
        val bearingA = g().dropLast(2).toDouble()
        val bearingB = h().dropLast(2).toDouble()
        val a = GeoCalculations.pointAtDistance(i().get(), bearingA, d().toDouble())
        val b = GeoCalculations.pointAtDistance(i().get(), bearingB, d().toDouble())
        ring.add(a)
        ring.add(b)
        // These two points share p's latitude, so the ring also spans the corner longitudes at
        // that latitude.
        p = GeoPoint(p.latitude, a.longitude)
        ring.add(p)
        p = GeoPoint(p.latitude, b.longitude)
        ring.add(p)
    }

    /**
     * Returns the same mutableGeoBounds object it was given, after overwriting it. When i() is
     * null no points are collected and the set call gets an empty array.
     */
    fun getPaddedBounds(mutableGeoBounds: MutableGeoBounds, paddingScale: Double): GeoBounds {
        val points: MutableList<GeoPoint> = ArrayList()
        if (i() != null) {
            val startPoint: GeoPoint = GeoCalculations.pointAtDistance(
                i().get(),
                b().toDouble(),
                d().toDouble()
            )
            val p = startPoint
            addCornerPoints(points, p)
        }
        val ringPoints: Array<GeoPoint> = points.toTypedArray()

        // compute bounds and expand a bit
        val c: GeoPoint = GeoPoint.createMutable()
        // This first set is used only to find the centre of the corner ring. The result is
        // replaced further down.
        mutableGeoBounds.set(ringPoints)
        mutableGeoBounds.getCenter(c)
        val bufScaledDistance = d().toDouble() * paddingScale
        // Example: d() = 1000 and paddingScale = 1.1 give points 1100 away from the centre to the
        // east, west, south and north.
        val l: GeoPoint = GeoCalculations.pointAtDistance(c, 90.0, bufScaledDistance)
        val r: GeoPoint = GeoCalculations.pointAtDistance(c, 270.0, bufScaledDistance)
        val d2: GeoPoint = GeoCalculations.pointAtDistance(c, 180.0, bufScaledDistance)
        val u: GeoPoint = GeoCalculations.pointAtDistance(c, 360.0, bufScaledDistance)
        // The final bounds are these four points. Their size depends only on d() and the padding,
        // while the ring decides only where the centre sits.
        mutableGeoBounds.set(arrayOf(l, r, d2, u))
        Log.d("BOUNDS", "1");
        return mutableGeoBounds
    }


    /**
     * Returns an empty array when i() is null. Otherwise it returns the anchor followed by the
     * left-edge and right-edge points at distance d().
     */
    fun getPoints(): Array<GeoPoint> {
        val result: Array<GeoPoint> = if (i() == null) {
            emptyArray<GeoPoint>()
        } else arrayOf(
            i().get(),
            GeoCalculations.pointAtDistance(
                i().get(),
                (b() - c() / 2).toDouble(),
                d().toDouble()
            ),
            GeoCalculations.pointAtDistance(
                i().get(),
                (b() + c() / 2).toDouble(),
                d().toDouble()
            )
        )
        return result
    }

}
