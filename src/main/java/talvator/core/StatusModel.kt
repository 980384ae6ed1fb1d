package talvator.core

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class StatusModel : BaseObservable() {

    @field:Bindable
    var status = "not set"
        set(value) {
            // Observers are notified on every assignment, even when the value is unchanged.
            field = value
            // generated binding id of the status property
            notifyPropertyChanged(46)
        }

}
