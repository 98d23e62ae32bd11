/*
 * Settings screen with a single option, a text size stored as an int in a private
 * SharedPreferences file. The current value is shown in textSizeText. It is changed through a
 * single-choice dialog over the fixed textSizes list, and choosing an item saves it and closes the
 * dialog at once. Both back paths destroy the banner and return to MainActivity with CLEAR_TOP,
 * with no interstitial. The banner is also destroyed in onDestroy.
 */
package com.tornetix.hindiuzbektranslator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.Arrays;
import java.util.Objects;

public class SettingActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    /**
     * Fallback in sp, derived from the first_language_textsize dimension and used while the
     * preference is unset.
     */
    private int defaultTextSize;

    private LinearLayout mBannerParentLayout;
    private IronSourceBannerLayout mIronSourceBannerLayout;

    private void setUpBanner() {
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);

        // add IronSourceBanner to parent container
        mBannerParentLayout.addView(mIronSourceBannerLayout);

        // call to load Banner
        IronSource.loadBanner(mIronSourceBannerLayout,"DefaultBanner");
    }

    private TextView textSizeText;
    /**
     * Choices shown in the dialog. saveTextSize parses the chosen entry back to an int, so every
     * entry must be a plain integer string.
     */
    String[] textSizes = {"12","16","20", "24", "28", "32"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        Objects.requireNonNull(getSupportActionBar()).hide(); // hide the title bar

        mBannerParentLayout = findViewById(R.id.banner_container);
        setUpBanner();

        // getDimension returns pixels, and dividing by scaledDensity turns them back into sp. For
        // example, 48px at a scaledDensity of 3.0 gives 16, and the int cast drops any fraction.
        this.defaultTextSize = (int) (getResources().getDimension(R.dimen.first_language_textsize)
                / getResources().getDisplayMetrics().scaledDensity);

        this.prefs = getSharedPreferences(getString(R.string.preference_translator_key), MODE_PRIVATE);
        int textSize = this.prefs.getInt(getString(R.string.preference_textsize_key), defaultTextSize);

        View backButton = findViewById(R.id.img_back);
        this.textSizeText = findViewById(R.id.txt_textsize);
        View llTextSize = findViewById(R.id.ll_textsize);

        // Concatenating with an empty string makes the int into text. Passing the int alone would
        // pick the setText overload that takes a string resource id.
        this.textSizeText.setText(""+textSize);

        backButton.setOnClickListener(this.backListener);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        llTextSize.setOnClickListener(view -> {
            showTextSizeDialog(view);
        });
    }

    /**
     * Leaving settings shows no interstitial, unlike HistoryActivity.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            IronSource.destroyBanner(mIronSourceBannerLayout);
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    };

    /**
     * indexpos is the dialog's item position and indexes textSizes directly; for example, position
     * 2 stores 20 and shows 20. apply writes the preference asynchronously.
     */
    private void saveTextSize(DialogInterface dialog, int indexpos){
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(getString(R.string.preference_textsize_key),
                Integer.parseInt(textSizes[indexpos]));
        prefsEditor.apply();

        this.textSizeText.setText(textSizes[indexpos]);
        dialog.dismiss();
    }

    private static void cancelDialog(DialogInterface dialog, int id){
        dialog.cancel();
    }

    private void showTextSizeDialog(View view){
        AlertDialog.Builder textSizeDialog = new AlertDialog.Builder(this);
        textSizeDialog.setTitle(getString(R.string.text_size));
        // The checked item is found by turning the stored int back into text and looking it up in
        // textSizes. If the value is not in the list, for example a default of 18, indexOf gives
        // -1 and no item is checked.
        textSizeDialog.setSingleChoiceItems(this.textSizes,
                (Arrays.asList(this.textSizes).indexOf(
                        ""+this.prefs.getInt(getString(R.string.preference_textsize_key),
                                this.defaultTextSize))),
                (dialog, which) -> saveTextSize(dialog, which));

        textSizeDialog.setNegativeButton(getString(R.string.cancel_button),
                (dialog, id) -> cancelDialog(dialog, id));

        textSizeDialog.show();
    }

    View.OnClickListener backListener = new BackClickListener();

    /**
     * Same exit as backCallback: it destroys the banner, brings MainActivity forward with
     * CLEAR_TOP and finishes this activity.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            IronSource.destroyBanner(mIronSourceBannerLayout);
            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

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
        IronSource.destroyBanner(mIronSourceBannerLayout);
        super.onDestroy();
    }

}
