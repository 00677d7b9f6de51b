/*
 * Checks the cash-withdrawal screen. Amounts below 10000 are rejected on the screen, a valid
 * request is sent and listed as pending, and an amount beyond the balance is refused by the
 * server. Reopening the screen confirms that only the accepted request was recorded.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExtractActivityTest extends ForumTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fills in amount and account, then submits; the account is fixed because only the amount
     * varies between cases.
     */
    private static void apply(ExtractActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.extractAmount)).setText(amount);
        ((EditText) screen.findViewById(R.id.extractAccount)).setText("me@alipay.example");
        screen.findViewById(R.id.extractSubmit).performClick();
    }

    @Test
    public void applicationIsListedAndSmallAmountsNeverLeaveTheScreen() throws Exception {
        server.addUser("saver", "pw");
        login("saver", "pw");
        ExtractActivity screen = Robolectric.setupActivity(ExtractActivity.class);
        ListView list = screen.findViewById(R.id.extractList);
        // An empty amount is refused with the same minimum message as 9999.
        apply(screen, "");
        assertEquals("提现金额不能少于10000！", ShadowToast.getTextOfLatestToast());
        apply(screen, "20000");
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("提现申请已提交，等待处理！", ShadowToast.getTextOfLatestToast());
        assertEquals("20000", text(list.getChildAt(0), R.id.extractMoney));
        assertEquals("等待处理", text(list.getChildAt(0), R.id.extractStatus));
        apply(screen, "9999");
        assertEquals("提现金额不能少于10000！", ShadowToast.getTextOfLatestToast());
        // Twenty digits exceed the range of a Java long, yet the amount passes the minimum check
        // and is refused by the server. The reported 80000 is a 100000 balance less the 20000
        // pending.
        apply(screen, "99999999999999999999");
        waitFor(() -> "余额不足！当前余额：80000元".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh screen loads its list from the server; waiting for any row and then asserting
        // exactly one shows the refused requests left no records.
        ListView again = Robolectric.setupActivity(ExtractActivity.class).findViewById(R.id.extractList);
        waitFor(() -> again.getCount() > 0);
        assertEquals(1, again.getCount());
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        ExtractActivity screen = Robolectric.setupActivity(ExtractActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
