package talvator.core;

import android.content.DialogInterface;

public interface SingleChoiceListener extends ConfirmCancelListener {
    /**
     * Called when a single option is chosen. which carries that selection.
     */
    void select(DialogInterface dialog, Integer which);
}
