/*
 * Holds one shared file's name, path, count, description, progress, timestamp, MIME type and
 * sender as mutable fields. The constructor reads each value once from a file-sharing service
 * item. After that, the getters and setters work only on these fields, so later changes to the
 * item are not seen here.
 */
package talvator.core;

public class SharedFileInfo {
    private String name;
    private String path;
    private int count;
    private String description;
    private int progress;
    /**
     * Boxed Long, so unlike the int fields it can hold null.
     */
    private Long timestamp;
    private String mimeType;
    private String sender;

    /**
     * Each field is filled from the item once, and the item itself is not kept.
     */
    public SharedFileInfo(com.galdetix.android.filesharing.android.service.b item) {
        this.name = item.f();
        this.path = item.b();
        this.count = item.a();
        this.timestamp = item.h();
        this.mimeType = item.i();
        this.sender = item.j();
        this.progress = item.g();
        this.description = item.e();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public int getProgress() {
        return progress;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSender() {
        return sender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
