/*
 * Checks how the in-app browser screen uses its intent extras. It loads the given address into its
 * web view, takes its title from the extras or from its type, and routes links by scheme. Links
 * with non-web schemes go to other apps through ACTION_VIEW while the page stays put, and forum
 * links load in place.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.config.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BrowserActivityTest extends ForumTestBase {

    /**
     * Builds the screen from the same three extras the app passes: address, type and title.
     */
    private static BrowserActivity open(String type, String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("browserAddress", address).putExtra("browserType", type)
                .putExtra("browserTitle", "论坛公告");
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static String title(BrowserActivity browser) {
        return ((TextView) browser.findViewById(R.id.titleName)).getText().toString();
    }

    @Test
    public void loadsAddressAndHandsAppLinksToOtherApps() {
        String address = Url.HOST + "forum.php?mod=viewthread&tid=1";
        BrowserActivity browser = open("Notice", address);
        WebView web = browser.findViewById(R.id.rechargeView);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        assertEquals("论坛公告", title(browser));
        // The client must claim each of these links by returning true and forward it as an
        // ACTION_VIEW intent carrying the exact link, while the last loaded address stays the
        // original page.
        for (String link : new String[] {"weixin://wxpay/bizpayurl?pr=1", "alipays://platformapi/startapp",
                "mailto:admin@forum.example", "tel:10086"}) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            // getNextStartedActivity removes the intent it returns, so each iteration checks only
            // the intent its own link produced.
            Intent other = shadowOf(browser).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, other.getAction());
            assertEquals(link, other.getDataString());
            assertEquals(address, shadowOf(web).getLastLoadedUrl());
        }
        String next = Url.HOST + "forum.php?mod=viewthread&tid=2";
        // A link on the forum host is also claimed, but it is loaded into the same web view and no
        // other screen starts.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void rechargeAndOfferWallTitles() {
        // The Recharge type replaces the passed title with its own and shows a toast while the
        // page opens; the OfferWow type hides the title bar entirely.
        assertEquals("在线充值", title(open("Recharge", Url.HOST + "plugin.php?id=tshuz_buycredit")));
        assertEquals(" 正在进入充值页面... ", ShadowToast.getTextOfLatestToast());
        BrowserActivity wall = open("OfferWow", Url.HOST + "offers");
        assertEquals(View.GONE, wall.findViewById(R.id.incTitle).getVisibility());
    }
}
