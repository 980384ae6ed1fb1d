/*
 * Inflates the stroke-width dialog layout and binds this factory as the layout's stroke item. It
 * then sets the seek bar to the given progress and returns both the binding and the seek bar.
 */
package talvator.core

import android.view.LayoutInflater
import android.widget.SeekBar

class SeekBarPanelFactory @MemberMarker constructor() {

	fun inflatePanel(
		pluginContext: PluginContext,
		progress: Int,
	): Pair<StrokeWidthDialogBinding, SeekBar> {
		val binding = StrokeWidthDialogBinding.inflate(LayoutInflater.from(pluginContext.context))
		binding.setStrokeItem(this)
		val seekBarWidget = binding.seekBar
		seekBarWidget.progress = progress
		return binding to seekBarWidget
	}

	companion object {
		const val MIN_PROGRESS = 1
		const val MAX_PROGRESS = 100
	}
}
