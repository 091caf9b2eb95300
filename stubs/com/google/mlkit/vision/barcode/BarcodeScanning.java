// Stand-in for ML Kit's BarcodeScanning: getClient(options) makes a scanner for those formats; it finds in each camera frame the QR code held in front of the camera (placeInView), if its format is asked for.
package com.google.mlkit.vision.barcode;

import androidx.camera.core.ImageProxy;
import com.google.mlkit.vision.barcode.common.Barcode;
import java.util.Collections;
import java.util.List;

public final class BarcodeScanning {
  private static volatile String qrCodeInView;

  private BarcodeScanning() {}

  /** Holds a QR code with this text in front of the camera; null takes it away. */
  public static void placeInView(String rawValue) {
    qrCodeInView = rawValue;
  }

  public static BarcodeScanner getClient(BarcodeScannerOptions options) {
    return new BarcodeScanner() {
      private boolean closed;

      @Override
      public List<Barcode> process(ImageProxy frame) {
        String code = qrCodeInView;
        if (closed || code == null || (options.formats & Barcode.FORMAT_QR_CODE) == 0) {
          return Collections.emptyList();
        }
        return Collections.singletonList(new Barcode(Barcode.FORMAT_QR_CODE, code));
      }

      @Override
      public void close() {
        closed = true;
      }
    };
  }
}
