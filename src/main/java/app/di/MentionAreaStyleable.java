package app.di;

/**
 * Styleable of the compat-drawable text view.
 */
public final class MentionAreaStyleable {
  public static int[] VectorCompatTextView = R.styleable.VectorCompatTextView;
  public static int VectorCompatTextView_drawableLeftCompat = R.styleable.VectorCompatTextView_drawableLeftCompat;
  public static int VectorCompatTextView_drawableTopCompat = R.styleable.VectorCompatTextView_drawableTopCompat;
  public static int VectorCompatTextView_drawableRightCompat = R.styleable.VectorCompatTextView_drawableRightCompat;
  public static int VectorCompatTextView_drawableBottomCompat = R.styleable.VectorCompatTextView_drawableBottomCompat;
  public static int VectorCompatTextView_drawableTintCompat = R.styleable.VectorCompatTextView_drawableTintCompat;
}
