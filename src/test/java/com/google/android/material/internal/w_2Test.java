package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import m2.d_2;

@RunWith(RobolectricTestRunner.class)
public class w_2Test {

    static class Delegate implements w_2.b_2 {
        int told;
        int[] state = {android.R.attr.state_pressed};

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
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.RED, Color.BLUE});

        d_2 appearance = new d_2(Typeface.MONOSPACE, 30f, colors);
        helper.j(appearance, context);
        helper.j(appearance, context);
        assertEquals(1, delegate.told);
        assertEquals(30f, helper.f().getTextSize(), 0f);
        assertEquals(Typeface.MONOSPACE, helper.f().getTypeface());
        assertEquals(Color.RED, helper.f().getColor());

        float width = helper.g("abc");
        assertEquals(helper.f().measureText("abc"), width, 0f);
        assertEquals(width, helper.g("abcdef"), 0f);
        helper.k(true);
        assertTrue(helper.g("abcdef") > width);

        helper.f().drawableState = new int[0];
        helper.l(context);
        assertEquals(Color.BLUE, helper.f().getColor());
    }
}
