package x.y.h;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: logs the throwable.
 */
public class v {
    public static void a(Throwable throwable) {
        Log.w("update", throwable);
    }
}
