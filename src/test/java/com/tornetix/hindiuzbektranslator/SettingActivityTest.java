/*
 * Checks the settings screen. Its text size row shows the saved size, 16 when none is saved, and
 * opens a single-choice dialog with the matching entry checked. Picking an entry saves it in the
 * app's preferences and shows it, and cancel saves nothing. Back returns to the launcher screen
 * with the same checks as the list screens.
 */
package com.tornetix.hindiuzbektranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tornetix.hindiuzbektranslator.ListScreenTest.assertBackToMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String shownSize(SettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_textsize)).getText().toString();
    }

    private static AlertDialog tapTextSize(SettingActivity activity) {
        activity.findViewById(R.id.ll_textsize).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Opens the same private preferences file the screen writes, named by a string resource.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.preference_translator_key),
                Context.MODE_PRIVATE);
    }

    @Test
    public void choosingASizeSavesAndShowsIt() {
        SettingActivity activity = open();
        // With nothing saved, 16 is shown and entry 1 is checked, so 16 is the second choice.
        assertEquals("16", shownSize(activity));
        AlertDialog dialog = tapTextSize(activity);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());

        // Picking entry 3 must close the dialog at once, show 24 and store it.
        shadowOf(dialog).clickOnItem(3);
        assertFalse(dialog.isShowing());
        assertEquals("24", shownSize(activity));
        // Stored as an int; the 0 default would come back only if nothing was written.
        assertEquals(24, prefs().getInt(activity.getString(R.string.preference_textsize_key), 0));

        // A new activity must read 24 back and check entry 3.
        activity = open();
        assertEquals("24", shownSize(activity));
        assertEquals(3, tapTextSize(activity).getListView().getCheckedItemPosition());
    }

    @Test
    public void cancelClosesAndChangesNothing() {
        SettingActivity activity = open();
        AlertDialog dialog = tapTextSize(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("16", shownSize(activity));
        // No keys at all, so opening the screen and cancelling write nothing, not even the
        // default.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void backButtonAndGestureReturnToMain() {
        SettingActivity activity = open();
        activity.findViewById(R.id.img_back).performClick();
        assertBackToMain(activity);

        activity = open();
        // The back gesture goes through the dispatcher, as in the list screens.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertBackToMain(activity);
    }
}
