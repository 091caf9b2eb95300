// Stand-in for androidx.camera.mlkit's MlKitAnalyzer: an image analyzer that reports, per frame, each detector's result to a consumer on the given executor. Each detector processes the frame before it is closed.
package androidx.camera.mlkit.vision;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;
import com.google.mlkit.vision.interfaces.Detector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
  private final List<Detector<?>> detectors;
  /**
   * Ignored apart from its getter, unlike CameraX, which maps results into this coordinate system.
   */
  private final int targetCoordinateSystem;
  private final Executor executor;
  private final Consumer<Result> consumer;

  public MlKitAnalyzer(List<Detector<?>> detectors, int targetCoordinateSystem, Executor executor,
      Consumer<Result> consumer) {
    this.detectors = new ArrayList<>(detectors);
    this.targetCoordinateSystem = targetCoordinateSystem;
    this.executor = executor;
    this.consumer = consumer;
  }

  @Override
  public void analyze(ImageProxy image) {
    long timestamp = image.getImageInfo().getTimestamp();
    Map<Detector<?>, Object> values = new HashMap<>();
    Map<Detector<?>, Throwable> throwables = new HashMap<>();
    for (Detector<?> detector : detectors) {
      try {
        // Results are taken synchronously and the frame is closed after the loop; CameraX waits
        // for every detector's task before closing it.
        values.put(detector, detector.process(image));
      } catch (RuntimeException e) {
        throwables.put(detector, e);
      }
    }
    image.close();
    Result result = new Result(values, throwables, timestamp);
    executor.execute(() -> consumer.accept(result));
  }

  public int getTargetCoordinateSystem() {
    return targetCoordinateSystem;
  }

  public static final class Result {
    private final Map<Detector<?>, Object> values;
    private final Map<Detector<?>, Throwable> throwables;
    private final long timestamp;

    public Result(Map<Detector<?>, Object> values, Map<Detector<?>, Throwable> throwables,
        long timestamp) {
      this.values = values;
      this.throwables = throwables;
      this.timestamp = timestamp;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Detector<T> detector) {
      return (T) values.get(detector);
    }

    public Throwable getThrowable(Detector<?> detector) {
      return throwables.get(detector);
    }

    public long getTimestamp() {
      return timestamp;
    }
  }
}
