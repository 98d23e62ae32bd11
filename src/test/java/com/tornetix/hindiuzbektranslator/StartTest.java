/*
 * Starts the app the way Start does, then checks that the manifest's application and launcher
 * activity are MyApplication and MainActivity. It also checks that each of MainActivity's three
 * buttons starts its own screen.
 */
package com.tornetix.hindiuzbektranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchOpensMainWhoseButtonsStartEachScreen() throws Exception {
        Activity main = Start.launch();
        assertTrue(main.getApplication() instanceof MyApplication);
        assertTrue(main instanceof MainActivity);

        int[] buttons = {R.id.btn_history, R.id.btn_favorite, R.id.btn_setting};
        Class<?>[] screens = {HistoryActivity.class, FavoriteActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
