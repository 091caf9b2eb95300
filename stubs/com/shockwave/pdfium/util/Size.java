// Stand-in for PdfiumAndroid's Size: a page or view size in whole pixels.
package com.shockwave.pdfium.util;

public class Size {
  private final int width;
  private final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }
}
