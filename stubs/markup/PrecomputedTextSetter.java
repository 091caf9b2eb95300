// Stand-in for Markwon's PrecomputedTextSetterCompat: precomputes the text (PrecomputedTextCompat) on an executor and sets it on the view from its main-thread queue.
package markup;

import android.text.Spanned;
import android.widget.TextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class PrecomputedTextSetter {
  private final Executor executor;

  private PrecomputedTextSetter(Executor executor) {
    this.executor = executor;
  }

  public static PrecomputedTextSetter create(Executor executor) {
    return new PrecomputedTextSetter(executor);
  }

  /**
   * The view is held weakly, so a view gone before the text is ready gets nothing; a view not yet
   * attached gets it once attached.
   */
  public void setText(TextView textView, Spanned markdown, TextView.BufferType bufferType, Runnable onComplete) {
    WeakReference<TextView> reference = new WeakReference<>(textView);
    PrecomputedTextCompat.Params params = TextViewCompat.getTextMetricsParams(textView);
    executor.execute(() -> {
      PrecomputedTextCompat text = PrecomputedTextCompat.create(markdown, params);
      TextView view = reference.get();
      if (view != null) {
        view.post(() -> {
          view.setText(text, bufferType);
          onComplete.run();
        });
      }
    });
  }
}
