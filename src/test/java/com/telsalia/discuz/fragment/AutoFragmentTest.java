/*
 * Drives the auto-earning tab of MainActivity: a user is added and logged in, the tab is opened,
 * and actions are fired through the action grid and the dialogs it opens. Grid position 4 opens
 * activation, 1 opens investing and 5 opens recharge. Progress is judged by the status line and
 * the latest toast, polled with waitFor because the fragment's requests answer asynchronously.
 * Each test must call openAutoTab first.
 */
package com.telsalia.discuz.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AutoFragmentTest extends ForumTestBase {
    /**
     * Set by openAutoTab, so every helper below needs that call first.
     */
    private MainActivity main;

    private void openAutoTab() throws Exception {
        server.addUser("saver", "pw");
        login("saver", "pw");
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabAuto).performClick();
        waitFor(() -> status().equals("账号状态：暂未激活"));
    }

    /**
     * Returns an empty string while the status view is not yet in the layout, so waitFor keeps
     * polling instead of failing on null.
     */
    private String status() {
        TextView status = main.findViewById(R.id.status);
        return status == null ? "" : status.getText().toString();
    }

    /**
     * populateItems lays out the grid's children so performItemClick has a view to click. The
     * dialog that click opens is read back as the latest dialog.
     */
    private Dialog item(int position) {
        GridView grid = main.findViewById(R.id.actionGrid);
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(position);
        return ShadowDialog.getLatestDialog();
    }

    private void submit(Dialog dialog, int field, String value) {
        ((EditText) dialog.findViewById(field)).setText(value);
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    /**
     * Activation has to come first, because the server refuses investments from an account that is
     * not activated. The expected toast is passed in because the balance it names depends on the
     * earlier steps of each test.
     */
    private void activateAndInvest(String toast) throws Exception {
        item(4).findViewById(R.id.positiveButton).performClick();
        waitFor(() -> status().equals("账号状态：已激活（暂无投资）"));
        assertEquals("激活成功！", ShadowToast.getTextOfLatestToast());
        submit(item(1), R.id.autoEdit, "1000");
        waitFor(() -> status().equals("投资状态：未设置（收益打入账户）"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activatingInvestingAndTheSwitchesChangeTheAccountStatus() throws Exception {
        openAutoTab();
        // 100000 starting cash minus the 1000 invested leaves 99000.
        activateAndInvest("投资成功！投资1000元，当前余额：99000元");
        assertEquals("￥1000", ((TextView) main.findViewById(R.id.invest)).getText().toString());
        main.findViewById(R.id.autoTx).performClick();
        waitFor(() -> status().equals("投资状态：一键托管（收益自动提现）"));
        // Switching reinvest on turns the withdraw mode off on the server, so the status then
        // names only the reinvest mode.
        main.findViewById(R.id.autoTz).performClick();
        waitFor(() -> status().equals("投资状态：一键复投（收益自动复投）"));
        assertEquals("一键复投已开启（收益自动复投）", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeIsOnlyARequestAndChangingCoinsCredits() throws Exception {
        openAutoTab();
        Dialog recharge = item(5);
        assertEquals("pay@forum.example(论坛财务)",
                ((TextView) recharge.findViewById(R.id.receiveAccount)).getText().toString());
        ((EditText) recharge.findViewById(R.id.payNum)).setText("500");
        // This button copies the receiving account to the clipboard and opens the Alipay mobile
        // page. The request itself is sent only by the positive button below.
        recharge.findViewById(R.id.payCompleteBtn).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("pay@forum.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent alipay = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("https://ds.alipay.com/?from=mobileweb", alipay.getDataString());
        submit(recharge, R.id.payAccount, "me@alipay.example");
        waitFor(() -> !recharge.isShowing());
        assertEquals("充值申请已提交，等待支付！请向收款账号转账500元", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.changeBtn).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        submit(change, R.id.changeNum, "10");
        waitFor(() -> !change.isShowing());
        assertEquals("兑换成功！消耗10金币，获得1元余额", ShadowToast.getTextOfLatestToast());
        // The 500 recharge is only a request and credits nothing. Only the exchange counts: 10
        // coins at 10 per yuan give 1 yuan, so 100000 + 1 − 1000 = 99001.
        activateAndInvest("投资成功！投资1000元，当前余额：99001元");
    }
}
