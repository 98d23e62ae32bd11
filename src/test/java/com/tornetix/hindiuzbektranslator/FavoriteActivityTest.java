/*
 * Runs every ListScreenTest check against the Favorites screen, giving its list, search field,
 * header icon and text, and counter ids.
 */
package com.tornetix.hindiuzbektranslator;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest extends ListScreenTest {

    public FavoriteActivityTest() {
        super(FavoriteActivity.class, R.id.list_favorite, R.id.sv_search_favorite,
                R.id.img_favorite, R.id.txt_favorite, R.id.txt_favorite_counter);
    }
}
