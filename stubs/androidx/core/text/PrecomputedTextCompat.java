// Stand-in for androidx.core.text's PrecomputedTextCompat: text paired with the paint parameters it was laid out for; getTextFuture computes it on the executor.
package androidx.core.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class PrecomputedTextCompat extends SpannableString {
  private final Params params;

  private PrecomputedTextCompat(CharSequence text, Params params) {
    super(text);
    this.params = params;
  }

  public static PrecomputedTextCompat create(CharSequence text, Params params) {
    // Only copies the text and keeps the params. androidx's create measures the text with those
    // params.
    return new PrecomputedTextCompat(text, params);
  }

  public static Future<PrecomputedTextCompat> getTextFuture(CharSequence text, PrecomputedTextCompat.Params params,
      Executor executor) {
    FutureTask<PrecomputedTextCompat> task = new FutureTask<>(() -> PrecomputedTextCompat.create(text, params));
    executor.execute(task);
    return task;
  }

  public Params getParams() {
    return params;
  }

  public static final class Params {
    private final TextPaint paint;
    private final int breakStrategy;
    private final int hyphenationFrequency;

    public Params(TextPaint paint, int breakStrategy, int hyphenationFrequency) {
      this.paint = new TextPaint(paint);
      this.breakStrategy = breakStrategy;
      this.hyphenationFrequency = hyphenationFrequency;
    }

    public TextPaint getTextPaint() {
      return paint;
    }

    public int getBreakStrategy() {
      return breakStrategy;
    }

    public int getHyphenationFrequency() {
      return hyphenationFrequency;
    }
  }
}
