/*
 * Checks that the two log-list adapters reset every row field they may have changed when getView
 * gets a view that already showed another position. Each test fills a row, hands that same view
 * back for a different item, and asserts the visibility or colours the new item needs.
 */
package com.telsalia.discuz.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalia.discuz.R;
import com.telsalia.discuz.data.AutoLogData;
import com.telsalia.discuz.data.ClockData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list recycles a row's view for another position: nothing of the earlier row may stay. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    /**
     * A bare ListView only serves as the parent argument to getView; it is never given an adapter.
     */
    private final ListView list = new ListView(RuntimeEnvironment.getApplication());

    /**
     * Only status and extract vary between the items built here; money and income stay fixed.
     */
    private static AutoLogData investment(String status, int extract) {
        AutoLogData log = new AutoLogData();
        log.setMoney("100");
        log.setIncome("2");
        log.setStatus(status);
        log.setExtract(extract);
        return log;
    }

    @Test
    public void extractLabelOnlyOnExtractableInvestment() {
        AutoLogAdapter adapter = new AutoLogAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(investment("1", 1), investment("1", 0), investment("2", 1)));
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.autoExtract).getVisibility());
        row = adapter.getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.autoExtract).getVisibility());
        // Showing item 0 again first makes the label visible. The check on item 2 then proves that
        // status "2" hides it even though extract is 1.
        row = adapter.getView(0, row, list);
        row = adapter.getView(2, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.autoExtract).getVisibility());
    }

    @Test
    public void failedClockRecordColourDoesNotStay() {
        ClockData.ClockBean failed = new ClockData.ClockBean();
        failed.setStatus(3);
        failed.setMoney("1");
        ClockData.ClockBean paid = new ClockData.ClockBean();
        paid.setStatus(0);
        ClockLogAdapter adapter = new ClockLogAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(failed, paid), "早起打卡");
        View row = adapter.getView(0, null, list);
        int orange = Color.parseColor("#FF801A");
        assertEquals(orange, ((TextView) row.findViewById(R.id.clockStatus)).getCurrentTextColor());
        // The row last showed a failed record in orange. Reused for a paid record, both the status
        // and money texts must return to the dark default colour.
        row = adapter.getView(1, row, list);
        TextView status = row.findViewById(R.id.clockStatus);
        assertEquals("支付成功", status.getText().toString());
        assertEquals(Color.parseColor("#222222"), status.getCurrentTextColor());
        assertEquals(Color.parseColor("#222222"), ((TextView) row.findViewById(R.id.clockMoney)).getCurrentTextColor());
    }
}
