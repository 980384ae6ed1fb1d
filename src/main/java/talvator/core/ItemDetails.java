/*
 * Mutable holder for a BubbleSnapshot source plus a title and a summary string. All three start
 * null until set.
 */
package talvator.core;

public class ItemDetails {
    private BubbleSnapshot source;
    private String title;
    private String summary;

    public String getSummary() {
        return summary;
    }

    public BubbleSnapshot getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSource(BubbleSnapshot source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
