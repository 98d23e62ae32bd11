/*
 * Serves as the negative button of the clear-all confirmation dialog: it closes the dialog and
 * deletes nothing.
 */
package com.tornetix.hindiuzbektranslator;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FavoriteActivity activity;

    CancelDialogListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
