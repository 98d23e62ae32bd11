/*
 * Lists the saved favorite entries from FavoriteDatabase, with a search box that filters them, a
 * spinner that re-sorts them, a delete button that confirms before clearing all, and a banner ad.
 * Its listeners and ClearAllDialogListener all read or replace the same state: favoriteDb,
 * favoriteItems, the static listAdapter and counterView. Every change follows one path: query the
 * database, wrap the rows in a new FavoriteListAdapter, set it on the ListView, and rewrite the
 * counter. Back, by button or system gesture, frees the banner and returns to MainActivity.
 */
package com.tornetix.hindiuzbektranslator;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;

import helpers.FavoriteDatabase;
import helpers.FavoriteListAdapter;
import helpers.SortOption;
import helpers.SortSpinnerAdapter;

public class FavoriteActivity extends AppCompatActivity {

    /**
     * Opened in onCreate; every reload, including clear-all, queries through it.
     */
    FavoriteDatabase favoriteDb;
    /**
     * Search refills this list in place, while sorting, closing the search and clear-all replace
     * it with a new list.
     */
    ArrayList<String> favoriteItems;
    /**
     * Static so ClearAllDialogListener can replace it through FavoriteActivity.listAdapter; each
     * reload swaps in a new adapter instead of updating this one.
     */
    static FavoriteListAdapter listAdapter;
    private CustomSearchView searchView;
    private ImageView favoriteIcon;
    private TextView favoriteText;
    /**
     * Written by ClearAllDialogListener too; assigned late in onCreate, and the listeners
     * registered earlier read it only when they fire later.
     */
    TextView counterView;
    private IronSourceBannerLayout bannerLayout;
    private LinearLayout bannerContainer;

    /**
     * Needs bannerContainer already found, since the new banner view is added to it; the layout is
     * kept so destroyBanner can free it on exit.
     */
    private void loadBanner() {
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");
    }

    /**
     * Hides the favorite icon and text while the search box is open; showFavorites shows them
     * again on close.
     */
    class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            favoriteIcon.setVisibility(View.GONE);
            favoriteText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the search box closes: shows the icon and text again, reloads with an empty query
     * ordered by created_date descending, and resets the counter. Returning false leaves
     * SearchView's default close handling in place.
     */
    private boolean showFavorites(ListView listView) {
        favoriteIcon.setVisibility(View.VISIBLE);
        favoriteText.setVisibility(View.VISIBLE);
        favoriteItems = favoriteDb.getRecords("", "created_date", "DESC");
        listAdapter = new FavoriteListAdapter(favoriteItems, getApplicationContext());
        listView.setAdapter(listAdapter);
        // The counter is the row count, a space, then the counter string, e.g. 5 rows gives "5 "
        // plus that string.
        counterView.setText("" + listAdapter.getCount()+" "+getResources().getString(R.string.counter));
        return false;
    }

    /**
     * Not cancelable, so the user must choose: OK goes to ClearAllDialogListener, which clears and
     * reloads, and Cancel only closes the dialog.
     */
    private void confirmClearAll(ListView listView, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(getResources().getString(R.string.clear_all_data)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_button), new ClearAllDialogListener(this, listView)).setNegativeButton(getResources().getString(R.string.cancel_button), new CancelDialogListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Filled by populateSortOptions; the spinner position indexes this list, so its order must
     * match what SortSpinnerAdapter shows.
     */
    public ArrayList<SortOption> sortOptions = new ArrayList<>();

    /**
     * Appends four options in fixed order: 0 created_date DESC, 1 created_date ASC, 2 input_text
     * ASC, 3 input_text DESC. Column and direction go straight to getRecords, and the arrow marks
     * up or down; a second call would append duplicates.
     */
    public void populateSortOptions() {
        SortOption sortOption = new SortOption();
        sortOption.setTitle(getResources().getString(R.string.date));
        sortOption.setColumn("created_date");
        sortOption.setDirection("DESC");
        sortOption.setArrow("down");
        sortOptions.add(sortOption);
        sortOption = new SortOption();
        sortOption.setTitle(getResources().getString(R.string.date));
        sortOption.setColumn("created_date");
        sortOption.setDirection("ASC");
        sortOption.setArrow("up");
        sortOptions.add(sortOption);
        sortOption = new SortOption();
        sortOption.setTitle(getResources().getString(R.string.name));
        sortOption.setColumn("input_text");
        sortOption.setDirection("ASC");
        sortOption.setArrow("up");
        sortOptions.add(sortOption);
        sortOption = new SortOption();
        sortOption.setTitle(getResources().getString(R.string.name));
        sortOption.setColumn("input_text");
        sortOption.setDirection("DESC");
        sortOption.setArrow("down");
        sortOptions.add(sortOption);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        Objects.requireNonNull(getSupportActionBar()).hide();
        bannerContainer = findViewById(R.id.banner_container);
        loadBanner();
        final View backButton = findViewById(R.id.img_back);
        final ImageView delete = findViewById(R.id.img_delete);
        backButton.setOnClickListener(backClickListener);
        favoriteDb = new FavoriteDatabase(this);
        favoriteItems = favoriteDb.getRecords("", "created_date", "DESC");
        listAdapter = new FavoriteListAdapter(favoriteItems, getApplicationContext());
        ListView listView = findViewById(R.id.list_favorite);
        listView.setAdapter(listAdapter);
        searchView = findViewById(R.id.sv_search_favorite);
        favoriteIcon = findViewById(R.id.img_favorite);
        favoriteText = findViewById(R.id.txt_favorite);
        // Registered with this activity as lifecycle owner, so system back takes the same exit
        // path as the back button.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Both callbacks replace the list contents with records matching the text, ordered by
        // created_date descending whatever the spinner shows, then rebuild the adapter and
        // counter; returning false keeps SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                favoriteItems.clear();
                favoriteItems.addAll(favoriteDb.getRecords(newText, "created_date", "DESC"));
                listAdapter = new FavoriteListAdapter(favoriteItems, getApplicationContext());
                listView.setAdapter(listAdapter);
                counterView.setText("" + listAdapter.getCount()+" "+getResources().getString(R.string.counter));
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                favoriteItems.clear();
                favoriteItems.addAll(favoriteDb.getRecords(newText, "created_date", "DESC"));
                listAdapter = new FavoriteListAdapter(favoriteItems, getApplicationContext());
                listView.setAdapter(listAdapter);
                counterView.setText("" + listAdapter.getCount()+" "+getResources().getString(R.string.counter));
                return false;
            }
        });
        searchView.setOnSearchClickListener(new SearchClickListener());
        searchView.setOnCloseListener(() -> showFavorites(listView));
        counterView = findViewById(R.id.txt_favorite_counter);
        counterView.setText("" + favoriteItems.size()+" "+getResources().getString(R.string.counter));
        // Only opens the confirmation; nothing is deleted until OK is pressed.
        delete.setOnClickListener(v -> {
                confirmClearAll(listView, v);
        });
        Spinner spinner = findViewById(R.id.spinner_sort_by);
        populateSortOptions();
        SortSpinnerAdapter spinnerAdapter = new SortSpinnerAdapter
                (this, R.layout.sortby_spinner_item, sortOptions, getResources());
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position maps directly to an option, e.g. position 2 gives input_text ASC, and
                // the current search text is reused so sorting keeps an active filter.
                SortOption selectedOption = sortOptions.get(position);
                favoriteItems = favoriteDb.getRecords(searchView.getQuery().toString(), selectedOption.getColumn(), selectedOption.getDirection());
                listAdapter = new FavoriteListAdapter(favoriteItems, getApplicationContext());
                listView.setAdapter(listAdapter);
                counterView.setText("" + favoriteItems.size()+" "+getResources().getString(R.string.counter));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Frees the banner, starts MainActivity with CLEAR_TOP so an existing MainActivity in the task
     * comes forward with activities above it removed, then finishes this screen.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            IronSource.destroyBanner(bannerLayout);
            final Intent intent = new Intent(FavoriteActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            FavoriteActivity.this.startActivity(intent);
            FavoriteActivity.this.finish();
        }
    }

    View.OnClickListener backClickListener = new BackClickListener();

    /**
     * Constructed enabled (true), so it intercepts every system back press and repeats the
     * back-button exit.
     */
    OnBackPressedCallback backPressedCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    IronSource.destroyBanner(bannerLayout);
                    final Intent intent = new Intent(FavoriteActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    FavoriteActivity.this.startActivity(intent);
                    FavoriteActivity.this.finish();
                }
            };

    /**
     * Forwards pause and resume to IronSource so it follows whether this activity is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Frees the banner created in loadBanner when the activity ends.
        IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }
}
