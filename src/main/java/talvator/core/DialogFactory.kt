/*
 * Shows a modal dialog whose body is a ResetDialogBinding layout bound to a DatabaseResetDialog
 * view model.
 */
package talvator.core

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

class DialogFactory @MemberMarker constructor() {
    private fun inflateView(
        resetDatabaseDialog: DatabaseResetDialog, pluginContext: PluginContext
    ): View {
        // The layout is inflated with the plugin's context, while the dialog itself is built with
        // the caller's preferenceContext.
        val binding = ResetDialogBinding.inflate(LayoutInflater.from(pluginContext.getContext()))
        binding.setViewModel(resetDatabaseDialog)
        return binding.getRoot()
    }

    fun showDialog(
        preferenceContext: Context,
        title: String,
        resetDatabaseDialog: DatabaseResetDialog,
        pluginContext: PluginContext
    ): AlertDialog {
        // Both buttons have null listeners, so they only dismiss the dialog. The dialog cannot be
        // cancelled with back or an outside tap, and it is returned already showing.
        return AlertDialog.Builder(preferenceContext).setView(
            inflateView(
                resetDatabaseDialog, pluginContext
            )
        ).setTitle(title).setNegativeButton(android.R.string.cancel, null).setPositiveButton(
            android.R.string.ok, null
        ).setCancelable(false).show()
    }

}
