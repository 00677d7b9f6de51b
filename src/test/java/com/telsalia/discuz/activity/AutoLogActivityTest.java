/*
 * Drives the auto-investment flow through the UI against the fake forum server. A logged-in user
 * activates the feature, invests twice five days apart, and opens the investment log at day 5 and
 * at day 10. The helpers share the main screen's action grid, where position 4 opens the
 * activation dialog and position 1 the investment dialog. The test shows that an investment can be
 * extracted only once its term has run from its own start time, that extracting pays out principal
 * plus coins once, and that a finished row no longer opens a dialog.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AutoLogActivityTest extends ForumTestBase {

    /**
     * Robolectric's grid has no child views until populateItems lays them out, so it must run
     * before performItemClick; the dialog that click opened is returned as the latest one.
     */
    private static Dialog item(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.actionGrid);
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(position);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Waits on the toast text rather than a fixed delay because the investment reply arrives
     * asynchronously.
     */
    private static void invest(MainActivity main, String amount, String toast) throws Exception {
        Dialog dialog = item(main, 1);
        ((EditText) dialog.findViewById(R.id.autoEdit)).setText(amount);
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void extractsTheClickedInvestmentOnceFromItsEndTime() throws Exception {
        long day = 86400, start = 1718150400L;
        server.setNow(start);
        server.addUser("saver", "pw");
        login("saver", "pw");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabAuto).performClick();
        waitFor(() -> main.findViewById(R.id.changeBtn) != null && main.findViewById(R.id.changeBtn).isShown());
        item(main, 4).findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "激活成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Implies a balance of 100000 before the first investment: 100000 - 1000 = 99000, then
        // 99000 - 2000 = 97000.
        invest(main, "1000", "投资成功！投资1000元，当前余额：99000元");
        server.setNow(start + 5 * day);
        invest(main, "2000", "投资成功！投资2000元，当前余额：97000元");
        main.findViewById(R.id.logBtn).performClick();
        Intent log = nextStarted(main);
        ListView early = Robolectric.buildActivity(AutoLogActivity.class, log).setup().get().findViewById(R.id.autoLog);
        // Row 1 holds the newer 2000 investment and row 2 the earlier 1000 one.
        waitFor(() -> early.getChildCount() == 3);
        assertEquals(View.GONE, early.getChildAt(2).findViewById(R.id.autoExtract).getVisibility());
        Dialog last = ShadowDialog.getLatestDialog();
        // At day 5 neither investment is due, so tapping row 2 must not raise a new dialog; the
        // latest dialog is still the one seen before the tap.
        shadowOf(early).performItemClick(2);
        assertSame(last, ShadowDialog.getLatestDialog());

        // At day 10 only the investment made at start has reached its term; the one made at day 5
        // is still five days short.
        server.setNow(start + 10 * day);
        AutoLogActivity screen = Robolectric.buildActivity(AutoLogActivity.class, log).setup().get();
        ListView list = screen.findViewById(R.id.autoLog);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("2000", text(list, 1, R.id.autoMoney));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.autoExtract).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.autoExtract).getVisibility());
        shadowOf(list).performItemClick(2);
        Dialog extract = ShadowDialog.getLatestDialog();
        assertEquals("1000", ((TextView) extract.findViewById(R.id.moneyCash)).getText().toString());
        // 200 coins on the 1000 principal after ten days; both figures are read from the dialog
        // before confirming.
        assertEquals("200", ((TextView) extract.findViewById(R.id.moneyCoin)).getText().toString());
        extract.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> text(list, 2, R.id.autoAction).equals("已经完成"));
        assertEquals("提取成功！1000元已转入余额，收益200金币", ShadowToast.getTextOfLatestToast());
        assertFalse(extract.isShowing());
        assertEquals("投资当中", text(list, 1, R.id.autoAction));
        // A second tap on the finished row must neither create a new dialog nor reshow the closed
        // one.
        shadowOf(list).performItemClick(2);
        assertSame(extract, ShadowDialog.getLatestDialog());
        assertFalse(extract.isShowing());
    }
}
