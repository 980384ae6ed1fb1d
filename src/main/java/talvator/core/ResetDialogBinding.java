package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for reset_database_dialog: the warning, and the progress shown while the database resets.
 */
public abstract class ResetDialogBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressReset;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final TextView resettingDatabaseText;

    @Nullable
    protected DatabaseResetDialog viewModel;

    protected ResetDialogBinding(Object bindingComponent, View root, int localFieldCount,
            ProgressBar progressReset, TextView warningText, TextView resettingDatabaseText) {
        super(bindingComponent, root, localFieldCount);
        this.progressReset = progressReset;
        this.warningText = warningText;
        this.resettingDatabaseText = resettingDatabaseText;
    }

    public abstract void setViewModel(@Nullable DatabaseResetDialog viewModel);

    @NonNull
    public static ResetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return (ResetDialogBinding) inflateInternal(inflater,
                com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.reset_database_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
