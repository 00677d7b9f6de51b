/*
 * Robolectric tests of how AppUpdateInfo reads an update reply. A status c of 0 with vc 2 fills
 * the version, name, tips and URL. The other replies tried leave the code 0 and the URL and tips
 * null.
 */
package abc.abc.abc.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a reply with status c and version code vc; the URL, the name "1.1" and the tips are
     * fixed.
     */
    private static String answer(int c, int vc) {
        return "{\"c\":" + c + ",\"d\":{\"url\":\"http://127.0.0.1/u.apk\",\"vc\":" + vc
                + ",\"vn\":\"1.1\",\"tips\":\"修复问题\"}}";
    }

    @Test
    public void newerVersionFillsTheFields() {
        AppUpdateInfo info = new AppUpdateInfo(context, answer(0, 2));
        assertEquals(2, info.getVersionCode());
        assertEquals("1.1", info.getVersionName());
        assertEquals("修复问题", info.getUpdateTips());
        assertEquals("http://127.0.0.1/u.apk", info.getUrl());
    }

    @Test
    public void sameVersionErrorCodeOrBadTextLeaveItEmpty() {
        // Covers vc 1, status 1, a payload with only vc, and text that is not JSON. The JSON
        // string is the assertion message, so a failure names its case.
        for (String json : new String[] {answer(0, 1), answer(1, 2), "{\"c\":0,\"d\":{\"vc\":2}}", "不是JSON"}) {
            AppUpdateInfo info = new AppUpdateInfo(context, json);
            assertEquals(json, 0, info.getVersionCode());
            assertNull(json, info.getUrl());
            assertNull(json, info.getUpdateTips());
        }
    }
}
