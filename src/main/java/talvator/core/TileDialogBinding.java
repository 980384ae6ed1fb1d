/*
 * Binds tile_dialog_layout to a typed object that exposes its frame and an AtakRecyclerView, along
 * with a bindable SelectionViewModel. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on, and the inflate paths end in
 * ViewDataBinding.inflateInternal with the layout id. bind wraps a view that is already inflated
 * from that layout. setModel is abstract, leaving storage and view refresh to the concrete
 * subclass.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.R;
import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;

public abstract class TileDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AtakRecyclerView recyclerView;
    /**
     * getModel returns this field as it is, so it is null unless the subclass has assigned it.
     */
    @Bindable
    protected SelectionViewModel model;

    protected TileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frame, AtakRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable SelectionViewModel model);

    @Nullable
    public SelectionViewModel getModel() {
        return model;
    }

    @Deprecated
    @NonNull
    public static TileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and no attaching, the inflated root has no parent, and layout params
        // that a parent would supply are not applied.
        return ViewDataBinding.<TileDialogBinding>inflateInternal(inflater, R.layout.tile_dialog_layout, null,
            false, component);
    }

    @NonNull
    public static TileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TileDialogBinding>inflateInternal(inflater, R.layout.tile_dialog_layout, root,
            attachToRoot, component);
    }

    public static TileDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TileDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // cast to this type.
        return (TileDialogBinding)bind(component, view, R.layout.tile_dialog_layout);
    }
}
