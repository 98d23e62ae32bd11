/*
 * Before each test, inserts four records directly into the favorites table and opens the
 * subclass's screen with Robolectric. Each test then checks one part of that screen: the list and
 * counter, search, the sort spinner, the clear-all dialog, or back navigation. assertShown
 * compares the adapter's items and the counter text together, so each check covers the rows, their
 * order and the count shown. Both screens read the same table, so the expected orders hold for
 * both.
 */
package com.tornetix.hindiuzbektranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import helpers.FavoriteDatabase;

/**
 * The History and Favorites screens do the same jobs on their own views: each subclass names its
 * activity and views.
 */
public abstract class ListScreenTest {
    private final Class<? extends AppCompatActivity> screen;
    /**
     * Ids of the views that differ between the two screens; the sort spinner, banner container,
     * delete and back buttons use the same ids in both.
     */
    private final int listId, searchId, iconId, textId, counterId;
    private Activity activity;
    private FavoriteDatabase database;

    ListScreenTest(Class<? extends AppCompatActivity> screen, int listId, int searchId, int iconId,
                   int textId, int counterId) {
        this.screen = screen;
        this.listId = listId;
        this.searchId = searchId;
        this.iconId = iconId;
        this.textId = textId;
        this.counterId = counterId;
    }

    @Before
    public void putRecordsAndOpen() {
        // Chosen so that every order differs: by date, apple pie is oldest, then red apple, green
        // apple and banana; by name, apple pie, banana, green apple, red apple.
        String[][] records = {{"red apple", "2024-01-01"}, {"banana", "2024-03-01"},
                {"green apple", "2024-02-01"}, {"apple pie", "2023-12-01"}};
        database = new FavoriteDatabase(RuntimeEnvironment.getApplication());
        for (String[] record : records) {
            // Inserted with SQL so created_date can be set; the column default would give every
            // row the current time.
            database.getWritableDatabase().execSQL(
                    "INSERT INTO favorites (input_text, created_date) VALUES (?, ?)", record);
        }
        // setup runs create, start, postCreate, resume and visible, so the list is filled before
        // the first check.
        activity = Robolectric.buildActivity(screen).setup().get();
    }

    private List<Object> shown() {
        ListView list = activity.findViewById(listId);
        List<Object> items = new ArrayList<>();
        // Reads items through the adapter, so the data given to the list is checked, not drawn
        // rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i));
        }
        return items;
    }

    private void assertShown(String counter, String... records) {
        assertEquals(Arrays.asList(records), shown());
        // The counter always reads "<n> records", even for 1 or 0.
        assertEquals(counter, ((TextView) activity.findViewById(counterId)).getText().toString());
    }

    private SearchView search() {
        return activity.findViewById(searchId);
    }

    private boolean headerShown() {
        return activity.findViewById(iconId).getVisibility() == View.VISIBLE
                && activity.findViewById(textId).getVisibility() == View.VISIBLE;
    }

    /**
     * The spinner's selection callback is posted, so the main looper is idled before anything is
     * checked.
     */
    private void sortBy(int position) {
        ((Spinner) activity.findViewById(R.id.spinner_sort_by)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNewestFirstWithCounterAndBanner() {
        // The default order is newest first.
        assertShown("4 records", "banana", "green apple", "red apple", "apple pie");
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        // The first child of the banner container must be the banner layout added when the screen
        // opens.
        assertTrue(banner.getChildAt(0) instanceof IronSourceBannerLayout);
    }

    @Test
    public void typingOrSubmittingFilters() {
        // false types the query without submitting, so typing alone must filter.
        search().setQuery("banana", false);
        assertShown("1 records", "banana");
        // Submitting also filters; "apple" matches three rows by substring, still newest first.
        search().setQuery("apple", true);
        assertShown("3 records", "green apple", "red apple", "apple pie");
        // An empty query shows every row again.
        search().setQuery("", false);
        assertShown("4 records", "banana", "green apple", "red apple", "apple pie");
    }

    @Test
    public void openingSearchHidesHeaderAndClosingRestoresIt() {
        // Opening the search field must hide the header icon and text.
        search().setIconified(false);
        assertEquals(false, headerShown());
        // A name order chosen while the search is open does not survive closing it: the list
        // returns to all rows, newest first.
        sortBy(2);
        search().setIconified(true);
        assertTrue(headerShown());
        assertShown("4 records", "banana", "green apple", "red apple", "apple pie");
    }

    @Test
    public void sortOptionsShowTitleAndArrow() {
        Spinner spinner = activity.findViewById(R.id.spinner_sort_by);
        // Positions 0 to 3 are date newest first, date oldest first, name A to Z and name Z to A,
        // as the ordering test shows; down arrows go with descending orders.
        String[] titles = {"Date", "Date", "Name", "Name"};
        int[] arrows = {android.R.drawable.arrow_down_float, android.R.drawable.arrow_up_float,
                android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
        for (int i = 0; i < titles.length; i++) {
            // A null convertView makes the adapter inflate a new row for each option.
            View option = spinner.getAdapter().getDropDownView(i, null, spinner);
            assertEquals(titles[i],
                    ((TextView) option.findViewById(R.id.txt_sort_title)).getText().toString());
            // Robolectric's drawable shadow keeps the resource id the drawable was loaded from,
            // which tells which arrow is shown.
            assertEquals(arrows[i], shadowOf(((ImageView) option.findViewById(R.id.img_sort_arrow))
                    .getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sortOptionsOrderAndKeepTheSearchText() {
        search().setQuery("apple", false);
        // Oldest first: apple pie, red apple, green apple; the "apple" filter stays, so the count
        // stays at 3.
        sortBy(1);
        assertShown("3 records", "apple pie", "red apple", "green apple");
        sortBy(2);
        assertShown("3 records", "apple pie", "green apple", "red apple");
        // Name Z to A, still filtered.
        sortBy(3);
        assertShown("3 records", "red apple", "green apple", "apple pie");
        // Position 0 brings back newest first with the filter still applied.
        sortBy(0);
        assertShown("3 records", "green apple", "red apple", "apple pie");
    }

    private AlertDialog confirmClear() {
        // The delete icon opens a confirmation dialog; getLatestDialog returns the most recent
        // dialog Robolectric saw shown.
        activity.findViewById(R.id.img_delete).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void clearAllAsksAndOnlyOkEmpties() {
        AlertDialog dialog = confirmClear();
        // Cancel closes the dialog and must leave both the list and the table untouched.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, dialog.isShowing());
        assertShown("4 records", "banana", "green apple", "red apple", "apple pie");
        // An empty filter with created_date DESC reads every row straight from the table.
        assertEquals(4, database.getRecords("", "created_date", "DESC").size());

        dialog = confirmClear();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, dialog.isShowing());
        // OK empties both the screen and the table, and the counter reads "0 records".
        assertShown("0 records");
        assertTrue(database.getRecords("", "created_date", "DESC").isEmpty());
    }

    /**
     * Shared with SettingActivityTest: leaving must start MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, finish this screen and empty its banner container.
     */
    static void assertBackToMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP brings back an existing MainActivity and removes the screens above it, instead
        // of stacking a second copy.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void backButtonAndGestureDropBannerAndReturnToMain() {
        activity.findViewById(R.id.img_back).performClick();
        assertBackToMain(activity);

        // A new activity is built because the first one is already finishing.
        activity = Robolectric.buildActivity(screen).setup().get();
        ((AppCompatActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        assertBackToMain(activity);
    }
}
