package app.quirks;

import androidx.camera.core.impl.j_2;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.compat.quirk.a_2;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.core.n_2;

/**
 * Checks whether the capture rotation option can be used for an image.
 */
public class ImageCaptureRotationChecker {
  public boolean supportsRotationOption() {
    ImageCaptureRotationOptionQuirk quirk = a_2.b(ImageCaptureRotationOptionQuirk.class);
    // Without the quirk the option is assumed usable. The lookup runs on every call.
    return quirk == null || quirk.h(j_2.i);
  }

  public boolean canRotateImage(n_2 img) {
    // Short-circuits, so the image format is not checked when the option is unsupported.
    return supportsRotationOption() && ImageUtil.h(img.getFormat());
  }
}
