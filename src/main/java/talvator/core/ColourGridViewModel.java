package talvator.core;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour grid's blocks and the one picked; a pick is announced as BR.block.
 */
public class ColourGridViewModel extends BaseObservable {
    private List<ColorContrastModel> items = new ArrayList<>();
    private ColorContrastModel selectedColour;

    public List<ColorContrastModel> getItems() {
        return items;
    }

    public void setColours(List<ColorContrastModel> colours) {
        items = colours;
        notifyPropertyChanged(BR.blocks);
    }

    @Bindable
    public ColorContrastModel getSelectedColour() {
        return selectedColour;
    }

    public void select(ColorContrastModel item) {
        selectedColour = item;
        notifyPropertyChanged(BR.block);
    }

    public void clear() {
        items = new ArrayList<>();
        notifyPropertyChanged(BR.blocks);
        select(null);
    }
}
