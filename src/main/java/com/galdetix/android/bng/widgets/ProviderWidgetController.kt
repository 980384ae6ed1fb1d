/*
 * Shows a text widget whose layout and styling follow a named reference widget, and copies its
 * text to the clipboard through an action installed on the widget. onCreate must run first,
 * because it calls the superclass and then sets up style, listeners, description, colours and the
 * copy action. setLabel and updateText both end in updateText, which may break the displayed text
 * onto two lines but stores the text as received in currentText. getText and the copy action both
 * read currentText.
 */
package com.galdetix.android.bng.widgets

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import atak.core.akm
import talvator.core.Logger2
import talvator.core.MarkerColor
import com.galdetix.android.gbr.facade.ui.widgets.PluginTextWidget
import com.galdetix.android.maps.MapView

class ProviderWidgetController(
    name: String,
    private val maxLength: Int,
    private val referenceWidgetName: String,
    private val colour1: MarkerColor,
    private val colour2: MarkerColor,
    logger: Logger2,
) : PluginTextWidget(name, logger) {

    /**
     * Kept only for the debug message in setLabel.
     */
    private val widgetName = name
    /**
     * Starts empty, so getText returns "" until the first update.
     */
    private var currentText = ""

    override fun onCreate(context: Context?, intent: Intent?, mapView: MapView?) {
        // The superclass call comes first; the setup steps below work on textWidget, layoutWidget
        // and referenceWidget.
        super.onCreate(context, intent, mapView)
        applyTextStyle()
        addReferenceListeners(referenceWidgetName)
        setDescription(referenceWidgetName)
        setColors(colour1, colour2)
        installCopyAction()
        textWidget.a_(true)
    }

    override fun setLabel(text: String) {
        logger.logDebug(TAG, "Updating text of $widgetName: $text")
        updateText(text)
    }

    public override fun updateText(text: String) {
        var updatedText = text
        // Wrapping happens only when the measured text is wider than the widget. For example,
        // "1.1, 2.2, 3.3, 4.4" becomes "1.1, 2.2,\n3.3, 4.4". Text that fits is shown unchanged.
        if (measureText(text) > widgetWidth) {
            updatedText = wrapCoordinates(text)
        }
        // Stores the text as given, so getText and the clipboard copy do not see the inserted line
        // break.
        currentText = text
        textWidget.b(updatedText)
    }

    override fun getText() = currentText

    private fun applyTextStyle() {
        setItemText(maxLength, referenceWidgetName)
        val referencePadding = findTextWidget(referenceWidgetName).K()
        textWidget.b(referencePadding[0], 2F, referencePadding[2], 2F)
        // Only the reference named SelfCoordinateText takes the branch that passes WRAP_LINES (3).
        // Any other reference name takes the single-argument call.
        if (referenceWidgetName == SelfCoordinateText) {
            layoutWidget.b(WRAP_LINES, textWidget)
        } else {
            layoutWidget.a(textWidget)
        }

        textWidget.f(referenceWidget.I())
    }

    private fun installCopyAction() {
        textWidget.a(akm.c { copyTextToClipboard(this) })
    }

    companion object {
        private val TAG = ProviderWidgetController::class.simpleName
        private const val WRAP_LINES = 3
        private const val SelfCoordinateText =
            "Self Coordinate Text"
        private const val CLIP_LABEL = "Location"

        private fun copyTextToClipboard(provider: ProviderWidgetController) {
            // The match ignores case, so "Out Of Area" also blocks the copy. In that case a toast
            // is shown and the clipboard is left unchanged.
            if(provider.currentText.contains("out of area", ignoreCase = true)) {
                Toast.makeText(provider.pluginConfig.context, "Can't copy text - out of area", Toast.LENGTH_LONG).show()
                return
            }
            val clipboard =
                provider.pluginConfig.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText(
                CLIP_LABEL, stripHeaderLine(provider.currentText)
            )
            clipboard?.setPrimaryClip(clip)

            // Display a toast for older devices
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Toast.makeText(
                    provider.pluginConfig.context,
                    "Copied to clipboard",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * Drops everything up to and including the first '\n'. For example, "Grid\nA, B" becomes
         * "A, B", and text without a newline is returned as is. Because currentText never holds
         * the wrap break, only a real header line is removed.
         */
        private fun stripHeaderLine(text: String): String {
            val firstNewline = text.indexOf('\n')
            if (firstNewline != -1) {
                return text.substring(startIndex = firstNewline + 1)
            }
            return text
        }

        /**
         * Applies a line break between each of the coordinate pairs in the widgets.
         */
        private fun wrapCoordinates(text: String): String {
            // Text is rebuilt only when it splits into exactly four parts on ", ". Three or five
            // parts return the input unchanged.
            val split = text.split(", ")
            if (split.size == 4) {
                return "${split[0]}, ${split[1]},\n${split[2]}, ${split[3]}"
            }
            return text
        }
    }
}
