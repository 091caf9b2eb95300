// Stand-in for androidx.camera.view's CameraController: holds the analyzer that the camera's frames go to; analyzeFrame is the camera delivering one.
package androidx.camera.view;

import android.content.Context;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import java.util.concurrent.Executor;

public abstract class CameraController {
  public static final int COORDINATE_SYSTEM_ORIGINAL = 0;
  public static final int COORDINATE_SYSTEM_VIEW_REFERENCED = 1;

  final Context context;
  private Executor analysisExecutor;
  private ImageAnalysis.Analyzer analysisAnalyzer;

  CameraController(Context context) {
    this.context = context;
  }

  public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
    this.analysisExecutor = executor;
    this.analysisAnalyzer = analyzer;
  }

  /** The camera hands a frame to the analyzer on its executor; dropped while none is set. */
  public void analyzeFrame(ImageProxy frame) {
    Executor executor = analysisExecutor;
    ImageAnalysis.Analyzer analyzer = analysisAnalyzer;
    if (executor != null && analyzer != null) {
      executor.execute(() -> analyzer.analyze(frame));
    } else {
      frame.close();
    }
  }

  public void clearImageAnalysisAnalyzer() {
    analysisExecutor = null;
    analysisAnalyzer = null;
  }
}
