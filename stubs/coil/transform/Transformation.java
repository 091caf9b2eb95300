// Stand-in for Coil's Transformation: changes a loaded bitmap before it is shown.
package coil.transform;

import android.graphics.Bitmap;

public interface Transformation {
  Bitmap transform(Bitmap input);
}
