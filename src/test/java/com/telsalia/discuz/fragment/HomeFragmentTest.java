/*
 * Exercises the home screen of MainActivity: the slider with its dots and auto-scroll timer, the
 * notice line, the invite red-packet dialog, sharing and the entry tiles. Most tests fetch the
 * home JSON from the test server with OkHttp and pass it in the homeData extra, so the fragment
 * starts with data already present. One test passes hand-written JSON to reach the link-notice
 * case, and others start with no extra at all. Activities started by clicks are read back from
 * Robolectric's record of started intents.
 */
package com.telsalia.discuz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.activity.BrowserActivity;
import com.telsalia.discuz.activity.ClockActivity;
import com.telsalia.discuz.activity.LoginActivity;
import com.telsalia.discuz.activity.MainActivity;
import com.telsalia.discuz.activity.RegisterActivity;
import com.telsalia.discuz.activity.ShareActivity;
import com.telsalia.discuz.config.Url;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends ForumTestBase {

    /**
     * Puts the JSON in the homeData extra and runs the activity up to resumed and visible.
     */
    private static MainActivity main(String homeJson) {
        Intent intent = new Intent().putExtra("homeData", homeJson);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * A blocking call made at the moment of the test, so the member count in the notice reflects
     * the users added before it.
     */
    private static String homeJson() throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(Url.FUNC_HOME_DATA).build())
                .execute().body().string();
    }

    /**
     * Clicks the button and returns the class name of the activity that the click started.
     */
    private static String started(MainActivity main, int button) throws Exception {
        main.findViewById(button).performClick();
        return nextStarted(main).getComponent().getClassName();
    }

    /** Taps the red packet until the dialog shows the expected state (the state is fetched on resume). */
    private static Dialog packet(MainActivity main, String state) throws Exception {
        // With a null state, the wait ends once the code entry field is visible. That is the
        // dialog a logged-in user sees before entering an invite code.
        waitFor(() -> {
            main.findViewById(R.id.inputCode).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (state == null
                    ? d.findViewById(R.id.codeEdit).getVisibility() == View.VISIBLE
                    : state.equals(((TextView) d.findViewById(R.id.codeText)).getText().toString()));
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void guestSeesSliderNoticeAndEntries() throws Exception {
        MainActivity main = main(homeJson());
        // The three slider items give three page dots.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.sliderDots)).getChildCount());
        ViewPager pager = main.findViewById(R.id.sliderPager);
        String[] titles = {"早起打卡，瓜分奖金", "自动赚钱，日息2%", "购买矿机，挖矿收益"};
        boolean shown = false;
        // The pager may keep neighbouring pages as children, and its current item may count past
        // the three slides. So the index is reduced modulo 3, and any child showing that title
        // passes.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.sliderText);
            shown |= text.getText().toString().equals(titles[pager.getCurrentItem() % 3]);
        }
        assertTrue(shown);
        TextView notice = main.findViewById(R.id.notice);
        assertEquals("最新动态：论坛公告：新手必读", notice.getText().toString());
        notice.performClick();
        // A notice of type 0 only toasts its message. No user has been added yet, so the member
        // count is 0.
        assertEquals("论坛现有 0 位会员，填写邀请码即可领取红包！", ShadowToast.getTextOfLatestToast());
        // For a guest the share button stays GONE, while the register entry and both other share
        // entries still open their screens.
        assertEquals(View.GONE, main.findViewById(R.id.shareBtn).getVisibility());
        assertEquals(RegisterActivity.class.getName(), started(main, R.id.registerBtn));
        assertEquals(ClockActivity.class.getName(), started(main, R.id.everydaySign));
        assertEquals(ShareActivity.class.getName(), started(main, R.id.shareBtn1));
        assertEquals(ShareActivity.class.getName(), started(main, R.id.shareBtn2));
    }

    @Test
    public void linkNoticeOpensBrowser() throws Exception {
        // Type 1 marks the message as a forum path. The click opens BrowserActivity on the host
        // joined with that path, plus &mobile=2.
        MainActivity main = main("{\"notice\":[{\"subject\":\"公告\",\"type\":\"1\",\"message\":\"forum.php?tid=5\"}],"
                + "\"slider\":[{\"pic\":\"static/slider1.png\",\"title\":\"t\",\"url\":\"u\"}]}");
        main.findViewById(R.id.notice).performClick();
        Intent browser = nextStarted(main);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Url.HOST + "forum.php?tid=5&mobile=2", browser.getStringExtra("browserAddress"));
    }

    @Test
    public void userSharesThroughAndroidChooser() throws Exception {
        server.addUser("amy", "pw");
        login("amy", "pw");
        MainActivity main = main(homeJson());
        // Once logged in, the register button is GONE. The invite text carries code 1 because amy,
        // the only user added, gets uid 1.
        assertEquals(View.GONE, main.findViewById(R.id.registerBtn).getVisibility());
        main.findViewById(R.id.shareBtn).performClick();
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("邀请码:1 "));
        // The success toast is already shown right after the chooser is started, without waiting
        // for any result from it.
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestRedPacketOpensLogin() throws Exception {
        MainActivity main = main(homeJson());
        // A guest's dialog asks to log in, and its open button starts LoginActivity.
        packet(main, "请先登录").findViewById(R.id.openMoney).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void newUserEntersInviteCodeOnce() throws Exception {
        // amy is added first, so her uid and invite code are 1. Code 2 is bob's own uid, which the
        // server rejects as an invite code.
        server.addUser("amy", "pw");
        server.addUser("bob", "pw");
        login("bob", "pw");
        MainActivity main = main(homeJson());
        Dialog dialog = packet(main, null);
        ((EditText) dialog.findViewById(R.id.codeEdit)).setText("2");
        dialog.findViewById(R.id.openMoney).performClick();
        waitFor(() -> "邀请码错误！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.codeEdit)).setText("1");
        dialog.findViewById(R.id.openMoney).performClick();
        waitFor(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After claiming, the dialog names the inviter. Tapping open only toasts that just new
        // users entering a code can claim.
        packet(main, "推荐人：amy").findViewById(R.id.openMoney).performClick();
        assertEquals("新人输入邀请码才能领取！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeWithoutDataStillShowsSlider() throws Exception {
        // Without the homeData extra, the slider still has pages and three dots, and a notice
        // click starts no activity.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.sliderPager);
        assertTrue(pager.getAdapter().getCount() > 0);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.sliderDots)).getChildCount());
        main.findViewById(R.id.notice).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sliderTimerStopsWithTheScreenAndStartsAgainOnReturn() {
        // Stopping the screen must shut the slider's scheduler down. Coming back must give a
        // running one again, and the dots must stay three rather than being added a second time.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is taken from mainContainer so its sliderAuto field can be checked
        // directly.
        HomeFragment home = (HomeFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        screen.pause().stop();
        assertTrue(home.sliderAuto.isShutdown());
        screen.restart().start().resume();
        assertFalse(home.sliderAuto.isShutdown());
        assertEquals(3, ((ViewGroup) screen.get().findViewById(R.id.sliderDots)).getChildCount());
    }

    @Test
    public void autoAndMinerTilesOpenTheirTabs() throws Exception {
        server.addUser("amy", "pw");
        login("amy", "pw");
        MainActivity main = main(homeJson());
        // The tab switch happens asynchronously, so the test waits until both the tab is selected
        // and the container holds the matching fragment.
        main.findViewById(R.id.autoBtn).performClick();
        waitFor(() -> main.findViewById(R.id.tabAuto).isSelected()
                && main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof AutoFragment);
        main.findViewById(R.id.tabHome).performClick();
        // The home view is rebuilt after the tab change, so minerBtn is clicked only once it
        // exists again.
        waitFor(() -> main.findViewById(R.id.minerBtn) != null);
        main.findViewById(R.id.minerBtn).performClick();
        waitFor(() -> main.findViewById(R.id.tabMiner).isSelected()
                && main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof MinerFragment);
    }
}
