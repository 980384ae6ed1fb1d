package talvator.core

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater

/**
 * Opens a dialog with controls for setting the % value for an arbitrary setting.
 */
fun showVolumeDialog(
    pluginContext: Context,
    context: Context,
    title: String,
    initialValue: Int,
    onVolumeChanged: (Int) -> Unit
) {
    val model = PercentageModel()
    // The starting value is kept in initialValue so that OK can tell whether it changed.
    model.value = initialValue
    val binding = VolumeControlsBinding.inflateDefault(LayoutInflater.from(pluginContext))
    binding.setViewModel(model)
    val dp16 = DensityUtils.dpToPixels(16, context)
    val dp8 = DensityUtils.dpToPixels(8, context)
    // The padding is 8dp on the sides, 16dp on top and none at the bottom.
    binding.getRoot().setPadding(dp8, dp16, dp8, 0)
    AlertDialog.Builder(context)
        .setTitle(title)
        .setView(binding.getRoot())
        .setCancelable(true)
        .setPositiveButton(android.R.string.ok,
            DialogInterface.OnClickListener { dialog, which -> if (model.value != initialValue) onVolumeChanged(model.value) })
        .create()
        .show()
}
