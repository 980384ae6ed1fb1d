package talvator.core

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Handles getting the current input language of the environment
 */
open class InputLanguageProvider @MemberMarker constructor(private val pluginContext: PluginContext) {
    /**
     * Get the current subtype language of input, returns the base language
     * without the region if one is present
     * @return A string representing the IETF BCP 47 language tag
     */
    open fun getCurrentLanguage(): String {
        val inputMethodManager =
            pluginContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val currentLanguage = inputMethodManager?.currentInputMethodSubtype?.languageTag!!
        // Keeps only the base language, e.g. "en-US" becomes "en"; tags without a hyphen pass
        // through.
        return if (currentLanguage.contains("-")) {
            currentLanguage.substringBefore("-")
        } else {
            currentLanguage
        }
    }
}
