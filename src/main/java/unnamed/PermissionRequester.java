package unnamed;

import android.app.Activity;

/**
 * Asks the user for runtime permissions (API 23+); the result reaches the activity's
 * onRequestPermissionsResult.
 */
public final class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
