/*
 * Checks the bottom tabs of the main screen. The home fragment is shown first, and each tap
 * replaces the container's fragment with a new instance of the tab's type, selects that tab and
 * leaves exactly one child view. Tabs that need an account send a guest to login instead.
 */
package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.fragment.HomeFragment;
import com.telsalia.discuz.fragment.MinerFragment;
import com.telsalia.discuz.fragment.PluginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ForumTestBase {

    /**
     * The fragment currently attached to the main container, or null if there is none.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** Taps a tab and waits until a new fragment of the given type is shown alone under it. */
    private static void tap(MainActivity main, int tab, Class<?> type) throws Exception {
        Fragment before = shown(main);
        main.findViewById(tab).performClick();
        // Comparing against the previous fragment makes the wait see the replacement rather than
        // the old instance, even when the same tab is tapped again.
        waitFor(() -> shown(main) != before && type.isInstance(shown(main)) && shown(main).isResumed());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.mainContainer)).getChildCount());
        assertTrue(main.findViewById(tab).isSelected());
    }

    @Test
    public void homeFirstThenTabShowsItsFragmentAlone() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> shown(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.tabHome).isSelected());
        tap(main, R.id.tabPlugin, PluginFragment.class);
        assertFalse(main.findViewById(R.id.tabHome).isSelected());
        tap(main, R.id.tabHome, HomeFragment.class);
        // Tapping the already selected home tab a second time still yields a fresh HomeFragment.
        tap(main, R.id.tabHome, HomeFragment.class);
    }

    @Test
    public void userReturnsToTheMinerTab() throws Exception {
        server.addUser("amy", "pw");
        login("amy", "pw");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Leaving the miner tab and coming back must build a new MinerFragment for the logged-in
        // user.
        tap(main, R.id.tabMiner, MinerFragment.class);
        tap(main, R.id.tabHome, HomeFragment.class);
        tap(main, R.id.tabMiner, MinerFragment.class);
    }

    @Test
    public void autoAndMinerAskAGuestToLogIn() throws Exception {
        // Each tab gets its own fresh screen and must start the login screen for a guest.
        for (int tab : new int[] {R.id.tabAuto, R.id.tabMiner}) {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            main.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
    }
}
