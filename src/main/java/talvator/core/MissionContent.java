package talvator.core;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * One content file of a mission. Two items are the same content when their hashes are equal.
 */
public class MissionContent {
    private String uid;
    private String name;
    private String hash;
    private String mimeType;
    private long size;

    public MissionContent(String uid, String name, String hash, long size) {
        this.uid = uid;
        this.name = name;
        this.hash = hash;
        this.size = size;
    }

    /** As the content CoT gives it: name, hash, MIME type and uid. */
    public MissionContent(String name, String hash, String mimeType, String uid) {
        this(uid, name, hash, 0);
        this.mimeType = mimeType;
    }

    /** A mission listing's content entry: id is the uid, title the name and subtitle the hash. */
    public static MissionContent fromSource(BubbleSnapshot source) {
        return new MissionContent(source.getId(), source.getTitle(), source.getSubtitle(), 0);
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHash() {
        return hash;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MissionContent && Objects.equals(hash, ((MissionContent) o).hash);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(hash);
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
