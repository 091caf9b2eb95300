// Stand-in for androidx.camera.view's CameraController: holds the analyzer frames would go to. No camera runs here, so no frames are produced.
package androidx.camera.view;

import android.content.Context;
import androidx.camera.core.ImageAnalysis;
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

  public void clearImageAnalysisAnalyzer() {
    analysisExecutor = null;
    analysisAnalyzer = null;
  }
}
