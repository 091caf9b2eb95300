// Stand-in for PdfiumAndroid's SizeF: a size in fractional pixels.
package com.shockwave.pdfium.util;

public class SizeF {
  private final float width;
  private final float height;

  public SizeF(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public float getHeight() {
    return height;
  }

  public float getWidth() {
    return width;
  }
}
