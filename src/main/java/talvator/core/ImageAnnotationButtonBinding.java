/*
 * Binds the image_annotation_button layout to a typed object that exposes its button, scroll view,
 * container and icon, along with two bindable models: a DrawToolBase item and an
 * AnnotationStyleDialog style. Inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and the inflate paths end in
 * ViewDataBinding.inflateInternal with the layout id. bind wraps a view that is already inflated.
 * The setters are abstract, so the concrete subclass decides how a new model is stored and how the
 * views are refreshed.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.R;

public abstract class ImageAnnotationButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    /**
     * The getters return these fields as they are, so each is null unless the subclass has
     * assigned it.
     */
    @Bindable
    protected DrawToolBase itemModel;
    @Bindable
    protected AnnotationStyleDialog styleModel;

    protected ImageAnnotationButtonBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button button, ScrollView scrollView, LinearLayout container,
            ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.scrollView = scrollView;
        this.container = container;
        this.icon = icon;
    }

    public abstract void setStyleModel(@Nullable AnnotationStyleDialog styleModel);

    public abstract void setItemModel(@Nullable DrawToolBase itemModel);

    @Nullable
    public AnnotationStyleDialog getStyleModel() {
        return styleModel;
    }

    @Nullable
    public DrawToolBase getItemModel() {
        return itemModel;
    }

    @Deprecated
    @NonNull
    public static ImageAnnotationButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageAnnotationButtonBinding>inflateInternal(inflater, R.layout.image_annotation_button, root,
            attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ImageAnnotationButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and no attaching, the returned root view has no parent until the caller
        // adds it.
        return ViewDataBinding.<ImageAnnotationButtonBinding>inflateInternal(inflater, R.layout.image_annotation_button, null,
            false, component);
    }

    public static ImageAnnotationButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageAnnotationButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // cast to this type.
        return (ImageAnnotationButtonBinding)bind(component, view, R.layout.image_annotation_button);
    }

    @NonNull
    public static ImageAnnotationButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageAnnotationButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
