/*
 * Shows each record string, in list order, in the platform's one-line text row, using each item's
 * toString.
 */
package helpers;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per record, showing its input text.
 */
public class FavoriteListAdapter extends ArrayAdapter<String> {

    public FavoriteListAdapter(ArrayList<String> records, Context context) {
        super(context, android.R.layout.simple_list_item_1, records);
    }
}
