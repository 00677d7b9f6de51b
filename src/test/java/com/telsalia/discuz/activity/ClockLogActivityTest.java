/*
 * Builds a check-in history through the clock screen and then reads it from the log screen. On day
 * 0 the user pays at 04:00, signs at 06:00 and pays again. The second challenge is never signed,
 * so by 09:00 on day 1 the log holds one win and one loss.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ClockLogActivityTest extends ForumTestBase {

    /**
     * Local epoch seconds on the hour, a given number of days after a fixed base day.
     */
    private static long at(int day, int hour) {
        return LocalDate.of(2024, 6, 12).plusDays(day).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * Waits for the expected label, taps it, confirms the payment dialog when it is a pay label,
     * then waits for the next label's prefix; a prefix is enough because the countdown text
     * changes every second.
     */
    private static void click(Button button, String label, String next) throws Exception {
        waitFor(() -> button.getText().toString().equals(label));
        button.performClick();
        if (label.startsWith("支付")) {
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        }
        waitFor(() -> button.getText().toString().startsWith(next));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowTotalsAndEachOutcomeAfterSettlement() throws Exception {
        server.addUser("early", "pw");
        login("early", "pw");
        server.setNow(at(0, 4));
        ClockActivity clock = Robolectric.setupActivity(ClockActivity.class);
        click(clock.findViewById(R.id.clockBtn), "支付1元参与挑战", "早起打卡倒计时：");
        server.setNow(at(0, 6));
        Button button = Robolectric.setupActivity(ClockActivity.class).findViewById(R.id.clockBtn);
        click(button, "早起打卡", "支付1元继续挑战");
        click(button, "支付1元继续挑战", "早起打卡倒计时：");
        server.setNow(at(1, 9));
        ListView list = Robolectric.setupActivity(ClockLogActivity.class).findViewById(R.id.logList);
        // A header row plus one row per challenge. The header counts two payments, one yuan won
        // and one successful sign-in.
        waitFor(() -> list.getChildCount() == 3);
        View header = list.getChildAt(0);
        assertEquals("2", text(header, R.id.investCount));
        assertEquals("1", text(header, R.id.incomeCount));
        assertEquals("1", text(header, R.id.clockCount));
        // Newest first: the unsigned second challenge lost its yuan (-1), and the first one was
        // signed and won one (+1).
        assertEquals("早起打卡失败", text(list.getChildAt(1), R.id.clockStatus));
        assertEquals("-1", text(list.getChildAt(1), R.id.clockMoney));
        assertEquals("早起打卡成功", text(list.getChildAt(2), R.id.clockStatus));
        assertEquals("+1", text(list.getChildAt(2), R.id.clockMoney));
    }
}
