// Stand-in for ML Kit's Segmentation: getClient(options) makes a selfie segmenter. There is no model here: the
// person is the image's opaque part, so each pixel's confidence is its alpha (0..1). A raw-size mask is the model's
// own, 256 x 256, not scaled to the image.
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Segmentation {
  private Segmentation() {}

  public static Segmenter getClient(SelfieSegmenterOptions options) {
    return new Segmenter() {
      private boolean closed;

      @Override
      public Task<SegmentationMask> process(InputImage image) {
        if (closed) {
          return Tasks.forException(new IllegalStateException("Segmenter is closed"));
        }
        Bitmap bitmap = image.getBitmapInternal();
        if (options.isRawSizeMaskEnabled()) {
          bitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer mask = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
        for (int pixel : pixels) {
          mask.putFloat((pixel >>> 24) / 255f);
        }
        mask.rewind();
        return Tasks.forResult(new SegmentationMask(mask, width, height));
      }

      @Override
      public void close() {
        closed = true;
      }
    };
  }
}
