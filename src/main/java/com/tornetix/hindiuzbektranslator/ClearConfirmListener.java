/*
 * Positive-button handler for the clear-history dialog. It empties the database through the
 * activity's helper and reloads the now-empty list, newest first. It then installs a fresh adapter
 * on the given list view and rewrites the counter before dismissing the dialog. It writes straight
 * into HistoryActivity's package-visible fields and its static adapter, so it keeps them in step
 * the same way the activity's own refreshes do.
 */
package com.tornetix.hindiuzbektranslator;

import android.content.DialogInterface;
import android.widget.ListView;

import helpers.FavoriteListAdapter;

class ClearConfirmListener implements DialogInterface.OnClickListener {

    final HistoryActivity historyActivity;
    final ListView listView;

    ClearConfirmListener(HistoryActivity activity, ListView list) {
        this.historyActivity = activity;
        this.listView = list;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.historyActivity.dbHelper.clearAll();
        this.historyActivity.records = this.historyActivity.dbHelper.getRecords("", "created_date", "DESC");
        HistoryActivity.adapter = new FavoriteListAdapter(this.historyActivity.records, this.historyActivity.getApplicationContext());
        this.listView.setAdapter(HistoryActivity.adapter);
        // After clearing this normally reads 0, a space and the counter string.
        this.historyActivity.counterText.setText(this.historyActivity.records.size() + " " + this.historyActivity.getResources().getString(R.string.counter));
        dialog.dismiss();
    }
}
