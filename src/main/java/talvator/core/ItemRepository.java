package talvator.core;

import java.util.List;

/** The source of the external buttons the selection dialog lists. */
public interface ItemRepository {
    void addChangeCallback(Callback callback);

    List<ButtonItem> getItems();

    void reload();

    void setFilter(ItemFilter filter);

    void setQuery(String query);
}
