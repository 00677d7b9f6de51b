package abc.abc.abc;

import android.content.Context;

/**
 * Stand-in for the ad SDK's AdManager. There is no ad network here: init does nothing.
 */
public class AdManager {
    private static AdManager instance;
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }
}
