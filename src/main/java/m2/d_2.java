package m2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextPaint;

/** A text appearance: the typeface, size and colours that text is drawn with. */
public class d_2 {
  private final Typeface typeface;
  private final float textSize;
  private final ColorStateList textColor;

  public d_2(Typeface typeface, float textSize, ColorStateList textColor) {
    this.typeface = typeface;
    this.textSize = textSize;
    this.textColor = textColor;
  }

  /** Puts on the paint what measuring depends on: the typeface and the text size. */
  public void o(Context context, TextPaint paint, f_2 callback) {
    paint.setTypeface(typeface);
    paint.setTextSize(textSize);
  }

  /** As o, and sets the colour for the paint's drawableState. */
  public void n(Context context, TextPaint paint, f_2 callback) {
    o(context, paint, callback);
    paint.setColor(textColor.getColorForState(paint.drawableState, textColor.getDefaultColor()));
  }
}
