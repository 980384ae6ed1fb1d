package talvator.core;

import android.content.DialogInterface;

public final class MultiChoiceAdapter implements DialogInterface.OnMultiChoiceClickListener {

    public final MultiChoiceListener delegate;

    public MultiChoiceAdapter(MultiChoiceListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Forwards every click unchanged: which is the item index and isChecked its new checked state.
        delegate.toggle(dialog, which, isChecked);
    }
}
