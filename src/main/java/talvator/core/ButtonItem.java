package talvator.core;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * An external (PTT) button as the selection dialog lists it: whether it is ticked, saved for this
 * plug-in (and for which source), or held by another plug-in.
 */
public class ButtonItem extends BaseObservable {
    private final String name;
    private final String code;
    private final boolean inUse;
    private boolean checked;
    private boolean selected;
    private boolean saved;
    private String savedFor;
    private SelectionCallback paint;
    private SelectionCallback style;
    private SymbolStyle outline;
    private SymbolStyle symbol;

    public ButtonItem(String name, String code, boolean inUse) {
        this.name = name;
        this.code = code;
        this.inUse = inUse;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        return code;
    }

    public boolean isInUse() {
        return inUse;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
        if (!saved) {
            savedFor = null;
        }
    }

    public boolean isSavedFor(String source) {
        return saved && source.equals(savedFor);
    }

    public void setSavedFor(String source) {
        this.saved = true;
        this.savedFor = source;
    }

    public boolean isAssigned() {
        return saved;
    }

    public boolean isAssignedTo(String source) {
        return isSavedFor(source);
    }

    public void setPaint(SelectionCallback paint) {
        this.paint = paint;
    }

    public void setStyle(SelectionCallback style) {
        this.style = style;
    }

    public void setOutline(SymbolStyle outline) {
        this.outline = outline;
    }

    public void setSymbol(SymbolStyle symbol) {
        this.symbol = symbol;
    }
}
