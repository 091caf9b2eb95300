package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import segmentation.SelfieMaskSegmenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Background removal: a selfie's mask counts as strong only when the person fills a large enough square. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieSegmentationTest {
  @Test
  public void onlyALargePersonGivesAStrongMask() {
    SelfieMaskSegmenter segmenter =
        new SelfieMaskSegmenter(true, SelfieMaskSegmenter.SegmenterMode.SINGLE_IMAGE);
    List<Boolean> strong = new ArrayList<>();
    List<Integer> maskSizes = new ArrayList<>();
    segmenter.setResultCallback((mask, isStrong) -> {
      strong.add(isStrong);
      maskSizes.add(mask.getWidth() * mask.getHeight());
      return Unit.INSTANCE;
    });

    assertTrue(segmenter.segmentFromBitmap(true, () -> selfie(100)));
    assertTrue(segmenter.segmentFromBitmap(true, () -> selfie(30)));

    assertEquals(Arrays.asList(true, false), strong);
    assertEquals(Arrays.asList(256 * 256, 256 * 256), maskSizes);
  }

  @Test
  public void aPictureOfAnotherSizeGetsTheModelsMask() {
    SelfieMaskSegmenter segmenter =
        new SelfieMaskSegmenter(true, SelfieMaskSegmenter.SegmenterMode.SINGLE_IMAGE);
    List<Integer> maskSizes = new ArrayList<>();
    segmenter.setResultCallback((mask, isStrong) -> {
      maskSizes.add(mask.getWidth() * mask.getHeight());
      return Unit.INSTANCE;
    });

    assertTrue(segmenter.segmentFromBitmap(true, () -> selfie(320, 240, 200)));
    assertTrue(segmenter.segmentFromBitmap(true, () -> selfie(320, 240, 200)));

    assertEquals(Arrays.asList(256 * 256, 256 * 256), maskSizes);
  }

  /** A 256×256 picture whose only opaque part, the person, is a square of this side. */
  private static Bitmap selfie(int side) {
    return selfie(256, 256, side);
  }

  /** A picture of this size whose only opaque part, the person, is a square of this side. */
  private static Bitmap selfie(int width, int height, int side) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.TRANSPARENT);
    for (int y = 40; y < 40 + side; y++) {
      for (int x = 60; x < 60 + side; x++) {
        bitmap.setPixel(x, y, Color.BLUE);
      }
    }
    return bitmap;
  }
}
