/*
 * Walks one user through the miner tab with the server clock fixed: a recharge request, buying
 * miners with coins, and collecting their output. The expected figures follow from the server's
 * rules. The user starts with 50 coins, 20 miners cost 20 coins and yield 20 output at once, and
 * that output splits 20% to cash and 80% to coins.
 */
package com.telsalia.discuz.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MinerFragmentTest extends ForumTestBase {
    private MainActivity main;

    /**
     * Empty while the view is absent, so waitFor keeps polling instead of failing on null.
     */
    private String text(int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private Dialog open(int id) {
        main.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeRequestBuyMinersAndCollectTheOutput() throws Exception {
        server.addUser("digger", "pw");
        login("digger", "pw");
        // A fixed clock makes the timer figures exact. With no miners, the server reports a zero
        // timer, which the label shows as full.
        server.setNow(1718150400L);
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabMiner).performClick();
        waitFor(() -> text(R.id.username).equals("用 户 名：digger"));
        assertEquals("50", text(R.id.userCoin));
        assertEquals("0", text(R.id.userMiner));
        waitFor(() -> text(R.id.minerTime).equals("收益已满！"));
        Dialog recharge = open(R.id.getCoin);
        ((EditText) recharge.findViewById(R.id.payNum)).setText("500");
        ((EditText) recharge.findViewById(R.id.payAccount)).setText("me@alipay.example");
        recharge.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !recharge.isShowing());
        assertEquals("充值申请已提交，等待支付！请向收款账号转账500元", ShadowToast.getTextOfLatestToast());
        Dialog buy = open(R.id.getMiner);
        // numTips pairs the miner count with the coin count, 0 and 50; the recharge request
        // credited nothing.
        assertEquals("0；50", text(buy, R.id.numTips));
        ((EditText) buy.findViewById(R.id.minerEdit)).setText("20");
        buy.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> text(R.id.userMiner).equals("20"));
        assertEquals("购买成功！当前矿机：20台", ShadowToast.getTextOfLatestToast());
        assertEquals("30", text(R.id.userCoin));
        assertEquals("领取收益（ 20 ）", text(R.id.getIncome));
        // Right after buying, a full hour is left. The pattern also accepts 59 minutes and 5x
        // seconds in case the label has ticked before it is read.
        waitFor(() -> text(R.id.minerTime).matches("（ (60分0|59分5\\d)秒 ）挖矿中"));
        Dialog output = open(R.id.getIncome);
        // 20 output × 20% = 4 cash, and the other 16 become coins.
        assertEquals("您当前可领收益 20， 包括 16金币和 4余额。", text(output, R.id.outputTips));
        output.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> text(R.id.getIncome).equals("领取收益（ 0 ）"));
        assertEquals("领取成功！获得16金币和4余额", ShadowToast.getTextOfLatestToast());
        // 30 coins left after buying plus 16 collected make 46.
        assertEquals("46", text(R.id.userCoin));
        assertEquals("20；46", text(open(R.id.getMiner), R.id.numTips));
        // Collecting resets the output, so both dialogs now show the reset state: miners still 20,
        // and nothing left to collect.
        assertEquals("您当前可领收益 0， 包括 0金币和 0余额。", text(open(R.id.getIncome), R.id.outputTips));
    }
}
