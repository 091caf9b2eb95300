// Stand-in for ML Kit's SelfieSegmenterOptions: the detector mode and whether the mask keeps the image's size.
package com.google.mlkit.vision.segmentation.selfie;

public class SelfieSegmenterOptions {
  public static final int STREAM_MODE = 1;
  public static final int SINGLE_IMAGE_MODE = 2;

  private final int detectorMode;
  private final boolean rawSizeMask;

  private SelfieSegmenterOptions(int detectorMode, boolean rawSizeMask) {
    this.detectorMode = detectorMode;
    this.rawSizeMask = rawSizeMask;
  }

  public int getDetectorMode() {
    return detectorMode;
  }

  public boolean isRawSizeMaskEnabled() {
    return rawSizeMask;
  }

  public static class Builder {
    private int detectorMode = STREAM_MODE;
    private boolean rawSizeMask;

    public Builder setDetectorMode(int detectorMode) {
      if (detectorMode != STREAM_MODE && detectorMode != SINGLE_IMAGE_MODE) {
        throw new IllegalArgumentException("Unknown detector mode " + detectorMode);
      }
      this.detectorMode = detectorMode;
      return this;
    }

    public Builder enableRawSizeMask() {
      rawSizeMask = true;
      return this;
    }

    public SelfieSegmenterOptions build() {
      return new SelfieSegmenterOptions(detectorMode, rawSizeMask);
    }
  }
}
