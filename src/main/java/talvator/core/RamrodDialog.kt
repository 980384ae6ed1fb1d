/*
 * Shows an editor for the stored ramrod word and saves the typed text to the repository when Save
 * is pressed. Each call to show builds a new dialog, dismissing any earlier one. It attaches a
 * text watcher that, on each edit, enables Save only for an empty entry or exactly ten characters
 * with no character used twice. The same watcher shows a warning label while any character
 * repeats. The Save button exists only once the dialog is shown, so it is looked up then and the
 * rule is applied again to the loaded text.
 */
package talvator.core

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.galdetix.android.bng.plugin.ResourceIds.StringResourceIds

@Registered
class RamrodDialog @MemberMarker constructor(
    private val pluginContext: PluginContext,
    private val repository: PreferencesRepository
) : BaseObservable() {
    private var dialog: AlertDialog? = null

    private var input: EditText? = null

    private var warningView: TextView? = null

    private var saveButton: Button? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            // Receives the text as it was before the edit; onTextChanged then runs the same check
            // on the new text, so the final state follows the new text.
            updateSaveEnabled(charSequence)
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            updateSaveEnabled(charSequence)
            if (hasRepeatedChars(charSequence)) {
                warningView?.visibility = View.VISIBLE
            } else {
                warningView?.visibility = View.INVISIBLE
            }
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }

    private fun attachTextWatcher() {
        input?.addTextChangedListener(textWatcher)
    }

    private fun updateSaveEnabled(charSequence: CharSequence?) {
        // For example, "" and "0123456789" enable Save, while "0012345678" (a repeated 0) or any
        // nine-character entry disable it.
        saveButton?.setEnabled(
            !hasRepeatedChars(charSequence) && (charSequence != null && charSequence.length == MIN_LENGTH || (charSequence != null && charSequence.length == REQUIRED_LENGTH))
        )
    }

    /**
     * Counts each character's occurrences across the whole text case-sensitively, so "aA" has no
     * repeat while "abca" has one; null counts as no repeat.
     */
    private fun hasRepeatedChars(charSequence: CharSequence?): Boolean {
        var hasRepeatedChars = false
        if (charSequence != null) {
            val chArray = charSequence.toString().toCharArray()
            for (ch in chArray) {
                var count = 0
                for (i in 0..<charSequence.length) {
                    if (charSequence.get(i) == ch) {
                        count++
                    }
                }
                if (count > 1) {
                    hasRepeatedChars = true
                }
            }
        }
        return hasRepeatedChars
    }

    fun show(context: Context) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // Cleared so that edits made while the stored word is loaded do not touch the button of a
        // dismissed dialog.
        saveButton = null

        val inflater = pluginContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = RamrodWodPrefDialogBinding.inflate(inflater)
        input = binding.editText
        // Attached before setText so that loading the stored word already runs the checks.
        attachTextWatcher()
        input?.setText(repository.getRamrodWord())
        warningView = binding.textView
        val builder = AlertDialog.Builder(context)
            .setTitle(pluginContext.getString(StringResourceIds.ramrod_dialog_title))
            .setView(binding.getRoot())
            .setPositiveButton(pluginContext.getString(StringResourceIds.ramrod_dialog_save),
                DialogInterface.OnClickListener { dialog, which ->
                    repository.setRamrodWord(input?.getText().toString())
                })
            .setNegativeButton(android.R.string.cancel, null)
        dialog = builder.show()
        // getButton yields the button only after show has created the dialog, hence this lookup
        // after show and the explicit update below.
        saveButton = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)

        updateSaveEnabled(input?.getText())
    }

    companion object {
        private const val MIN_LENGTH = 0
        private const val REQUIRED_LENGTH = 10
    }
}
