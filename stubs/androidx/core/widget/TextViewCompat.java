// Stand-in for androidx.core.widget's TextViewCompat: the framework TextView calls it wraps.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.TextView;
import androidx.core.text.PrecomputedTextCompat;

public final class TextViewCompat {
  public static final int AUTO_SIZE_TEXT_TYPE_NONE = TextView.AUTO_SIZE_TEXT_TYPE_NONE;
  public static final int AUTO_SIZE_TEXT_TYPE_UNIFORM = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM;

  private TextViewCompat() {
  }

  public static void setAutoSizeTextTypeWithDefaults(TextView textView, int autoSizeTextType) {
    textView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
  }

  /**
   * Calls the framework method at any API level in this stub, unlike AndroidX, which sets the top
   * padding itself below API 28.
   */
  public static void setFirstBaselineToTopHeight(TextView textView, int height) {
    textView.setFirstBaselineToTopHeight(height);
  }

  public static void setCompoundDrawableTintList(TextView textView, ColorStateList tint) {
    textView.setCompoundDrawableTintList(tint);
  }

  public static void setTextAppearance(TextView textView, int resId) {
    textView.setTextAppearance(resId);
  }

  public static PrecomputedTextCompat.Params getTextMetricsParams(TextView textView) {
    return new PrecomputedTextCompat.Params(textView.getPaint(), textView.getBreakStrategy(),
        textView.getHyphenationFrequency());
  }
}
