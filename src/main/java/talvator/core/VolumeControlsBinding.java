/*
 * Data-binding class for the volume controls layout, holding its icon, seek bar and mute button
 * views and a PercentageModel view model. setViewModel is left to a subclass. The static helpers
 * either inflate the layout or bind a view that already exists. The default variants pass
 * DataBindingUtil's default component, while the others take an explicit binding component.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class VolumeControlsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView muteButton;

    protected VolumeControlsBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView icon,
        SeekBar seekBar,
        ImageView muteButton) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.seekBar = seekBar;
        this.muteButton = muteButton;
    }
    /**
     * Marked Bindable so binding expressions can observe the model; the getter may return null.
     */
    @Bindable
    protected PercentageModel viewModel;

    public abstract void setViewModel(@Nullable PercentageModel viewModel);

    @Nullable
    public PercentageModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    @NonNull
    public static VolumeControlsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<VolumeControlsBinding>inflateInternal(inflater, ResourceIds.LayoutIds.volume_controls, null, false, component);
    }

    @NonNull
    public static VolumeControlsBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VolumeControlsBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VolumeControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VolumeControlsBinding>inflateInternal(inflater, ResourceIds.LayoutIds.volume_controls, root, attachToRoot, component);
    }

    @Deprecated
    public static VolumeControlsBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with the volume_controls layout id and casts the
        // result to this binding type.
        return (VolumeControlsBinding) bind(component, view, ResourceIds.LayoutIds.volume_controls);
    }

    public static VolumeControlsBinding bindDefault(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
