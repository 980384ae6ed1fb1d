// Stand-in for the binding the data-binding compiler generates for image_annotation_edit_text: the edit text and its two models, with no expressions.
package talvator.core;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ImageAnnotationEditTextBinding2 extends ImageAnnotationEditTextBinding {
    public ImageAnnotationEditTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, (EditText) mapBindings(bindingComponent, root, 1, null, null)[0]);
        setRootTag(root);
    }

    @Override
    public void setLabelModel(@Nullable AnnotationStyleDialog labelModel) {
        this.labelModel = labelModel;
    }

    @Override
    public void setRadioGuideModel(@Nullable DrawToolBase radioGuideModel) {
        this.radioGuideModel = radioGuideModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
