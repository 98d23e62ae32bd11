/*
 * Button handler for the clear-history dialog's negative button; pressing it cancels the dialog
 * and leaves the stored records untouched.
 */
package com.tornetix.hindiuzbektranslator;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final HistoryActivity activity;

    CancelClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
