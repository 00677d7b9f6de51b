/*
 * Checks the plugin tab's download entry: a guest is sent to LoginActivity, while a logged-in user
 * opens the offers wall, which closes at once.
 */
package com.telsalia.discuz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.activity.LoginActivity;
import com.telsalia.discuz.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PluginFragmentTest extends ForumTestBase {

    private static MainActivity pluginTab() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabPlugin).performClick();
        waitFor(() -> main.findViewById(R.id.pluginDown) != null);
        return main;
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        MainActivity main = pluginTab();
        main.findViewById(R.id.pluginDown).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void userOpensOffersWall() throws Exception {
        server.addUser("amy", "pw");
        login("amy", "pw");
        MainActivity main = pluginTab();
        // Clears toasts from setup and login so the count below covers only the click.
        ShadowToast.reset();
        main.findViewById(R.id.pluginDown).performClick();
        // Exactly two toasts follow the click: the wall's close notice, then the network hint. No
        // activity is started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("窗口已关闭！"));
        assertEquals("若出现网络不给力*.*请卸载软件重新安装！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
