/*
 * Holds a bindable list of items and the selected item for data binding. When a selection is set
 * with notify on, each registered RequestCallback receives the item's title and subtitle, the item
 * itself and this model.
 */
package talvator.core;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;

public class SelectionViewModel extends BaseObservable {

    private List<ListItemViewModel> items;
    private ListItemViewModel selected;
    public boolean loading;
    private final List<RequestCallback> listeners = new ArrayList<>();

    public SelectionViewModel() {
        this.loading = false;
    }

    public void removeListener(RequestCallback listener) {
        listeners.remove(listener);
    }

    public void setItems(List<ListItemViewModel> items) {
        this.items = items;
        this.notifyPropertyChanged(BR.items);
    }

    /**
     * notify is a boxed Boolean, so passing null throws on unboxing. When it is true, selected
     * must not be null because its title and subtitle are read. Binding observers are told before
     * the callbacks run.
     */
    public void setSelected(ListItemViewModel selected, Boolean notify) {
        this.selected = selected;
        this.notifyPropertyChanged(BR.selected);
        if (notify) {
            notifyListeners(selected.getTitle(), selected.getSubtitle());
        }
    }

    public void addListener(RequestCallback listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Listeners are called in the order they were added; the subtitle arrives in the parameter
     * named authCode.
     */
    private void notifyListeners(String name, String authCode) {
        listeners.forEach(listener -> notifyListener(name, authCode, listener));
    }

    private void notifyListener(String name, String authCode, RequestCallback listener) {
        listener.onComplete(name, authCode, selected, this);
    }

    @Bindable
    public List<ListItemViewModel> getItems() {
        return items;
    }

    @Bindable
    public ListItemViewModel getSelected() {
        return selected;
    }
}
