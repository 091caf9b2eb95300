// Stand-in for Coil's Transformation under its obfuscated name: changes a loaded bitmap before it is shown.
package c5;

import android.graphics.Bitmap;

public interface e_2 {
  /** transform(input). */
  Bitmap a(Bitmap input);
}
