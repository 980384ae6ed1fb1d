package talvator.core;

import android.content.DialogInterface;

public final class MultiChoiceAdapter implements DialogInterface.OnMultiChoiceClickListener {

    public final MultiChoiceListener delegate;

    public MultiChoiceAdapter(MultiChoiceListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i, boolean b) {
        // Forwards every click unchanged: i is the item index and b its new checked state.
        delegate.toggle(dialog, i, b);
    }
}
