/*
 * Mutable bean grouping a title, subtitle, label and a list of BubbleInfo entries, each null until
 * its setter runs. setEntries keeps the caller's own list, so later changes to that list show
 * through getEntries.
 */
package talvator.core;

import java.util.List;

public class ResultGroup {
    private String title;
    private String subtitle;
    private List<BubbleInfo> entries;
    private String label;

    public List<BubbleInfo> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setEntries(List<BubbleInfo> entries) {
        this.entries = entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
