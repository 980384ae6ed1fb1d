/*
 * Mutable holder for four text labels: name, title, description and summary, each with a plain
 * getter and setter and no validation. Every field starts null and stays null until its setter is
 * called, and the setters accept null as well.
 */
package talvator.core;

public class Labels {

    private String summary;
    private String name;
    private String description;
    private String title;

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
