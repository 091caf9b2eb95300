// Stand-in for ML Kit's BarcodeScanning: getClient(options) makes a scanner for those formats (camera frames never arrive here, so it finds nothing by itself).
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
  private BarcodeScanning() {}

  public static BarcodeScanner getClient(BarcodeScannerOptions options) {
    return new BarcodeScanner() {
      private boolean closed;

      @Override
      public void close() {
        closed = true;
      }
    };
  }
}
