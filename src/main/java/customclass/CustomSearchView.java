/*
 * Passes the context and layout attributes straight to SearchView; inflation calls this
 * two-argument constructor.
 */
package customclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

/**
 * The search field of the History and Favorites screens, declared in their layouts.
 */
public class CustomSearchView extends SearchView {

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
