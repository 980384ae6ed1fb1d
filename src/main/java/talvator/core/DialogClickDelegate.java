/*
 * Adapts a dialog click listener so each click's dialog and item index are passed unchanged to a
 * SingleChoiceListener's select method.
 */
package talvator.core;

import android.content.DialogInterface;

/**
 * Forwards dialog clicks to a {@link SingleChoiceListener}
 */
public final class DialogClickDelegate implements DialogInterface.OnClickListener {
    public final SingleChoiceListener delegate;

    public DialogClickDelegate(SingleChoiceListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.delegate.select(dialog, which);
    }
}
