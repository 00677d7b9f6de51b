package com.telsalia.discuz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.telsalia.discuz.ForumTestBase;
import com.telsalia.discuz.R;
import com.telsalia.discuz.fragment.HomeFragment;
import com.telsalia.discuz.fragment.PluginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ForumTestBase {

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @Test
    public void homeFirstThenTabShowsItsFragmentAlone() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> shown(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.tabHome).isSelected());
        main.findViewById(R.id.tabPlugin).performClick();
        waitFor(() -> shown(main) instanceof PluginFragment);
        assertTrue(main.findViewById(R.id.tabPlugin).isSelected());
        assertFalse(main.findViewById(R.id.tabHome).isSelected());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.mainContainer)).getChildCount());
    }

    @Test
    public void autoAndMinerAskAGuestToLogIn() throws Exception {
        for (int tab : new int[] {R.id.tabAuto, R.id.tabMiner}) {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            main.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
    }
}
