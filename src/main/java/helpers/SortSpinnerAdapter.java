/*
 * Draws every sort option, in the closed spinner and in its list, from one custom layout. That
 * layout shows the option's title and an arrow image.
 */
package helpers;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetix.hindiuzbektranslator.R;

import java.util.ArrayList;

/**
 * Shows each sort option's title and its up or down arrow, in the spinner and its drop-down.
 */
public class SortSpinnerAdapter extends ArrayAdapter<SortOption> {
    /**
     * Kept so getView can inflate the same layout that was passed to the superclass.
     */
    private final int layout;
    private final Resources resources;

    public SortSpinnerAdapter(Context context, int layout, ArrayList<SortOption> options,
                              Resources resources) {
        super(context, layout, options);
        this.layout = layout;
        this.resources = resources;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; inflating with attach false lets the
        // parent place the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        SortOption option = getItem(position);
        ((TextView) view.findViewById(R.id.txt_sort_title)).setText(option.getTitle());
        ((ImageView) view.findViewById(R.id.img_sort_arrow)).setImageDrawable(resources.getDrawable(
                "up".equals(option.getArrow()) ? android.R.drawable.arrow_up_float
                        : android.R.drawable.arrow_down_float, null));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows use the same layout and binding as the closed spinner.
        return getView(position, convertView, parent);
    }
}
