package talvator.core

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import atak.core.aqp
import atak.core.aqq

@PluginMarker2
class DatabaseResetDialog @MemberMarker constructor(@aqp private val pluginContext: PluginContext,
                                @aqp private val dbHelper: OfflineGeocoderDatabase,
                                @aqp private val toaster: MessageSink,
                                @aqp private val dialogFactory: DialogFactory,
                                @aqp private val osmGeoJsonParser: OsmGeoJsonImporter): BaseObservable() {

    @aqq
    private var dialog: AlertDialog? = null

    @get:Bindable
    @set:VisibleForTesting
    var resetting: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(TypeCodes.resetting)
        }

    private fun onPositiveClick(view: View) {
        // Clicks are ignored while a reset runs, so no second reset starts and the dialog stays
        // open until doReset.
        if (!resetting) {
            resetDatabase()
        }
    }

    private fun onNegativeClick(view: View) {
        if (!resetting) {
            dialog?.dismiss()
        }
    }

    private fun resetDatabase() {
        resetting = true
        dbHelper.runAfterReinstall {
            doReset()
        }
    }

    private fun doReset() {
        resetting = false
        dialog?.dismiss()
        toaster.showMessage("Successfully reset database!", Toast.LENGTH_SHORT)
    }

    fun showDialog(@aqp preferenceContext: Context) {
        // Any earlier dialog is dismissed before the reference is replaced or the request is
        // refused.
        dialog?.dismiss()

        // Reset is refused during an import or before the database is ready.
        if (osmGeoJsonParser.isImporting || !dbHelper.isDatabaseReady()) {
            toaster.showMessage("Cannot reset database while an import is in progress", Toast.LENGTH_LONG)
            return
        }


        dialog = dialogFactory.showDialog(
            preferenceContext,
            "Reset Database",
            this,
            pluginContext
        )
        // These listeners replace the default button handlers, so clicks no longer auto-dismiss;
        // dismissal is left to onNegativeClick and doReset.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(::onPositiveClick)
        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener(::onNegativeClick)
    }

}
