/*
 * Keeps one TextPaint set up from a TextAppearance and caches the width and ascent height of text
 * drawn with it. It tells a weakly held delegate whenever that size may have changed.
 * setTextAppearance puts the appearance's measure and draw settings on the paint, with the
 * delegate's drawable state, then marks the width dirty and notifies the delegate. Fonts that
 * finish loading later report through fontCallback, which also marks the width dirty and notifies
 * the delegate. getTextWidth measures again only when the dirty flag is set.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/** A helper to deal with context-dependent text measurements */
public class TextDrawableHelper {
  private TextAppearance textAppearance;
  /**
   * Cached results of refreshTextDimens; they hold only while textWidthDirty is false, and both
   * start at 0.
   */
  private float textHeight;
  private float textWidth;
  /**
   * Created once with anti-aliasing and changed in place by each appearance; getTextPaint hands
   * out this same instance, so callers share its settings.
   */
  private final TextPaint textPaint;

  /**
   * Both callbacks end the same way: the next getTextWidth measures again, and the delegate, if it
   * is still reachable, is told the size may have changed.
   */
  private final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
          textWidthDirty = true;
          // The qualifier is required here: in its own initializer the bare name delegate would
          // mean this new local variable, not the field.
          TextDrawableDelegate delegate = TextDrawableHelper.this.delegate.get();
          if (delegate != null) {
            delegate.onTextSizeChange();
          }
        }

        @Override
        public void onFontRetrieved(final Typeface typeface, boolean fontResolvedSynchronously) {
          // When the second argument is true, the flag and the delegate are left untouched.
          if (fontResolvedSynchronously) return;
          textWidthDirty = true;
          TextDrawableDelegate delegate = TextDrawableHelper.this.delegate.get();
          if (delegate != null) {
            delegate.onTextSizeChange();
          }
        }
      };

  /** While it is false, getTextWidth returns the stored width without measuring again. */
  private boolean textWidthDirty = true;

  private WeakReference<TextDrawableDelegate> delegate = new WeakReference<>(null);

  /** A delegate used to collaborate with this helper */
  public interface TextDrawableDelegate {
    void onTextSizeChange();

    int[] getState();

    boolean onStateChange(int[] state);
  }

  public TextDrawableHelper(TextDrawableDelegate delegate) {
    // Anti-aliasing smooths glyph edges; size, color and typeface come later from the appearance.
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    setDelegate(delegate);
  }

  private float calculateTextHeight(final String text) {
    if (text == null) return 0;
    final Paint.FontMetrics metrics = textPaint.getFontMetrics();
    // Ascent is negative above the baseline, so abs turns it into a height; an ascent of -14.8
    // gives 14.8. Descent is not added.
    return Math.abs(metrics.ascent);
  }

  private float calculateTextWidth(CharSequence text) {
    if (text == null) return 0;
    // Measures every character from 0 to length with the paint's current typeface and size.
    return textPaint.measureText(text, 0, text.length());
  }

  private void refreshTextDimens(final String text) {
    textWidth = calculateTextWidth(text);
    // This is the ascent magnitude of the paint's font and does not depend on the text; only null
    // text gives 0.
    textHeight = calculateTextHeight(text);
    // Clearing the flag here is what makes later getTextWidth calls return the cache instead of
    // measuring.
    textWidthDirty = false;
  }

  public TextAppearance getTextAppearance() {
    return textAppearance;
  }

  /**
   * Returns the live paint, so changes a caller makes, such as to drawableState, are used by the
   * next updateTextPaintDrawState.
   */
  public TextPaint getTextPaint() {
    return textPaint;
  }

  public float getTextWidth(final String text) {
    // The cached width is returned whatever text is passed, so a caller with new text must call
    // setTextWidthDirty(true) first.
    if (!textWidthDirty) {
      return textWidth;
    }
    refreshTextDimens(text);
    return textWidth;
  }

  public void setDelegate(TextDrawableDelegate delegate) {
    // Held weakly; once the delegate is collected, callbacks and setTextAppearance skip notifying
    // it.
    this.delegate = new WeakReference<>(delegate);
  }

  public void setTextAppearance(TextAppearance appearance, Context context) {
    // Passing the same instance again returns early and does not notify the delegate.
    if (this.textAppearance == appearance) {
      return;
    }
    this.textAppearance = appearance;
    if (appearance != null) {
      // fontCallback is passed so that a font which arrives later still dirties the width and
      // notifies the delegate.
      appearance.updateMeasureState(context, textPaint, fontCallback);
      final TextDrawableDelegate delegate = this.delegate.get();
      if (delegate != null) {
        // The delegate's state is put on the paint after updateMeasureState and before
        // updateDrawState, so updateDrawState sees it.
        textPaint.drawableState = delegate.getState();
      }
      appearance.updateDrawState(context, textPaint, fontCallback);
      // Set after both updates, since either one can change the size or typeface that the cached
      // width was measured with.
      textWidthDirty = true;
    }

    // Runs even when the new appearance is null.
    final TextDrawableDelegate delegate = this.delegate.get();
    if (delegate != null) {
      delegate.onTextSizeChange();
      // onStateChange receives the delegate's own current state; its boolean result is not used
      // here.
      delegate.onStateChange(delegate.getState());
    }
  }

  public void setTextWidthDirty(boolean dirty) {
    // Setting false makes getTextWidth return whatever width is stored, which is 0 if nothing has
    // been measured yet.
    this.textWidthDirty = dirty;
  }

  public void updateTextPaintDrawState(Context context) {
    // Throws if setTextAppearance has not yet been given a non-null appearance.
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }
}
