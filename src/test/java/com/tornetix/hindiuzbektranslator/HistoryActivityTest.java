/*
 * Runs every ListScreenTest check against the History screen, giving its list, search field,
 * header icon and text, and counter ids.
 */
package com.tornetix.hindiuzbektranslator;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends ListScreenTest {

    public HistoryActivityTest() {
        super(HistoryActivity.class, R.id.list_history, R.id.sv_search, R.id.img_history,
                R.id.txt_history, R.id.txt_history_counter);
    }
}
