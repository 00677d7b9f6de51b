package abc.abc.abc.os;

import android.content.Context;

/**
 * Stand-in for the ad SDK's offers wall browser settings; there is no wall here to apply them to.
 */
public class OffersBrowserConfig {
    private static OffersBrowserConfig instance;

    public static synchronized OffersBrowserConfig getInstance(Context context) {
        if (instance == null) {
            instance = new OffersBrowserConfig();
        }
        return instance;
    }

    public void setBrowserTitleText(String text) {
    }

    public void setBrowserTitleBackgroundColor(int color) {
    }

    public void setPointsLayoutVisibility(boolean visible) {
    }
}
