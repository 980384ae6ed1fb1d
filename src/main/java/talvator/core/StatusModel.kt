package talvator.core

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class StatusModel : BaseObservable() {

    @field:Bindable
    var status = "not set"
        set(value) {
            // Observers are notified on every assignment, even when the value is unchanged.
            field = value
            // The mappers' tables give status no id of its own; this notifies the id of text.
            notifyPropertyChanged(TypeCodes.text)
        }

}
