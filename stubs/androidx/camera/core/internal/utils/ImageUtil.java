// Stand-in for CameraX's ImageUtil (isJpegFormats): whether an image format is a JPEG one.
package androidx.camera.core.internal.utils;

import android.graphics.ImageFormat;

public final class ImageUtil {
  private ImageUtil() {
  }

  public static boolean isJpegFormats(int format) {
    return format == ImageFormat.JPEG || format == ImageFormat.DEPTH_JPEG;
  }
}
