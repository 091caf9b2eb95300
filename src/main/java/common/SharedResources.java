package common;

import com.welleno.android.R;

/**
 * Resources the editor's tools share: the icon of adjustment 14 and the names of the two quick options.
 */
public final class SharedResources {
  public static int adjustment14Icon = R.drawable.editor_tool_icon;
  public static int toggleOption0 = R.string.editorToggleOption0;
  public static int toggleOption1 = R.string.editorToggleOption1;
}
