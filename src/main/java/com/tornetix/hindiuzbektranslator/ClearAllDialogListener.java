/*
 * Handles the positive button of the clear-all confirmation. It empties the favorites store, then
 * rebuilds the activity's list, adapter and counter from a fresh query so the screen matches the
 * database.
 */
package com.tornetix.hindiuzbektranslator;

import android.content.DialogInterface;
import android.widget.ListView;

import helpers.FavoriteListAdapter;

class ClearAllDialogListener implements DialogInterface.OnClickListener {
    final ListView listView;
    final FavoriteActivity activity;

    ClearAllDialogListener(FavoriteActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.favoriteDb.clearAll();
        // Re-querying after clearAll makes the list and counter show what the database now holds,
        // not a locally assumed empty state.
        activity.favoriteItems = activity.favoriteDb.getRecords
                ("", "created_date", "DESC");
       FavoriteActivity.listAdapter = new FavoriteListAdapter
                (activity.favoriteItems, activity.getApplicationContext());
        listView.setAdapter(FavoriteActivity.listAdapter);
        activity.counterView.setText(""
                + activity.favoriteItems.size()+" "+
                activity.getResources().getString(R.string.counter));
        dialog.dismiss();
    }
}
