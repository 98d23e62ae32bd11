package m2;

import android.graphics.Typeface;

/** Told when a text appearance's font is retrieved or can't be had. */
public interface f_2 {
  /** The font can't be had; reason tells why. */
  void a(int reason);

  /** The font was retrieved; skipUpdate is true when no one needs to be told again. */
  void b(Typeface typeface, boolean skipUpdate);
}
