/*
 * Mutable holder for one bubble entry: six strings (name, label, description, URL, type, icon)
 * plus a MissionMembers location, each with a plain getter and setter. No field is initialised or
 * checked, so every getter returns null until its setter runs, and setters accept null.
 */
package talvator.core;

public class BubbleInfo {
    private String name;
    private String label;
    private String description;
    private String url;
    private String type;
    private String icon;
    /**
     * Kept by reference, so later changes to the passed object show through getLocation.
     */
    private MissionMembers location;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public MissionMembers getLocation() {
        return location;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(MissionMembers location) {
        this.location = location;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
