// Stand-in for androidx.core's IconCompat: an icon from a bitmap, an adaptive bitmap or a resource, turned into the framework Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class IconCompat {
  private final Bitmap bitmap;
  private final boolean adaptive;
  private final Context context;
  private final int resId;

  private IconCompat(Bitmap bitmap, boolean adaptive, Context context, int resId) {
    this.bitmap = bitmap;
    this.adaptive = adaptive;
    this.context = context;
    this.resId = resId;
  }

  public static IconCompat createWithBitmap(Bitmap bitmap) {
    return new IconCompat(bitmap, false, null, 0);
  }

  public static IconCompat createWithAdaptiveBitmap(Bitmap bitmap) {
    return new IconCompat(bitmap, true, null, 0);
  }

  public static IconCompat createWithResource(Context context, int resId) {
    return new IconCompat(null, false, context, resId);
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public int getResId() {
    // Gives 0 for a bitmap icon. androidx's IconCompat throws IllegalStateException when getResId
    // is called on an icon that is not a resource.
    return resId;
  }

  public Icon toIcon() {
    if (bitmap != null) {
      return adaptive ? Icon.createWithAdaptiveBitmap(bitmap) : Icon.createWithBitmap(bitmap);
    }
    return Icon.createWithResource(context, resId);
  }
}
