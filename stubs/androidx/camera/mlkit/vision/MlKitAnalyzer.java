// Stand-in for androidx.camera.mlkit's MlKitAnalyzer: an image analyzer that reports, per frame, each detector's result to a consumer on the given executor. The ML Kit stand-in detectors offer no way to process a frame, so every frame's result holds no value and no error for them.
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
    image.close();
    Result result = new Result(new HashMap<>(), new HashMap<>(), timestamp);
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
