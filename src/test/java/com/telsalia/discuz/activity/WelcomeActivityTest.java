package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telsalia.discuz.ForumTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WelcomeActivityTest extends ForumTestBase {

    @Test
    public void withoutNetworkToastsAndGoesOnToMain() throws Exception {
        server.setReachable(false);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());
    }
}
