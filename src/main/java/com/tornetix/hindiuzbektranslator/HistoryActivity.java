/*
 * Screen that lists saved records from FavoriteDatabase and lets the user filter them with a
 * search query, re-sort them with a spinner, or delete them all after confirming. Each change
 * queries the database again, builds a new FavoriteListAdapter, sets it on the list view and
 * rewrites counterText as the count followed by the counter string. records, counterText, dbHelper
 * and the static adapter are shared with ClearConfirmListener, which updates them the same way. An
 * ironSource banner and interstitial are set up in onCreate. Leaving by the back arrow or system
 * back shows the interstitial when it is ready, and otherwise returns to MainActivity with
 * CLEAR_TOP.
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
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;

import helpers.FavoriteDatabase;
import helpers.FavoriteListAdapter;
import helpers.SortOption;
import helpers.SortSpinnerAdapter;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Created in onCreate; every list refresh, including ClearConfirmListener's, reads through it.
     */
    FavoriteDatabase dbHelper;
    private CustomSearchView searchView;

    /**
     * Current result rows. The search callbacks refill this list in place, while the spinner,
     * refreshList and ClearConfirmListener replace it with a new list.
     */
    ArrayList<String> records;

    private ImageView history_icon;
    private TextView history_text;

    private LinearLayout mBannerParentLayout;
    private IronSourceBannerLayout mIronSourceBannerLayout;


    TextView counterText;
    /**
     * Filled by buildSortOptions. A spinner position is used directly as an index into this list.
     */
    public ArrayList<SortOption> sortOptions = new ArrayList<>();

    /**
     * Static so ClearConfirmListener can replace it through HistoryActivity.adapter. Each refresh
     * swaps in a new instance rather than updating the old one.
     */
    static FavoriteListAdapter adapter;


    /**
     * mBannerParentLayout must be found before this runs. The banner made here is destroyed before
     * each return to MainActivity, and again when the activity is destroyed.
     */
    private void setUpBanner() {
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);

        // add IronSourceBanner to parent container
        mBannerParentLayout.addView(mIronSourceBannerLayout);

        // call to load Banner
        IronSource.loadBanner(mIronSourceBannerLayout,"DefaultBanner");
    }

    /**
     * Starts loading early so that isInterstitialReady can already be true by the time the user
     * leaves the screen.
     */
    private void loadInterstitial() {
        //for interstitial
        IronSource.loadInterstitial();
    }

    /**
     * System back handler, registered in onCreate. When an interstitial is ready it is shown, and
     * leaving waits for onAdClosed. Otherwise the banner is destroyed, MainActivity is brought
     * forward and this activity finishes at once.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("DefaultInterstitial");
            } else {
                IronSource.destroyBanner(mIronSourceBannerLayout);
                Intent intent = new Intent(HistoryActivity.this, MainActivity.class);
                // If MainActivity is already in the task, CLEAR_TOP closes the activities above it
                // instead of stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {
                }

                @Override
                public void onAdLoadFailed(IronSourceError error) {
                }

                @Override
                public void onAdOpened(AdInfo adInfo) {
                }

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {
                }

                @Override
                public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {
                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    // Runs when the shown ad is dismissed, so on this path the banner is removed
                    // and the user returns to MainActivity only after the ad.
                    IronSource.destroyBanner(mIronSourceBannerLayout);
                    Intent intent = new Intent(HistoryActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }
    };
    //Method to clear data
    private void showClearDialog (final ListView list, View view){

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        // Not cancelable, so the dialog closes only through OK (ClearConfirmListener) or Cancel
        // (CancelClickListener), never by a tap outside or by back.
        builder.setMessage(getResources().getString(R.string.clear_all_data))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_button), new ClearConfirmListener(this, list))
                .setNegativeButton(getResources().getString(R.string.cancel_button), new CancelClickListener(this));
        final AlertDialog alert = builder.create();
        alert.show();
    }

    // Build List for SortBy Spinner
    public void buildSortOptions() {
        // Builds four options in a fixed order that the spinner positions follow: date newest
        // first, date oldest first, name ascending, name descending. Column and direction are
        // later passed straight to getRecords. The method only appends, so each call adds four
        // more entries.
        SortOption item1 = new SortOption();
        item1.setTitle(getResources().getString(R.string.date));
        item1.setColumn("created_date");
        item1.setDirection("DESC");
        item1.setArrow("down");
        sortOptions.add(item1);

        SortOption item2 = new SortOption();
        item2.setTitle(getResources().getString(R.string.date)); // создаем пункты для для списка spinner
        item2.setColumn("created_date");
        item2.setDirection("ASC");
        item2.setArrow("up");
        sortOptions.add(item2);

        SortOption item3 = new SortOption();
        item3.setTitle(getResources().getString(R.string.name));
        item3.setColumn("input_text");
        item3.setDirection("ASC");
        item3.setArrow("up");
        sortOptions.add(item3);

        SortOption item4 = new SortOption();
        item4.setTitle(getResources().getString(R.string.name));
        item4.setColumn("input_text");
        item4.setDirection("DESC");
        item4.setArrow("down");
        sortOptions.add(item4);

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Throws NullPointerException if the theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide(); // hide the title bar


        mBannerParentLayout = findViewById(R.id.banner_container);
        setUpBanner();

        loadInterstitial();

        View backButton = findViewById(R.id.img_back);
        ImageView clearButton = findViewById(R.id.img_delete);
        // The back arrow runs the same interstitial-then-MainActivity flow as system back, through
        // ExitClickListener.
        backButton.setOnClickListener(this.backClickListener);


        this.dbHelper = new FavoriteDatabase(this);

        // An empty query with date descending is the default view; refreshList and
        // ClearConfirmListener load it the same way.
        this.records = this.dbHelper.getRecords("", "created_date", "DESC");

        adapter = new FavoriteListAdapter(this.records, getApplicationContext());

        ListView list = findViewById(R.id.list_history);
        list.setAdapter(adapter);

        this.searchView = findViewById(R.id.sv_search);

        this.history_icon = findViewById(R.id.img_history);

        this.history_text = findViewById(R.id.txt_history);


        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);


        // search
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Refills the existing records list in place, and the new adapter wraps that same
                // list. Order is always date newest first here, whatever the spinner shows.
                records.clear();
                records.addAll(dbHelper.getRecords(query, "created_date", "DESC"));
                adapter = new FavoriteListAdapter(records, getApplicationContext());
                list.setAdapter(adapter);
                counterText.setText(adapter.getCount() + " "
                        + getResources().getString(R.string.counter));
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change to the query text, so each typed character triggers a fresh
                // database query and a new adapter.
                records.clear();
                records.addAll(dbHelper.getRecords(newText, "created_date", "DESC"));
                adapter = new FavoriteListAdapter(records, getApplicationContext());
                list.setAdapter(adapter);
                counterText.setText(adapter.getCount() + " "
                        + getResources().getString(R.string.counter));
                return false;
            }
        });

        // Opening the search hides the history icon and label; closing it restores them through
        // refreshList.
        searchView.setOnSearchClickListener(new SearchClickListener());
        // Closing the search resets the screen to the full list, newest first. Returning false
        // lets the SearchView clear its text and collapse as usual.
        searchView.setOnCloseListener(() -> {
            refreshList(list);
            return false;
        });


        counterText = findViewById(R.id.txt_history_counter);
        // For example, with 12 records this shows 12, a space and the counter string.
        counterText.setText(this.records.size() + " "
                + getResources().getString(R.string.counter));


        clearButton.setOnClickListener(view -> {
            showClearDialog(list, view);
        });



        Spinner spinner = findViewById(R.id.spinner_sort_by);  // находим список и устанавливаем параметры
        this.buildSortOptions();

        // Создаем адаптер для списка spinner
        SortSpinnerAdapter spinnerAdapter = new SortSpinnerAdapter(this,
                R.layout.sortby_spinner_item,this.sortOptions,getResources());

        // помещаем данные в список spinner
        spinner.setAdapter(spinnerAdapter);

        // Spinner reports an initial selection of position 0 after layout, which reloads the list
        // as date newest first.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                // The position indexes sortOptions directly, so position 2 gives input_text ASC.
                // The current search text is kept as the filter, and records is replaced by a new
                // list.
                SortOption selectedOption = sortOptions.get(position);
                records = dbHelper.getRecords(searchView.getQuery().toString(),
                        selectedOption.getColumn(), selectedOption.getDirection());
                adapter = new FavoriteListAdapter(records,getApplicationContext());
                list.setAdapter(adapter);
                counterText.setText(records.size() + " "
                        + getResources().getString(R.string.counter));
            }

            public void onNothingSelected(AdapterView parent) {}
        });

    }
    /**
     * Field initializers run during construction, so this is set before onCreate attaches it to
     * the back arrow.
     */
    View.OnClickListener backClickListener = new ExitClickListener();



    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the ad SDK's pause and resume state in step with this activity.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onDestroy() {
        IronSource.destroyBanner(mIronSourceBannerLayout);
        super.onDestroy();
    }
    /**
     * Inner class so it can reach the activity's history icon and label.
     */
    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            history_icon.setVisibility(View.GONE);
            history_text.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the placeholder views again and reloads all records in the default date-descending
     * order, regardless of the spinner selection. Always returns false.
     */
    private boolean refreshList (ListView list) {
        history_icon.setVisibility(View.VISIBLE);
        history_text.setVisibility(View.VISIBLE);

        this.records = this.dbHelper.getRecords("", "created_date", "DESC");
        adapter = new FavoriteListAdapter(records, getApplicationContext());
        list.setAdapter(adapter);
        counterText.setText(adapter.getCount() + " "
                + getResources().getString(R.string.counter));

        return false;
    }
    /**
     * Back-arrow handler. Unlike backPressCallback, it destroys the banner before checking the
     * interstitial, so on the ad path onAdClosed only navigates to MainActivity.
     */
    class ExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            IronSource.destroyBanner(mIronSourceBannerLayout);

            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("DefaultInterstitial");
            } else {
                Intent intent = new Intent(HistoryActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {
                }

                @Override
                public void onAdLoadFailed(IronSourceError error) {
                }

                @Override
                public void onAdOpened(AdInfo adInfo) {
                }

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {
                }

                @Override
                public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {
                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    Intent intent = new Intent(HistoryActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });

        }
    }

}
