/*
 * Walks the welcome screen's start-up paths, and each test ends with the main screen started. That
 * happens after a network failure, after greeting a logged-in user and passing the home data
 * along, or after the update panel offered for a newer server version is declined, fails or is
 * cancelled. The download tests set storage permission and state, check that a download cannot
 * write outside its own folder, and follow the permission-denied route through the system settings
 * screen and back.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.base.Function;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WelcomeActivityTest extends ForumTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Makes the fake server report version code 2 and waits for the update panel to become
     * visible; every update test starts from here.
     */
    private static WelcomeActivity updatePanel() throws Exception {
        server.setVersionCode(2);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        waitFor(() -> welcome.findViewById(R.id.updateDialog).getVisibility() == View.VISIBLE);
        return welcome;
    }

    @Test
    public void withoutNetworkToastsAndGoesOnToMain() throws Exception {
        server.setReachable(false);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInUserIsWelcomedAndMainGetsHomeData() throws Exception {
        server.addUser("alice", "secret");
        login("alice", "secret");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The home data is passed to the main screen as a string extra; the notice title shows it
        // is the server's content.
        assertTrue(next.getStringExtra("homeData").contains("论坛公告：新手必读"));
        assertEquals("欢迎您回来！注册会员alice", ShadowToast.getTextOfLatestToast());
        // Without the newer version offered, the update panel stays hidden.
        assertEquals(View.GONE, welcome.findViewById(R.id.updateDialog).getVisibility());
    }

    @Test
    public void updateLaterGoesOnToMain() throws Exception {
        WelcomeActivity welcome = updatePanel();
        assertTrue(text(welcome, R.id.updateDesc).contains("版本 2：修复已知问题"));
        welcome.findViewById(R.id.negativeButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void downloadStaysInItsFolderThenRefusesForeignApkAndGoesOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A file just outside the app's download folder, in its parent, with known content to
        // check afterwards.
        File outside = new File(new File(Function.createMyPath()).getParentFile(), "outside.apk");
        Files.write(outside.toPath(), "keep".getBytes(StandardCharsets.UTF_8));
        // The offered file name climbs one level out of the download folder. The download has to
        // end in failure, leave the outside file untouched and write nothing under that name in
        // its own folder.
        server.setApkName("../outside.apk");
        WelcomeActivity welcome = updatePanel();
        welcome.findViewById(R.id.positiveButton).performClick();
        assertEquals("正在下载", text(welcome, R.id.updateTitle));
        assertEquals("取消下载", text(welcome, R.id.positiveButton));
        waitFor(() -> text(welcome, R.id.updateDesc).equals("下载失败"));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.updateDialog).getVisibility());
        // The bar reads 100 even though the download failed, and no screen starts until the button
        // is tapped again.
        assertEquals(100, ((ProgressBar) welcome.findViewById(R.id.updateProgress)).getProgress());
        assertFalse(new File(Function.createMyPath(), "outside.apk").exists());
        assertEquals("keep", new String(Files.readAllBytes(outside.toPath()), StandardCharsets.UTF_8));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // After a failure, the positive button goes on to the main screen.
        welcome.findViewById(R.id.positiveButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void withoutStorageToastsAndCancelGoesOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage removed, the first positive tap only shows a toast; the second one goes on
        // to main.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        WelcomeActivity welcome = updatePanel();
        welcome.findViewById(R.id.positiveButton).performClick();
        assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
        welcome.findViewById(R.id.positiveButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionLeadsToSettingsThenGoesOn() throws Exception {
        WelcomeActivity welcome = updatePanel();
        welcome.findViewById(R.id.positiveButton).performClick();
        // No permission was granted, so the first tap asks for storage permission through the
        // system request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(welcome).getAction());
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        // Empty result arrays are handled like a denial, and the panel shows the permission
        // message.
        welcome.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals("需要开启存储权限才能更新！", text(welcome, R.id.updateDesc));
        // A real denial of the requested permissions turns the button into a link to settings.
        welcome.onRequestPermissionsResult(101, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("需要开启存储权限才能更新！", text(welcome, R.id.updateDesc));
        assertEquals("去设置", text(welcome, R.id.positiveButton));
        welcome.findViewById(R.id.positiveButton).performClick();
        Intent settings = nextStarted(welcome);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings opens the details page of this app's own package.
        assertEquals("package:com.telsalia.discuz", settings.getDataString());
        // Coming back from settings with a cancelled result still goes on to the main screen.
        shadowOf(welcome).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }
}
