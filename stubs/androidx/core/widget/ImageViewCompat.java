// Stand-in for androidx.core.widget's ImageViewCompat: the framework ImageView tint calls.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public class ImageViewCompat {
  private ImageViewCompat() {
  }

  public static void setImageTintList(ImageView view, ColorStateList tintList) {
    view.setImageTintList(tintList);
  }

  public static ColorStateList getImageTintList(ImageView view) {
    return view.getImageTintList();
  }
}
