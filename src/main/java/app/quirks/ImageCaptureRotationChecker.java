/*
 * Decides whether a captured image may be rotated through the capture rotation option. It combines
 * the device quirk's verdict with a check that the image is in a JPEG format.
 */
package app.quirks;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.core.ImageProxy;

/**
 * Checks whether the capture rotation option can be used for an image.
 */
public class ImageCaptureRotationChecker {
  public boolean supportsRotationOption() {
    ImageCaptureRotationOptionQuirk quirk = DeviceQuirks.get(ImageCaptureRotationOptionQuirk.class);
    // A device with no quirk is treated as supporting the option; only a quirk that is present can
    // deny it.
    return quirk == null || quirk.isSupported(CaptureConfig.OPTION_ROTATION);
  }

  public boolean canRotateImage(ImageProxy img) {
    return supportsRotationOption() && ImageUtil.isJpegFormats(img.getFormat());
  }
}
