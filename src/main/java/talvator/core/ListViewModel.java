/*
 * Data-binding view model over a repository of button items. The constructor subscribes to
 * repository changes, and each change replaces the cached list and fires a bound-property change
 * so views re-read it. Filter, query and reload requests go straight to the repository. Save,
 * delete and rename go through an ItemManager and then notify every registered ItemListener with
 * the affected item. Lookups search the cached list, so they reflect the repository as of its last
 * change callback.
 */
package talvator.core;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ListViewModel extends BaseObservable {
	public static final String EMPTY_STRING = "";
	private final ItemRepository repository;
	private List<ButtonItem> items;
	private final List<ItemListener> listeners = new ArrayList<>();
	private final ItemManager itemManager;

	public ListViewModel(ItemRepository repository, HostContext hostContext, PluginContext pluginContext) {
		this.repository = repository;
		this.itemManager = new ItemManager(hostContext, pluginContext);
		repository.addChangeCallback(this::onSourceChanged);
		items = repository.getItems();
	}

	private void discardItem(ButtonItem i) {
		// Deleting before deselecting means listeners are notified while the item still reports
		// itself selected.
		deleteItem(i);
		i.setSelected(false);
	}

	private static boolean matchesName(String name, ButtonItem i) {
		return i.getName().equals(name);
	}

	private static boolean matchesNameAndCode(String name, String code, ButtonItem i) {
		return i.getName().equals(name) && i.getCode().equals(code);
	}

	/**
	 * Both notify helpers call onItemChanged, so listeners cannot tell an added item from an
	 * updated one.
	 */
	private static void notifyAdded(ButtonItem bi, ItemListener listener) {
		listener.onItemChanged(bi);
	}

	private static void notifyUpdated(ButtonItem bi, ItemListener listener) {
		listener.onItemChanged(bi);
	}

	public void deselectAll() {
		// Each selected item is deleted, marked unsaved and deselected, and listeners are notified
		// once per item.
		items.stream()
			.filter(ButtonItem::isSelected)
			.forEach(this::discardItem);
	}

	public Optional<ButtonItem> findByName(String name) {
		// Matching uses String.equals, so it is case-sensitive and returns the first hit in list
		// order, or empty when none match.
		return items.stream()
			.filter(i -> matchesName(name, i))
			.findFirst();
	}

	/**
	 * The code argument is compared against each item's code.
	 */
	public Optional<ButtonItem> findByNameAndCode(String name, String code) {
		return items.stream()
			.filter(i -> matchesNameAndCode(name, code, i))
			.findFirst();
	}

	@Bindable
	public List<ButtonItem> getItems() {
		return items;
	}

	public String getLabel(ButtonItem i) {
		return itemManager.getLabel(i);
	}

	public void removeListener(ItemListener listener) {
		listeners.remove(listener);
	}

	public void reload() {
		repository.reload();
	}

	public void notifyListeners(ButtonItem bi) {
		// Listeners run in registration order on the calling thread; a listener added twice is
		// called twice, and removeListener drops only one occurrence.
		listeners.forEach(l -> notifyAdded(bi, l));
	}

	/**
	 * Replaces the list reference and then fires BR.externalButtons, so bound views re-read getItems.
	 */
	public void onSourceChanged() {
		items = repository.getItems();
		notifyPropertyChanged(BR.externalButtons);
	}

	public void setFilter(ItemFilter filter) {
		repository.setFilter(filter);
	}

	public void setQuery(String query) {
		repository.setQuery(query);
	}

	public void setPaint(ButtonItem i, SelectionCallback callback) {
		i.setPaint(callback);
	}

	public void setOutline(ButtonItem i, SymbolStyle outline) {
		i.setOutline(outline);
	}

	public void deleteItem(ButtonItem i) {
		itemManager.delete(i);
		// The unsaved flag is set after the manager delete and before listeners run, so listeners
		// already see the item as unsaved.
		i.setSaved(false);
		notifyListeners(i);
	}

	public void saveItem(ButtonItem i) {
		itemManager.save(i);
		notifyListeners(i);
	}

	public void renameItem(ButtonItem i, String label) {
		itemManager.rename(i, label);
		listeners.forEach(l -> notifyUpdated(i, l));
	}

	public void setStyle(ButtonItem i, SelectionCallback callback) {
		i.setStyle(callback);
	}

	public void setSymbol(ButtonItem i, SymbolStyle symbol) {
		i.setSymbol(symbol);
	}

	public void addListener(ItemListener listener) {
		listeners.add(listener);
	}
}
