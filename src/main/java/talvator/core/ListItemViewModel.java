/*
 * Data-binding view model for one list row. The title and checked state can change, and each
 * setter announces its BR field so bound views refresh. The subtitle, icon and badge are fixed at
 * construction. Every constructor starts the row unchecked, and the shorter constructors leave the
 * icon and badge null.
 */
package talvator.core;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Observable view model for a single list item, holding display-ready data (title, subtitle, icon, badge)
 * and a checked state used to bind UI elements.
 */
public class ListItemViewModel extends BaseObservable {

    private final Drawable icon;
    private String title;
    private final String subtitle;
    private final Integer badgeCount;
    /**
     * A boxed Boolean, so setChecked(null) is stored as given rather than rejected.
     */
    private Boolean checked;

    public ListItemViewModel(String title, String subtitle) {
        this.checked = false;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = null;
        this.badgeCount = null;
    }

    public ListItemViewModel(String title, String subtitle, Drawable icon) {
        this.checked = false;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badgeCount = null;
    }

    public ListItemViewModel(String title, String subtitle, Drawable icon, Integer badgeCount) {
        this.checked = false;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badgeCount = badgeCount;
    }

    @Bindable
    public void setChecked(Boolean checked) {
        this.checked = checked;
        // The notification makes bound views re-read getChecked(); without it they would keep
        // showing the old state.
        notifyPropertyChanged(BR.checked);
    }

    @Bindable
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public Boolean getChecked() {
        return this.checked;
    }

    @Bindable
    public String getSubtitle() {
        return this.subtitle;
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

    @Bindable
    public Drawable getIcon() {
        return icon;
    }

    @Bindable()
    public Integer getBadgeCount() {
        // A missing badge is reported as -1. For example, both the two- and three-argument
        // constructors give -1.
        return this.badgeCount == null ? Integer.valueOf(-1) : this.badgeCount;
    }

    @Bindable()
    public boolean hasSubtitle() {
        // True only for a non-null, non-empty subtitle.
        return this.subtitle != null && !this.subtitle.isEmpty();
    }
}
