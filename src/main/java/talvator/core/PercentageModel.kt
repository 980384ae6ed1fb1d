/*
 * An observable percentage for data binding that starts at 50 and stays within 0–100.
 */
package talvator.core

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class PercentageModel : BaseObservable() {
    companion object {
        const val MIN = 0
        const val MAX = 100
        const val DEFAULT = 50
    }

    @Bindable
    var value = DEFAULT
        set(newValue) {
            // Values are clamped before storing. For example, 150 becomes 100 and -5 becomes 0.
            field = newValue.coerceIn(MIN, MAX)
            notifyPropertyChanged(BR.value)
        }
}
