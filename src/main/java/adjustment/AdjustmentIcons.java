/*
 * Maps each adjustment item number to the drawable shown for it. Every field here holds the same
 * editor_tool_icon resource, so all listed items share one icon. The fields are static but not
 * final, so code may assign another resource id to one of them at runtime.
 */
package adjustment;

import com.welleno.android.R;

/**
 * Icons of the adjustment tool's items, by the item's number.
 */
public final class AdjustmentIcons {
  public static int adjustment3 = R.drawable.editor_tool_icon;
  public static int adjustment4 = R.drawable.editor_tool_icon;
  public static int adjustment5 = R.drawable.editor_tool_icon;
  public static int adjustment6 = R.drawable.editor_tool_icon;
  public static int adjustment7 = R.drawable.editor_tool_icon;
  public static int adjustment8 = R.drawable.editor_tool_icon;
  public static int adjustment9 = R.drawable.editor_tool_icon;
  public static int adjustment10 = R.drawable.editor_tool_icon;
  public static int adjustment11 = R.drawable.editor_tool_icon;
  public static int adjustment12 = R.drawable.editor_tool_icon;
  public static int adjustment13 = R.drawable.editor_tool_icon;
  public static int adjustment15 = R.drawable.editor_tool_icon;
}
