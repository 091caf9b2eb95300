/*
 * Holds styleable arrays and attribute indices for two custom views. The int[] fields refer to the
 * same array objects as R, not to copies.
 */
package app.di;

/**
 * Styleable of the compat-drawable text view.
 */
public final class MentionAreaStyleable {
  public static int[] ATTRS = R.styleable.AltefenDropdown;
  /**
   * An index into ATTRS, read from the TypedArray that obtainStyledAttributes returns for ATTRS;
   * ICON_RES works the same way.
   */
  public static int TITLE_RES = R.styleable.AltefenDropdown_dropdownTitle;
  public static int ICON_RES = R.styleable.AltefenDropdown_dropdownIcon;
  public static int[] VectorCompatTextView = R.styleable.VectorCompatTextView;
  /**
   * The five VectorCompatTextView indices apply only to that array, not to ATTRS.
   */
  public static int VectorCompatTextView_drawableLeftCompat = R.styleable.VectorCompatTextView_drawableLeftCompat;
  public static int VectorCompatTextView_drawableTopCompat = R.styleable.VectorCompatTextView_drawableTopCompat;
  public static int VectorCompatTextView_drawableRightCompat = R.styleable.VectorCompatTextView_drawableRightCompat;
  public static int VectorCompatTextView_drawableBottomCompat = R.styleable.VectorCompatTextView_drawableBottomCompat;
  public static int VectorCompatTextView_drawableTintCompat = R.styleable.VectorCompatTextView_drawableTintCompat;
}
