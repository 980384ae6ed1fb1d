/*
 * Mutable settings record for a layer: text fields such as name, label, subtitle and description,
 * lists of tags, aliases, connection entries and item details, an owner, a version and an enabled
 * flag. Every field has a plain getter and setter with no checks, defaults or copying, so null
 * values and lists shared with the caller pass straight through.
 */
package talvator.core;

import java.util.List;

public class LayerSettings {

    private String label;
    private String subtitle;
    private String name;
    private String description;
    /**
     * Lists here and in aliases, entries and items are kept by reference, so changes the caller
     * makes after setting them appear here too.
     */
    private List<String> tags;
    private String url;
    private String path;
    private List<String> aliases;
    /**
     * Null until setOwner is called.
     */
    private MissionMembers owner;
    private List<ConnectionInfo> entries;
    private List<ItemDetails> items;
    /**
     * A primitive, so it reads false until setEnabled(true) is called.
     */
    private boolean enabled;
    /**
     * Held as a String, so it is neither parsed nor compared numerically here.
     */
    private String version;

    public String getName() {
        return name;
    }

    public List<ItemDetails> getItems() {
        return items;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public MissionMembers getOwner() {
        return owner;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getLabel() {
        return label;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public List<ConnectionInfo> getEntries() {
        return entries;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<ItemDetails> items) {
        this.items = items;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOwner(MissionMembers owner) {
        this.owner = owner;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntries(List<ConnectionInfo> entries) {
        this.entries = entries;
    }

}
