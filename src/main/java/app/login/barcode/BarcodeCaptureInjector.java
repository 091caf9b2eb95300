package app.login.barcode;

/**
 * BaseBarcodeCaptureFragment casts the result of generatedComponent() to this type to fill a
 * BarcodeCaptureFragment's injected fields.
 */
public interface BarcodeCaptureInjector {
    void injectBarcodeCapture(BarcodeCaptureFragment fragment);
}
