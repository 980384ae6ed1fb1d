package talvator.core;

import android.content.DialogInterface;

public interface MultiChoiceListener extends ConfirmCancelListener {
    /**
     * Called when an option is checked or unchecked.
     */
    void toggle(DialogInterface dialog, Integer which, boolean isChecked);
}
