package abc.abc.abc.os;

import abc.abc.abc.listener.Interface_ActivityListener;

import android.content.Context;

/**
 * Stand-in for the ad SDK's offers wall. There is no ad network here: showOffersWall shows
 * nothing and tells the listener at once that the wall closed.
 */
public class OffersManager {
    private static OffersManager instance;
    private Context context;
    private String customUserId;

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        instance.context = context;
        return instance;
    }

    public void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public void setUsingServerCallBack(boolean usingServerCallBack) {
    }

    public void onAppLaunch() {
    }

    public void showOffersWall(Interface_ActivityListener listener) {
        if (listener != null) {
            listener.onActivityDestroy(context);
        }
    }

    public void onAppExit() {
    }
}
