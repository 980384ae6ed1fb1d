package talvator.core;

/** Saves, deletes and renames the external-button assignments of this plug-in. */
public class ItemManager {
    private final HostContext hostContext;
    private final PluginContext pluginContext;

    public ItemManager(HostContext hostContext, PluginContext pluginContext) {
        this.hostContext = hostContext;
        this.pluginContext = pluginContext;
    }

    public String getLabel(ButtonItem item) {
        return item.getTitle();
    }

    public void save(ButtonItem item) {
        item.setSaved(true);
    }

    public void delete(ButtonItem item) {
        item.setSaved(false);
    }

    /** Saves the button for one source only. */
    public void rename(ButtonItem item, String label) {
        item.setSavedFor(label);
    }
}
