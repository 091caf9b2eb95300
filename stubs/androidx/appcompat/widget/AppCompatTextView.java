// Stand-in for androidx.appcompat's AppCompatTextView: the framework TextView, plus setTextFuture.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import androidx.core.text.PrecomputedTextCompat;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class AppCompatTextView extends TextView {
  private Future<PrecomputedTextCompat> precomputedTextFuture;

  public AppCompatTextView(Context context) {
    super(context);
  }

  public AppCompatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** The text is taken from the future when the view next measures. */
  public void setTextFuture(Future<PrecomputedTextCompat> future) {
    precomputedTextFuture = future;
    if (future != null) {
      requestLayout();
    }
  }

  private void consumeTextFutureAndSetBlocking() {
    if (precomputedTextFuture != null) {
      try {
        Future<PrecomputedTextCompat> future = precomputedTextFuture;
        precomputedTextFuture = null;
        setText(future.get());
      } catch (InterruptedException | ExecutionException e) {
        // The text stays as it was, like the library does.
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    consumeTextFutureAndSetBlocking();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public CharSequence getText() {
    consumeTextFutureAndSetBlocking();
    return super.getText();
  }
}
