/*
 * Mutable holder for a title, summary, category and keyword list, read and written through plain
 * accessors with no checks.
 */
package talvator.core;

import java.util.List;

public class ContentSummary {

    private List<String> keywords;
    private String category;
    private String summary;
    private String title;

    public List<String> getKeywords() {
        return keywords;
    }

    public String getCategory() {
        return category;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * here, and null is accepted.
     */
    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
