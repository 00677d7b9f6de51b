/*
 * Covers the login screen and the session it leaves behind. A correct login stores the user in the
 * application object and closes the screen; a wrong password keeps the screen open with a retry
 * count; the register link opens registration. The last test starts a new process and clears the
 * in-memory user, then checks that the welcome screen, the main tabs and the clock screen still
 * act on the session.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.base.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ForumTestBase {
    /**
     * The application object where a login stores the user; the tests read the member fields back
     * from it.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * Fills in both fields and taps login on a fresh screen; the caller waits for the reply.
     */
    private static LoginActivity submit(String name, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void loginSetsUserAndFinishes() throws Exception {
        server.addUser("amy", "pw");
        LoginActivity login = submit("amy", "pw");
        waitFor(login::isFinishing);
        assertEquals("欢迎您回来，amy", ShadowToast.getTextOfLatestToast());
        // The first user added to the fake server gets uid 1.
        assertEquals("1", app.getUserInfoData().getVariables().getMember_uid());
        assertEquals("amy", app.getUserInfoData().getVariables().getMember_username());
    }

    @Test
    public void wrongPasswordToastsAndStays() throws Exception {
        server.addUser("amy", "pw");
        LoginActivity login = submit("amy", "nope");
        // After this first wrong password, the failure toast reports four remaining attempts.
        waitFor(() -> "登录失败，您还可以尝试 4 次".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(app.getUserInfoData());
    }

    @Test
    public void toRegisterOpensRegister() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.toRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void sessionOutlivesProcessAndReachesOtherScreens() throws Exception {
        server.addUser("amy", "pw");
        login("amy", "pw");
        // After this the in-memory user is gone, so each screen below has to get the session back
        // another way.
        newProcess();
        app.clearUserInfo();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = nextStarted(welcome);
        assertEquals("欢迎您回来！注册会员amy", ShadowToast.getTextOfLatestToast());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.tabAuto).performClick();
        // The uid line exists on the auto tab but not on the miner tab, so checking it both ways
        // tells the two fragments apart while waiting.
        waitFor(() -> main.findViewById(R.id.uid) != null && text(main, R.id.uid).equals("用 户 ID：1"));
        main.findViewById(R.id.tabMiner).performClick();
        waitFor(() -> main.findViewById(R.id.uid) == null && text(main, R.id.username).equals("用 户 名：amy"));
        // Neither the main screen nor the clock screen may redirect to login, which is what a
        // guest gets.
        assertNull(shadowOf(main).getNextStartedActivity());
        ClockActivity clock = Robolectric.setupActivity(ClockActivity.class);
        waitFor(() -> !text(clock, R.id.moneyCount).isEmpty());
        assertNull(shadowOf(clock).getNextStartedActivity());
        assertFalse(clock.isFinishing());
    }
}
