/*
 * Maps each adjustment item number, from 3 through 15, to the string resource holding its name.
 * Each field points at the editorAdjustment string with the same number.
 */
package adjustment;

import com.welleno.android.R;

/**
 * Names of the adjustment tool's items, by the item's number.
 */
public final class AdjustmentLabels {
  /**
   * These are R.string ids, not text; turning one into the shown name takes a Context or
   * Resources.
   */
  public static int adjustment3 = R.string.editorAdjustment3;
  public static int adjustment4 = R.string.editorAdjustment4;
  public static int adjustment5 = R.string.editorAdjustment5;
  public static int adjustment6 = R.string.editorAdjustment6;
  public static int adjustment7 = R.string.editorAdjustment7;
  public static int adjustment8 = R.string.editorAdjustment8;
  public static int adjustment9 = R.string.editorAdjustment9;
  public static int adjustment10 = R.string.editorAdjustment10;
  public static int adjustment11 = R.string.editorAdjustment11;
  public static int adjustment12 = R.string.editorAdjustment12;
  public static int adjustment13 = R.string.editorAdjustment13;
  /**
   * Unlike AdjustmentIcons, this class has a field for item 14.
   */
  public static int adjustment14 = R.string.editorAdjustment14;
  public static int adjustment15 = R.string.editorAdjustment15;
}
