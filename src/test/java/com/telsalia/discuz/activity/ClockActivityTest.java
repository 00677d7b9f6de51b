/*
 * Exercises the early-rise check-in screen against a fake server whose clock each test sets. The
 * button label moves through a cycle: pay one yuan to join, a countdown to the next sign-in
 * window, sign in, then pay to continue. The tests cover paying before and after the day's window
 * opens, signing and sharing the pot, failing by missing the window, doing nothing when rule data
 * is absent, stopping the screen's queued handler message on destroy, and sending a guest to
 * login.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClockActivityTest extends ForumTestBase {

    /**
     * Epoch seconds for a local time a given number of days after a fixed base day. The system
     * zone is used so the times agree with what the screen shows; at(1, 6, 0, 0) is 06:00 on the
     * day after the base day.
     */
    private static long at(int day, int h, int m, int s) {
        return LocalDate.of(2024, 6, 12).plusDays(day).atTime(h, m, s).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static ClockActivity open(String label) throws Exception {
        ClockActivity clock = Robolectric.setupActivity(ClockActivity.class);
        waitFor(() -> text(clock.findViewById(R.id.clockBtn)).equals(label));
        return clock;
    }

    /**
     * Pays through the one-yuan dialog and waits until the button shows a countdown matching the
     * given regular expression. The second click lands on the countdown label, which must not
     * bring the payment dialog back.
     */
    private static void pay(ClockActivity clock, String countdown) throws Exception {
        Button button = clock.findViewById(R.id.clockBtn);
        button.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("支付金额：1 元", text(pay.findViewById(R.id.payMoney)));
        pay.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> text(button).matches(countdown));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付成功！请于"));
        assertFalse(pay.isShowing());
        button.performClick();
        assertFalse(pay.isShowing());
    }

    /**
     * Signs in and checks the success toast and status line. It then gives the screen 1.5 seconds
     * of real time before reading the button, so any delayed label change has already happened.
     */
    private static void sign(ClockActivity clock) throws Exception {
        clock.findViewById(R.id.clockBtn).performClick();
        waitFor(() -> clock.findViewById(R.id.userTips).getVisibility() == View.VISIBLE);
        assertEquals("早起打卡成功！08:00公布战况", ShadowToast.getTextOfLatestToast());
        assertTrue(text(clock.findViewById(R.id.userStatus)).startsWith("恭喜你，今日早起打卡成功！正在瓜分金额"));
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("支付1元继续挑战", text(clock.findViewById(R.id.clockBtn)));
    }

    @Test
    public void newUserReadsRulesPaysWaitsOutTheCountdownAndSigns() throws Exception {
        server.addUser("early", "pw");
        login("early", "pw");
        server.setNow(at(0, 4, 59, 58));
        ClockActivity clock = open("支付1元参与挑战");
        clock.findViewById(R.id.ruleBtn).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(text(rules.findViewById(R.id.ruleText)).startsWith("1. 每次支付1元参与挑战"));
        assertEquals("客服QQ：10000", text(rules.findViewById(R.id.ruleQQ)));
        rules.findViewById(R.id.negativeButton).performClick();
        // Paid at 04:59:58, so the window opening at 05:00:00 is two seconds away; the character
        // class also accepts one second in case the countdown ticked before the check.
        pay(clock, "早起打卡倒计时：0 时 0 分 [12] 秒");
        // Moving past 05:00 turns the countdown into the sign-in label without reopening the
        // screen.
        server.setNow(at(0, 5, 0, 30));
        waitFor(() -> text(clock.findViewById(R.id.clockBtn)).equals("早起打卡"));
        sign(clock);
    }

    @Test
    public void paidAfterFiveSignsInTomorrowsWindowAndSharesThePot() throws Exception {
        server.addUser("late", "pw");
        login("late", "pw");
        server.setNow(at(0, 5, 30, 0));
        // Paid at 05:30, after today's window opened, so the countdown targets tomorrow's 05:00:
        // 23 h 30 min, or 23 h 29 min 5x s if it has ticked.
        pay(open("支付1元参与挑战"), "早起打卡倒计时：23 时 (30 分 0|29 分 5\\d) 秒");
        server.setNow(at(1, 6, 0, 0));
        ClockActivity clock = open("早起打卡");
        // While tomorrow's window is open the pot title names today; after signing and settling at
        // 09:00 it names tomorrow, and the status shows the 1-yuan share.
        assertEquals("今日早起打卡可瓜分金额 ( 元 )", text(clock.findViewById(R.id.moneyCountTitle)));
        sign(clock);
        server.setNow(at(1, 9, 0, 0));
        clock = open("支付1元继续挑战");
        assertTrue(text(clock.findViewById(R.id.userStatus)).startsWith("恭喜你，今日早起打卡成功！瓜分金额1元"));
        assertEquals("明日早起打卡可瓜分金额 ( 元 )", text(clock.findViewById(R.id.moneyCountTitle)));
    }

    @Test
    public void unsignedChallengeFailsAfterTheWindow() throws Exception {
        server.addUser("sleepy", "pw");
        login("sleepy", "pw");
        server.setNow(at(0, 4, 0, 0));
        // Paid at 04:00: one hour to 05:00, or just under if the countdown ticked.
        pay(open("支付1元参与挑战"), "早起打卡倒计时：(1 时 0 分 0|0 时 59 分 5\\d) 秒");
        // Nobody signs, so by 08:30 the screen reports the day's failure and offers to continue.
        server.setNow(at(0, 8, 30, 0));
        ClockActivity clock = open("支付1元继续挑战");
        assertEquals("非常遗憾，今日早起打卡失败！\n明日请按时早起打卡才能瓜分奖金哦！",
                text(clock.findViewById(R.id.userStatus)));
    }

    @Test
    public void rulesWithoutDataDoNothingAndTheDogStopsWithTheScreen() throws Exception {
        // With the server unreachable there is no rule data, so the rule button shows no dialog at
        // all.
        server.setReachable(false);
        ActivityController<ClockActivity> screen = Robolectric.buildActivity(ClockActivity.class).setup();
        screen.get().findViewById(R.id.ruleBtn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Reads the private handler by reflection: a message with what 0 is queued while the
        // screen runs and must be gone once the screen is destroyed.
        Field dogHandler = ClockActivity.class.getDeclaredField("mHandler");
        dogHandler.setAccessible(true);
        Handler handler = (Handler) dogHandler.get(screen.get());
        assertTrue(handler.hasMessages(0));
        screen.pause().stop().destroy();
        assertFalse(handler.hasMessages(0));
    }

    @Test
    public void guestIsSentToLoginAndTheScreenCloses() throws Exception {
        // With no logged-in user the screen starts login and finishes itself.
        ClockActivity clock = Robolectric.setupActivity(ClockActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(clock).getComponent().getClassName());
        assertTrue(clock.isFinishing());
    }
}
