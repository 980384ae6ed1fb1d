/*
 * Refreshes the wrapped contact adapter whenever an observed object reports a change to the
 * permissionMap property.
 */
package talvator.core

import androidx.databinding.Observable

internal class AdapterRefreshCallback(private val adapter: ContactExpandableAdapter) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (propertyId == BR.permissionMap) {
            adapter.refresh()
        }
    }
}
