/*
 * Mutable record of one snapshot: an id, a tag list, title, subtitle, image and thumbnail URLs,
 * author name, description and a long timestamp, each with a plain getter and setter and no
 * checks. Strings and the list start as null and the timestamp as 0, so callers must tell an unset
 * value from a real one themselves.
 */
package talvator.core;

import java.util.List;

public class BubbleSnapshot {
    private String id;
    /**
     * setTags keeps the caller's list object and getTags returns that same object, so changes made
     * through either side are shared.
     */
    private List<String> tags;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String thumbnailUrl;
    private String authorName;
    private String description;
    /**
     * No unit is fixed here; whatever value the caller stores is returned unchanged.
     */
    private long timestamp;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
}
