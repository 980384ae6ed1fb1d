// Stand-in for the binding the data-binding compiler generates for annotation_dialog_settings: the opacity and stroke seek bars and their labels follow the dialog.
package talvator.core;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AnnotationDialogSettingsBinding extends AnnotationSettingsBinding implements OnProgressChangedCallback.Listener {
    private final OnProgressChangedCallback opacityCallback = new OnProgressChangedCallback(this, 1);
    private final OnProgressChangedCallback strokeCallback = new OnProgressChangedCallback(this, 2);
    private long dirtyFlags = -1L;

    public AnnotationDialogSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private AnnotationDialogSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, null, null, null, null, null, (AppCompatSeekBar) bindings[1],
                (TextView) bindings[2], (TextView) bindings[4], (AppCompatSeekBar) bindings[3], null, null, null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AnnotationStyleDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AnnotationStyleDialog viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all || fieldId == BR.opacityProgress || fieldId == BR.opacityString
                || fieldId == BR.strokeProgress || fieldId == BR.strokeString) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        AnnotationStyleDialog model = viewModel;
        if (model != null) {
            SeekBarBindingAdapter.setProgress(opacitySeekBar, model.opacityProgress);
            TextViewBindingAdapter.setText(opacityLabel, model.opacityString);
            SeekBarBindingAdapter.setProgress(strokeSeekBar, model.strokeProgress);
            TextViewBindingAdapter.setText(strokeLabel, model.strokeString);
        }
        if ((flags & 0x2L) != 0) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(opacitySeekBar, null, null, opacityCallback, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(strokeSeekBar, null, null, strokeCallback, null);
        }
    }

    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {
        AnnotationStyleDialog model = viewModel;
        if (model == null) {
            return;
        }
        if (sourceId == 1) {
            model.onOpacityProgressChanged(seekBar, progress, fromUser);
        } else {
            model.onStrokeProgressChanged(seekBar, progress, fromUser);
        }
    }
}
