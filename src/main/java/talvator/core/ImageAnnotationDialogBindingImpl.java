/*
 * Binds the annotation dialog layout to an AnnotationStyleDialog model: it keeps the views found
 * by mapBindings, observes the model, and pushes prompt text, the annotation-visibility icon and
 * the settings-mode state into the views. Changes are recorded as bits in mDirtyFlags (0x1 model,
 * 0x2 annotation visibility, 0x4 settings, 0x8 prompt, 0x10 full refresh); executeBindings takes
 * and clears them and updates only the views whose masks overlap. Clicks on the back and close
 * buttons go through ClickHandler ids 1 and 2 into onClick, which calls the model. The included
 * settings layout is a child binding that receives the same model, lifecycle owner and
 * invalidation.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ImageAnnotationDialogBindingImpl extends ImageAnnotationDialogBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // Twelve binding slots; slot 3, the lower scroll view, contains the included settings
        // layout, whose binding goes in slot 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(3, new String[] {"annotation_dialog_settings"}, new int[] {6}, new int[] {com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.annotation_dialog_settings});
        // Views listed here are found by id and put in slots 7 to 11.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.guideline2, 7);
        viewIdToIndex.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.resizer, 8);
        viewIdToIndex.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.imageAnnotationWrapper, 9);
        viewIdToIndex.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.imgAnnotateImage, 10);
        viewIdToIndex.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.layoutButtons, 11);
    }

    // views
    @Nullable
    private final AnnotationSettingsBinding annotationDialogSettings;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callbackTwo;
    @Nullable
    private final android.view.View.OnClickListener callbackOne;

    public ImageAnnotationDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in the slot order declared
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
    }
    private ImageAnnotationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration slot 0
        // used by setModel.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageButton) bindings[4]
            , (com.galdetix.android.gbr.facade.image.annotation.DrawImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            );
        this.contentLayout.setTag(null);
        this.scrollTop.setTag(null);
        this.scrollBottom.setTag(null);
        this.backButton.setTag(null);
        this.annotationDialogSettings = (AnnotationSettingsBinding) bindings[6];
        setContainedBinding(this.annotationDialogSettings);
        this.titleText.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        this.callbackTwo = new ClickHandler(this, 2);
        this.callbackOne = new ClickHandler(this, 1);
        // Replaces the all-ones initial flags with 0x10, so the first pass sets the listeners and
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        annotationDialogSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (annotationDialogSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((talvator.core.AnnotationStyleDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable talvator.core.AnnotationStyleDialog Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        annotationDialogSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((talvator.core.AnnotationStyleDialog) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its dirty bit; BR._all marks the whole model (0x1), so every
     * model-dependent view refreshes. Returning true tells the framework that a rebind is needed.
     */
    private boolean onChangeModel(talvator.core.AnnotationStyleDialog Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.annotationsCurrentlyVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.settingsEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.prompt) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being updated sets new bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        talvator.core.AnnotationStyleDialog model = this.model;
        String modelPromptText = null;
        int titleTextVisibility = 0;
        Drawable visibilityButtonDrawable = null;
        Drawable actionButtonBackground = null;
        int scrollViewTopVisibility = 0;
        int scrollViewBottomVisibility = 0;
        boolean visibilityButtonEnabled = false;

        // Each mask is the set of bits a value depends on: 0x19 for the prompt (model, prompt,
        // refresh), 0x13 for the visibility icon (model, annotation visibility, refresh), 0x15 for
        // settings (model, settings, refresh).
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    modelPromptText = model.getPromptText();
                }
                // A null prompt counts as not empty, so the title stays VISIBLE with null text;
                // only an empty string hides it with GONE.
                boolean modelPromptTextEmpty = false;
                if (modelPromptText != null) {
                    modelPromptTextEmpty = modelPromptText.isEmpty();
                }
                dirtyFlags |= modelPromptTextEmpty ? 0x400L : 0x200L;
                titleTextVisibility = modelPromptTextEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                boolean modelAnnotationsVisible = false;
                if (model != null) {
                    modelAnnotationsVisible = model.annotationsVisible;
                }
                dirtyFlags |= modelAnnotationsVisible ? 0x4000L : 0x2000L;
                // The icon follows model.annotationsVisible, which is taken as false when there is
                // no model.
                visibilityButtonDrawable = AppCompatResources.getDrawable(this.closeButton.getContext(),
                        modelAnnotationsVisible ? com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.ic_visible_true
                                : com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.ic_visible_false);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                boolean modelSettingsEnabled = false;
                if (model != null) {
                    modelSettingsEnabled = model.settingsEnabled;
                }
                dirtyFlags |= modelSettingsEnabled ? 0x1140L : 0x8a0L;
                actionButtonBackground = AppCompatResources.getDrawable(this.backButton.getContext(),
                        modelSettingsEnabled ? com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.btn_dark_selected
                                : com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.btn_dark);
                // Settings on: top scroll view INVISIBLE, bottom one VISIBLE, back button with the
                // selected background, close button disabled; settings off reverses all four.
                scrollViewTopVisibility = modelSettingsEnabled ? View.INVISIBLE : View.VISIBLE;
                scrollViewBottomVisibility = modelSettingsEnabled ? View.VISIBLE : View.INVISIBLE;
                visibilityButtonEnabled = !modelSettingsEnabled;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.scrollTop.setVisibility(scrollViewTopVisibility);
            this.scrollBottom.setVisibility(scrollViewBottomVisibility);
            ViewBindingAdapter.setBackground(this.backButton, actionButtonBackground);
            this.closeButton.setEnabled(visibilityButtonEnabled);
        }
        // The listeners are final, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(this.callbackOne);
            this.closeButton.setOnClickListener(this.callbackTwo);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.annotationDialogSettings.setViewModel(model);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelPromptText);
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, visibilityButtonDrawable);
        }
        // Runs the included binding's pending updates after this one, whether or not any bit was
        // set here.
        executeBindingsOn(annotationDialogSettings);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        talvator.core.AnnotationStyleDialog model = this.model;
        if (model != null) {
            switch(sourceId) {
                case 2 : {
                    model.toggleOpacity();
                    break;
                }
                case 1 : {
                    model.toggleSettings();
                    break;
                }
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
