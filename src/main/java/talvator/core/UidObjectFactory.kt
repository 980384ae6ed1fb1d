/*
 * Creates a new FovBoundsMarker around each uid string it receives.
 */
package talvator.core

class UidObjectFactory {
    fun createFovMarker(uid: String): FovBoundsMarker = FovBoundsMarker(uid)
}
