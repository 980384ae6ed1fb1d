/*
 * Callback interface for mission content events: additions, removals, downloads, uid changes,
 * permission and role updates, plain messages and errors.
 */
package talvator.core;

import java.io.File;
import java.util.Map;

public interface ContentListener {

    void onContentAdded(MissionManager mission, MissionContent content);

    void onContentRemoved(MissionManager mission, MissionContent content);

    void onPermissionsChanged(Map<String, MissionRole> permissions);

    void onMemberRoleChanged(com.galdetix.android.contact.c contact, MissionRole role);

    void onActionMessage(ContentAction action, String message);

    void onError(ContentAction action, HttpErrorCode err);

    void onDownloaded(MissionManager mission, File file, MissionContent content);

    void onContentsChanged();

    void onRoleChanged(MissionRole role);

    void onMessage(String message);

    void onUidAdded(String uid);

    void onUidRemoved(String uid);

    /**
     * Names the operation that a message or error passed to onActionMessage or onError belongs to.
     */
    enum ContentAction {
        CONTENT_ADDED,
        CONTENT_REMOVED,
        UID_ADDED,
        UID_REMOVED,
        DOWNLOAD,
        GET_PERMISSIONS,
        SET_PERMISSIONS
    }
}
