/*
 * Asks the user for a preference file name and passes it to preferenceExporter, along with the
 * non-exportable preference list and the plugin name and package. showDialog builds and shows an
 * AlertDialog whose view is inflated with pluginContext's inflater. setupNameInput then keeps Save
 * disabled while the name field is empty.
 */
package talvator.core

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.galdetix.android.gbr.facade.ResourceIds

internal class ExportNameDialog(
    private val pluginContext: PluginContext,
    private val preferenceExporter: PreferenceExporter,
) {
    /**
     * Only the latest dialog is kept; showDialog dismisses any earlier one before replacing it, so
     * repeat calls do not stack dialogs.
     */
    private var dialog: AlertDialog? = null

    fun showDialog(
        context: Context,
        listOfNonExportablePrefs: List<String>,
        pluginName: String,
        pluginPackage: String,
    ) {
        dialog?.dismiss()

        val layoutInflater = pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ExportPreferenceBinding.inflate(layoutInflater)

        dialog = AlertDialog.Builder(context)
            .setTitle("Name the preference file")
            .setView(binding.root)
            .setPositiveButton("Save") { _, _ ->
                val editText = dialog?.findViewById<View>(ResourceIds.ViewIds.prefsNameInput) as EditText
                // The name is read when Save is clicked, so the export gets whatever text the
                // field holds at that moment.
                preferenceExporter.exportPreferences(editText.text.toString(), listOfNonExportablePrefs, pluginName, pluginPackage)
            }
            .setNegativeButton("Cancel") { _, _ ->
                dialog?.dismiss()
            }
            .setOnCancelListener {
                dialog?.dismiss()
            }
            .create()

        dialog?.show()
        // Runs after show() because an AlertDialog's buttons and content views are only available
        // once it is shown.
        setupNameInput()
    }

    private fun setupNameInput() {
        val editText = dialog?.findViewById<View>(ResourceIds.ViewIds.prefsNameInput) as EditText

        // Save starts disabled because the field starts empty; afterTextChanged enables it again
        // for any non-empty text, for example a single space.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !TextUtils.isEmpty(
                    editable,
                )
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
    }
}
