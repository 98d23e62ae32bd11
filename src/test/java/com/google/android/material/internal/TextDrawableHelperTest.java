/*
 * Checks with Robolectric that setTextAppearance puts size and state-based color on the paint and
 * notifies the delegate once, even when the same appearance is set twice. It also checks that
 * getTextWidth keeps its first width until marked dirty. Last, updateTextPaintDrawState must
 * recolor the paint for its current drawable state.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.resources.TextAppearance;

@RunWith(RobolectricTestRunner.class)
public class TextDrawableHelperTest {

    /**
     * Counts size notifications in told; its state starts empty.
     */
    static class Delegate implements TextDrawableHelper.TextDrawableDelegate {
        int told;
        int[] state = {};

        @Override
        public void onTextSizeChange() {
            told++;
        }

        @Override
        public int[] getState() {
            return state;
        }

        @Override
        public boolean onStateChange(int[] state) {
            return false;
        }
    }

    @Test
    public void appliesAppearanceAndCachesWidthUntilDirty() {
        Context context = RuntimeEnvironment.getApplication();
        Delegate delegate = new Delegate();
        TextDrawableHelper helper = new TextDrawableHelper(delegate);
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Large);
        // An empty state set lacks state_enabled, so this is the color for a disabled view;
        // enabled is kept for the last check.
        int disabled = appearance.textColor.getColorForState(delegate.state, 0);
        int enabled = appearance.textColor.getColorForState(new int[]{android.R.attr.state_enabled}, 0);
        helper.setTextAppearance(appearance, context);
        // The same instance again, so told must stay at 1.
        helper.setTextAppearance(appearance, context);
        assertEquals(1, delegate.told);
        assertEquals(appearance.textSize, helper.getTextPaint().getTextSize(), 0f);
        assertEquals(disabled, helper.getTextPaint().getColor());

        float width = helper.getTextWidth("abc");
        assertEquals(helper.getTextPaint().measureText("abc"), width, 0f);
        // Longer text still gives the first width, because that first measure cleared the dirty
        // flag.
        assertEquals(width, helper.getTextWidth("abcdef"), 0f);
        helper.setTextWidthDirty(true);
        assertTrue(helper.getTextWidth("abcdef") > width);

        // The paint's state is changed directly, and updateTextPaintDrawState must pick it up to
        // choose the enabled color.
        helper.getTextPaint().drawableState = new int[]{android.R.attr.state_enabled};
        helper.updateTextPaintDrawState(context);
        // If both colors were equal, the final assertion would prove nothing.
        assertNotEquals(enabled, disabled);
        assertEquals(enabled, helper.getTextPaint().getColor());
    }
}
