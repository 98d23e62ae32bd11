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
public class w_2Test {

    static class Delegate implements w_2.b_2 {
        int told;
        int[] state = {android.R.attr.state_enabled};

        @Override
        public void a() {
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
        w_2 helper = new w_2(delegate);
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Large);
        int enabled = appearance.textColor.getColorForState(delegate.state, 0);
        int disabled = appearance.textColor.getColorForState(new int[0], 0);
        helper.j(appearance, context);
        helper.j(appearance, context);
        assertEquals(1, delegate.told);
        assertEquals(appearance.textSize, helper.f().getTextSize(), 0f);
        assertEquals(enabled, helper.f().getColor());

        float width = helper.g("abc");
        assertEquals(helper.f().measureText("abc"), width, 0f);
        assertEquals(width, helper.g("abcdef"), 0f);
        helper.k(true);
        assertTrue(helper.g("abcdef") > width);

        helper.f().drawableState = new int[0];
        helper.l(context);
        assertNotEquals(enabled, disabled);
        assertEquals(disabled, helper.f().getColor());
    }
}
