package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Tells whether this app holds a permission.
 */
public final class PermissionChecker {

    /** Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
