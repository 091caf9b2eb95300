// Stand-in for androidx's PrecomputedTextCompat.getTextFuture (called as precompute.PrecomputedTextFutures): computes the text on the executor.
package precompute;

import androidx.core.text.PrecomputedTextCompat;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class PrecomputedTextFutures {
  private PrecomputedTextFutures() {
  }

  public static Future<PrecomputedTextCompat> create(CharSequence text, PrecomputedTextCompat.Params params,
      Executor executor) {
    FutureTask<PrecomputedTextCompat> task = new FutureTask<>(() -> PrecomputedTextCompat.create(text, params));
    executor.execute(task);
    return task;
  }
}
