package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/** A helper to deal with context-dependent text measurements */
public class w_2 {
  /**
   * Reads and writes of e are the cache's dirty flag: while it is false, g returns the stored
   * width without measuring again.
   */
  private TextAppearance g;
  private float d;
  private float c;
  private final TextPaint a;

  private final TextAppearanceFontCallback b =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
          w_2.this.e = true;
          w_2.b_2 delegate = (w_2.b_2) w_2.this.f.get();
          if (delegate != null) {
            delegate.a();
          }
        }

        @Override
        public void onFontRetrieved(final Typeface typeface, boolean fontResolvedSynchronously) {
          // When the second argument is true, the flag and the delegate are left untouched.
          if (fontResolvedSynchronously) return;
          w_2.this.e = true;
          w_2.b_2 delegate = (w_2.b_2) w_2.this.f.get();
          if (delegate != null) {
            delegate.a();
          }
        }
      };

  private boolean e = true;

  private WeakReference f = new WeakReference<>(null);

  /** A delegate used to collaborate with this helper */
  public interface b_2 {
    void a();

    int[] getState();

    boolean onStateChange(int[] state);
  }

  public w_2(b_2 delegate) {
    a = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    i(delegate);
  }

  private float c(final String text) {
    if (text == null) return 0;
    final Paint.FontMetrics metrics = a.getFontMetrics();
    return Math.abs(metrics.ascent);
  }

  private float d(CharSequence text) {
    if (text == null) return 0;
    return a.measureText(text, 0, text.length());
  }

  private void h(final String text) {
    c = d(text);
    // This is the ascent magnitude of the paint's font and does not depend on the text; only null
    // text gives 0.
    d = c(text);
    e = false;
  }

  public TextAppearance e() {
    return g;
  }

  public TextPaint f() {
    return a;
  }

  public float g(final String text) {
    // The cached width is returned whatever text is passed, so a caller with new text must call
    // k(true) first.
    if (!e) {
      return c;
    }
    h(text);
    return c;
  }

  public void i(b_2 delegate) {
    // Held weakly; once the delegate is collected, callbacks and j skip notifying it.
    f = new WeakReference<>(delegate);
  }

  public void j(
      TextAppearance appearance, Context context) {
    // Passing the same instance again returns early and does not notify the delegate.
    if (this.g == appearance) {
      return;
    }
    this.g = appearance;
    if (appearance != null) {
      appearance.updateMeasureState(context, a, b);
      final b_2 delegate = (b_2) f.get();
      if (delegate != null) {
        // The delegate's state is put on the paint after updateMeasureState and before
        // updateDrawState, so updateDrawState sees it.
        a.drawableState = delegate.getState();
      }
      appearance.updateDrawState(context, a, b);
      e = true;
    }

    // Runs even when the new appearance is null.
    final b_2 delegate = (b_2) f.get();
    if (delegate != null) {
      delegate.a();
      delegate.onStateChange(delegate.getState());
    }
  }

  public void k(boolean dirty) {
    this.e = dirty;
  }

  public void l(Context context) {
    // Throws if j has not yet been given a non-null appearance.
    g.updateDrawState(context, a, b);
  }
}
