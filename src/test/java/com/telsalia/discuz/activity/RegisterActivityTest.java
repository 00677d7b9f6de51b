/*
 * Checks the registration screen. A valid form registers, logs the new member in and closes the
 * screen, and each invalid form shows the server's error message while the screen stays open.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.base.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends ForumTestBase {

    /**
     * Fills in all four fields and submits; the email is fixed because no case varies it.
     */
    private static void submit(RegisterActivity screen, String name, String password, String password2) {
        ((EditText) screen.findViewById(R.id.username)).setText(name);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        ((EditText) screen.findViewById(R.id.password2)).setText(password2);
        ((EditText) screen.findViewById(R.id.email)).setText("a@b.cn");
        screen.findViewById(R.id.registerSubmit).performClick();
    }

    @Test
    public void registerLogsInAndFinishes() throws Exception {
        RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        submit(screen, "bob", "pw", "pw");
        waitFor(screen::isFinishing);
        assertEquals("感谢您注册，现在将以会员身份登录论坛，bob", ShadowToast.getTextOfLatestToast());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // With no prior users, the new member gets uid 1.
        assertEquals("1", app.getUserInfoData().getVariables().getMember_uid());
        assertEquals("bob", app.getUserInfoData().getVariables().getMember_username());
    }

    @Test
    public void registerErrorsToastServerMessage() throws Exception {
        server.addUser("amy", "pw");
        RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        // The cases are an empty username, a name already taken by amy, and mismatched passwords;
        // each row ends with the toast expected for it.
        String[][] cases = {{"", "pw", "pw", "用户名不能为空"}, {"amy", "pw", "pw", "该用户名已被注册"},
                {"bob", "pw", "px", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2]);
            // All cases reuse one screen, so each waits for its own toast before the next submit.
            waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the errors closes the screen.
        assertFalse(screen.isFinishing());
    }
}
