package x.y.h;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the ad SDK's app-info helper: the installed versionCode.
 */
public class an {
    public static int a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
