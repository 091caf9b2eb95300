// Stand-in for androidx.camera.core's ImageAnalysis: only its Analyzer callback type.
package androidx.camera.core;

public final class ImageAnalysis {
  private ImageAnalysis() {
  }

  public interface Analyzer {
    void analyze(ImageProxy image);
  }
}
