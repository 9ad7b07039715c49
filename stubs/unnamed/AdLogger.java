// Stand-in for the GreedyGame ad SDK's logger: writes to the Android log.
package unnamed;

import android.util.Log;

public final class AdLogger {

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
