package talvator.core;

import java.util.List;

/**
 * Labelled group of data.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class LabelledGroup {

    /**
     * {@link MissionInfo} items which are relevant to this label/group.
     */
    private List<MissionInfo> items;
    /**
     * The label/group.
     */
    private String label;
    /**
     * Description of the group.
     */
    private String description;
    /**
     * Icon to represent the label/group.
     */
    private String iconUrl;

    /**
     * Get the {@link MissionInfo} items for this LabelledGroup.
     * @return {@link MissionInfo} items
     */
    public List<MissionInfo> getItems() {
        // Null until setItems is called. No empty list is created by default, so callers must
        // check before iterating.
        return items;
    }

    /**
     * Get the URL to the icon for this LabelledGroup.
     * @return icon URL; {@code null} could be returned.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Get the description of this LabelledGroup.
     * @return description; {@code null} could be returned.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the label for this LabelledGroup (basically its name).
     * @return label; {@code null} could be returned.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set the {@link MissionInfo} items for this LabelledGroup.
     * @param items the items
     */
    public void setItems(List<MissionInfo> items) {
        // The list is kept by reference, not copied. Later changes the caller makes to it show
        // through getItems.
        this.items = items;
    }

    /**
     * Set the URL to the icon for this LabelledGroup.
     * @param iconUrl the icon URL
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Set the description of this LabelledGroup.
     * @param description the description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set the label for this LabelledGroup.
     * @param label the label
     */
    public void setLabel(String label) {
        // Every setter accepts null, which is why each getter may return null.
        this.label = label;
    }
}
