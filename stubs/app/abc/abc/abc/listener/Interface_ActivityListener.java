package abc.abc.abc.listener;

import android.content.Context;

/**
 * Stand-in for the ad SDK's listener that hears when the offers wall closes.
 */
public interface Interface_ActivityListener {
    void onActivityDestroy(Context context);
}
