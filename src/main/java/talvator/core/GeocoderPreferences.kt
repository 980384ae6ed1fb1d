/*
 * Exposes the geocoder settings stored in the host's default SharedPreferences and forwards
 * changes to the isDefault key to registered Completable listeners. It registers itself as a
 * change listener when built and hands destroyableRegister a Disposable that unregisters it.
 */
package talvator.core

import android.content.SharedPreferences

@PluginMarker2
open class GeocoderPreferences @MemberMarker constructor(
    atakContext: HostContext, destroyableRegister: DestroyableRegister
) : SharedPreferences.OnSharedPreferenceChangeListener {
    private val listeners: MutableList<Completable>

    private val preferences: SharedPreferences

    init {
        this.listeners = ArrayList()
        preferences = atakContext.getDefaultSharedPreferences()
        preferences.registerOnSharedPreferenceChangeListener(this)
        destroyableRegister.register(Disposable { this.unregister() })
    }

    /**
     * The value is stored as a string; it falls back to "5000" when absent, and a non-numeric
     * value throws NumberFormatException.
     */
    open val reverseSearchMaxDistance: Int
        get() = (preferences.getString("com.galdetix.android.geocoder.reverseSearchMaxDistance", "5000")
            ?: "5000").toInt()

    val isDefault: Boolean
        get() = preferences.getBoolean("com.galdetix.android.geocoder.isDefault", false)

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?, key: String?
    ) {
        // Only the isDefault key notifies listeners; changes to every other key are ignored.
        when (key) {
            "com.galdetix.android.geocoder.isDefault" -> for (lsnr in listeners) {
                lsnr.onComplete()
            }
        }
    }

    private fun unregister() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    fun addListener(lsnr: Completable) {
        listeners.add(lsnr)
    }

}
