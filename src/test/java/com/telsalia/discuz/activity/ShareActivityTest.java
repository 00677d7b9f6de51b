/*
 * Checks the invite-sharing screen for a logged-in user. It shows a registration link carrying the
 * user's uid, an invite text, and zero invited users and rewards, and the copy button puts the
 * text and link on the clipboard. A guest is sent to login instead.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShareActivityTest extends ForumTestBase {

    private static String text(ShareActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void userSeesShareDataAndCopiesIt() throws Exception {
        server.addUser("amy", "pw");
        login("amy", "pw");
        ShareActivity screen = Robolectric.setupActivity(ShareActivity.class);
        // The fields fill in after the server replies; a non-empty link is the signal to go on.
        waitFor(() -> !text(screen, R.id.shareLink).isEmpty());
        // Built from the fake server's host and uid 1, the first user's id.
        String link = "https://" + server.host() + "/member.php?mod=register&fromuid=1";
        String text = "注册论坛，填写我的邀请码：1，领取1元红包！";
        assertEquals(link, text(screen, R.id.shareLink));
        assertEquals(text, text(screen, R.id.shareText));
        assertEquals("0", text(screen, R.id.shareUser));
        assertEquals("0", text(screen, R.id.shareReward));
        screen.findViewById(R.id.copyBtn).performClick();
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is the invite text followed directly by the link, with no separator.
        assertEquals(text + link, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，快去分享吧！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        ShareActivity screen = Robolectric.setupActivity(ShareActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
