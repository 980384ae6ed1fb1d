/*
 * Data-binding class for the radio_button_row layout: it keeps four radio buttons, each paired
 * with a guideline, plus two bindable variables, member and permissionsEditor, whose setters are
 * left abstract for a subclass. Every inflate and bind overload fills in DataBindingUtil's default
 * component when none is given, then ends in ViewDataBinding's inflateInternal or bind with the
 * radio_button_row layout id, so that id appears only in those calls.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class RadioButtonRowBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioFirst;

    @NonNull
    public final Guideline guidelineFirst;

    @NonNull
    public final RadioButton radioSecond;

    @NonNull
    public final Guideline guidelineSecond;

    @NonNull
    public final RadioButton radioThird;

    @NonNull
    public final Guideline guidelineThird;

    @NonNull
    public final RadioButton radioFourth;

    @NonNull
    public final Guideline guidelineFourth;

    /**
     * Read back by getContactListItem; setMember is the public way to change it.
     */
    @Bindable
    protected ContactListItem member;

    @Bindable
    protected PermissionsEditor permissionsEditor;

    protected RadioButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton radioFirst, Guideline guidelineFirst, RadioButton radioSecond,
            Guideline guidelineSecond, RadioButton radioThird, Guideline guidelineThird,
            RadioButton radioFourth, Guideline guidelineFourth) {
        // The parent constructor runs first, then each view argument is stored in its matching
        // public final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioFirst = radioFirst;
        this.guidelineFirst = guidelineFirst;
        this.radioSecond = radioSecond;
        this.guidelineSecond = guidelineSecond;
        this.radioThird = radioThird;
        this.guidelineThird = guidelineThird;
        this.radioFourth = radioFourth;
        this.guidelineFourth = guidelineFourth;
    }

    @NonNull
    public static RadioButtonRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Shortcut that supplies DataBindingUtil's default component to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RadioButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RadioButtonRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RadioButtonRowBinding>inflateInternal(inflater, ResourceIds.LayoutIds.radio_button_row, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RadioButtonRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false means the inflated view is added to no parent.
        return ViewDataBinding.<RadioButtonRowBinding>inflateInternal(inflater, ResourceIds.LayoutIds.radio_button_row, null, false, component);
    }

    public static RadioButtonRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioButtonRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so the result is cast to this type.
        return (RadioButtonRowBinding)bind(component, view, ResourceIds.LayoutIds.radio_button_row);
    }

    public abstract void setMember(@Nullable ContactListItem member);

    @Nullable
    public ContactListItem getContactListItem() {
        // Getter for member; its name differs from that of the setMember setter.
        return member;
    }

    public abstract void setPermissionsEditor(@Nullable PermissionsEditor permissionsEditor);

    @Nullable
    public PermissionsEditor getPermissionsEditor() {
        return permissionsEditor;
    }
}
