// Stand-in for ML Kit's Barcode: a detected barcode's format and raw text.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
  public static final int FORMAT_QR_CODE = 256;

  private final int format;
  private final String rawValue;

  public Barcode(int format, String rawValue) {
    this.format = format;
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return rawValue;
  }
}
