/*
 * Binds an AnnotationStyleDialog view model to the annotation dialog layout. It maps the inflated
 * views into a slot array and keeps a bit set of dirty state. On executeBindings it pushes the
 * prompt text, the settings state and the annotation visibility onto the title, the scroll areas
 * and the buttons. Changes arrive through setData or through property notifications from the
 * observed view model; each sets flag bits and requests a rebind. Button clicks return through
 * onClick, which calls toggleSettings or toggleOpacity on the current data. The included settings
 * binding shares the view model, the lifecycle owner, invalidation and each execution pass.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

public class AnnotationDialogBinding extends ImageAnnotationPortraitBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable private static final SparseIntArray VIEW_IDS;

    static {
        // Eleven binding slots in all; slot 3, the body scroll view, hosts the included settings
        // layout, and that layout's binding lands in slot 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(3, new String[]{"annotation_dialog_settings"}, new int[]{6}, new int[]{ResourceIds.LayoutIds.annotation_dialog_settings});
        // Slots 7 to 10 go to views found only by id; none of them takes a bound value.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIds.ViewIds.resizer, 7);
        VIEW_IDS.put(ResourceIds.ViewIds.imageAnnotationWrapper, 8);
        VIEW_IDS.put(ResourceIds.ViewIds.imgAnnotateImage, 9);
        VIEW_IDS.put(ResourceIds.ViewIds.layoutButtons, 10);
    }

    @Nullable
    private final AnnotationSettingsBinding annotationSettingsBinding;
    /**
     * Bit meanings as executeBindings tests them: 0x1 the data object, 0x2 prompt, 0x4
     * settingsEnabled, 0x8 annotationsCurrentlyVisible, 0x10 full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 0x10.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener onOpacityClickListener;
    @Nullable
    private final View.OnClickListener onSettingsClickListener;

    /**
     * Resolves the root's views into the 11-slot array before delegating to the private
     * constructor.
     */
    public AnnotationDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private AnnotationDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Casts each slot to the view type the superclass expects. The slot-to-view order here
        // must match the layout's numbering, or a cast throws ClassCastException.
        super(component, root, 1, (ConstraintLayout)bindings[0], (ScrollView)bindings[2], (ScrollView)bindings[3], (ConstraintLayout)bindings[8], (ImageButton)bindings[4], (DrawImageView)bindings[9], (LinearLayout)bindings[10], (TextView)bindings[1], (View)bindings[7], (ImageButton)bindings[5]);
        // Clears the layout tags that data binding used to locate these views.
        container.setTag(null);
        headerScroll.setTag(null);
        bodyScroll.setTag(null);
        closeButton.setTag(null);
        annotationSettingsBinding = (AnnotationSettingsBinding)bindings[6];
        // Registers the included binding as a child, so its pending state follows this one.
        setContainedBinding(annotationSettingsBinding);
        titleText.setTag(null);
        saveButton.setTag(null);
        setRootTag(root);
        // These numbers are the source ids that onClick switches on: 2 toggles opacity and 1
        // toggles settings.
        onOpacityClickListener = new ClickHandler(this, 2);
        onSettingsClickListener = new ClickHandler(this, 1);
        // Sets the full-invalidation bit, so the first pass writes every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so the check never sees a half-updated flag
        // set.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included settings binding also counts, so the dialog reports
        // pending work until both bindings are bound.
        if (annotationSettingsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already selects every branch in
                // executeBindings.
                dirtyFlags = 0x10L;
        }
        annotationSettingsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data variable is accepted; any other id returns false, telling the caller
        // nothing was set.
        if (BR.data == variableId) {
            setData((AnnotationStyleDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable AnnotationStyleDialog Data) {
        // Observes the new object under local field id 0, which onFieldChange routes to
        // updateViewModelField.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every value from the new object.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included settings binding observes the same lifecycle.
        annotationSettingsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field id 0 is registered, so any other id reports no change.
                return updateViewModelField((AnnotationStyleDialog) object, fieldId);
        }
        return false;
    }
    private boolean updateViewModelField(AnnotationStyleDialog viewModel, int fieldId) {
        // Returning true makes the data-binding base class schedule a rebind; an unknown field id
        // returns false and nothing is redrawn. For example, a prompt change sets 0x2, which
        // selects only the title branches (mask 0x13).
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.prompt) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.settingsEnabled) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.annotationsCurrentlyVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleTextVisibility = 0;
        int headerScrollVisibility = 0;
        int bodyScrollVisibility = 0;
        boolean viewModelAnnotationsVisible = false;
        Drawable saveButtonDrawable = null;
        String viewModelPromptText = null;
        Drawable closeButtonBackground = null;
        boolean saveButtonEnabled = false;
        boolean viewModelSettingsEnabled = false;
        AnnotationStyleDialog viewModel = data;
        boolean viewModelPromptTextIsEmpty = false;

        // Mask 0x1f covers all five bits. Each inner mask adds 0x1 and 0x10 to one property bit,
        // so a new data object or a full invalidation re-reads everything.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 means data, full invalidation or annotationsCurrentlyVisible. The save
            // button image follows annotationsVisible: true picks ic_visible_true and false picks
            // ic_visible_false.
            if ((dirtyFlags & 0x19L) != 0) {
                // With a null view model the defaults above stay in place: annotations off, prompt
                // null, settings off.
                if (viewModel != null) {
                    // read viewModel.annotationsVisible
                    viewModelAnnotationsVisible = viewModel.annotationsVisible;
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelAnnotationsVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.annotationsVisible ? ic_visible_true : ic_visible_false
                saveButtonDrawable = viewModelAnnotationsVisible ? AppCompatResources.getDrawable(saveButton.getContext(), ResourceIds.DrawableIds.ic_visible_true) : AppCompatResources.getDrawable(saveButton.getContext(), ResourceIds.DrawableIds.ic_visible_false);
            }
            // Mask 0x13 means data, full invalidation or prompt. A null prompt counts as not
            // empty, so the title stays VISIBLE with no text; only an empty string hides it, and
            // GONE frees its space.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.promptText
                    viewModelPromptText = viewModel.getPromptText();
                }

                // read viewModel.promptText.isEmpty()
                viewModelPromptTextIsEmpty = (viewModelPromptText) != null ? viewModelPromptText.isEmpty() : false;
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelPromptTextIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel.promptText.isEmpty() ? View.GONE : View.VISIBLE
                titleTextVisibility = viewModelPromptTextIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Mask 0x15 means data, full invalidation or settingsEnabled. Example: settingsEnabled
            // true gives header INVISIBLE, body VISIBLE, close background btn_dark_selected and
            // save disabled; false gives the reverse. INVISIBLE keeps each scroll view's space, so
            // swapping them does not shift the layout.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.settingsEnabled
                    viewModelSettingsEnabled = viewModel.settingsEnabled;
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelSettingsEnabled) {
                            dirtyFlags |= 0x1140L;
                    }
                    else {
                            dirtyFlags |= 0x8a0L;
                    }
                }
                // read viewModel.settingsEnabled ? View.INVISIBLE : View.VISIBLE
                headerScrollVisibility = viewModelSettingsEnabled ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.settingsEnabled ? View.VISIBLE : View.INVISIBLE
                bodyScrollVisibility = viewModelSettingsEnabled ? View.VISIBLE : View.INVISIBLE;
                // read viewModel.settingsEnabled ? btn_dark_selected : btn_dark
                closeButtonBackground = viewModelSettingsEnabled ? AppCompatResources.getDrawable(closeButton.getContext(), ResourceIds.DrawableIds.btn_dark_selected) : AppCompatResources.getDrawable(closeButton.getContext(), ResourceIds.DrawableIds.btn_dark);
                // read !viewModel.settingsEnabled
                saveButtonEnabled = !viewModelSettingsEnabled;
            }
        }
        // Listeners are attached only on full invalidation, because they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeButton.setOnClickListener(this.onSettingsClickListener);
            this.saveButton.setOnClickListener(this.onOpacityClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Hands the same view model, null included, to the included settings binding.
            this.annotationSettingsBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelPromptText);
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.saveButton, saveButtonDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.headerScroll.setVisibility(headerScrollVisibility);
            this.bodyScroll.setVisibility(bodyScrollVisibility);
            ViewBindingAdapter.setBackground(this.closeButton, closeButtonBackground);
            this.saveButton.setEnabled(saveButtonEnabled);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // views.
        executeBindingsOn(annotationSettingsBinding);
    }

    @Override
    public final void onClick(int sourceId, View sourceView) {
        // Reads data at click time, so a click after setData acts on the newest object; when data
        // is null the click does nothing.
        switch(sourceId) {
            // data.toggleSettings
            case 1 : {
                AnnotationStyleDialog data = this.data;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.toggleSettings();
                }
                break;
            }
            // data.toggleOpacity
            case 2 : {
                AnnotationStyleDialog data1 = this.data;
                // data != null
                boolean dataJavaLangObjectNull1 = false;

                dataJavaLangObjectNull1 = (data1) != (null);
                if (dataJavaLangObjectNull1) {
                    data1.toggleOpacity();
                }
                break;
            }
        }
    }
}
