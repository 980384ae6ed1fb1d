package talvator.core;

import java.util.List;

/**
 * Told the permissions the user applied in the PermissionsEditor dialog.
 */
public interface PermissionUpdateListener {
    void onPermissionsUpdated(List<UserPermission> permissions);
}
