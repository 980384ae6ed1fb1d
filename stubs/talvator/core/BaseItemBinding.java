// Stand-in for the binding base the data-binding compiler generates for layout external_button_item (CheckableItemBinding's parent).
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class BaseItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final CheckBox checkBox;
    @Nullable
    protected ButtonItem item;

    protected BaseItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, TextView subtitleView, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.checkBox = checkBox;
    }

    public abstract void setItem(@Nullable ButtonItem item);

    @Nullable
    public ButtonItem getItem() {
        return item;
    }

    @NonNull
    public static BaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<BaseItemBinding>inflateInternal(inflater, ResourceIds.LayoutIds.external_button_item,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
