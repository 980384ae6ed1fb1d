/*
 * Data-binding class for the stroke_width_dialog layout with a seek bar, a value text, a title
 * text and one bindable variable, strokeItem, typed as SeekBarPanelFactory. The shorter inflate
 * and bind forms add the default component and pass through to inflateInternal or the base bind
 * with this layout's id.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class StrokeWidthDialogBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView titleText;

    /**
     * Changed through the abstract setStrokeItem and read back by getStrokeItem.
     */
    @Bindable
    protected SeekBarPanelFactory strokeItem;

    protected StrokeWidthDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar seekBar, TextView valueText, TextView titleText) {
        // The parent constructor runs first, then the three views are kept in their final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.titleText = titleText;
    }

    @NonNull
    public static StrokeWidthDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StrokeWidthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a root and without attaching, via the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StrokeWidthDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StrokeWidthDialogBinding>inflateInternal(inflater, ResourceIds.LayoutIds.stroke_width_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static StrokeWidthDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false mean the inflated view is not placed in any parent.
        return ViewDataBinding.<StrokeWidthDialogBinding>inflateInternal(inflater, ResourceIds.LayoutIds.stroke_width_dialog, null, false, component);
    }

    public static StrokeWidthDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StrokeWidthDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding returned by the base bind to this type.
        return (StrokeWidthDialogBinding)bind(component, view, ResourceIds.LayoutIds.stroke_width_dialog);
    }

    public abstract void setStrokeItem(@Nullable SeekBarPanelFactory strokeItem);

    @Nullable
    public SeekBarPanelFactory getStrokeItem() {
        return strokeItem;
    }
}
