package aspect;

import com.welleno.android.R;

/**
 * Images of the crop tool's aspects.
 */
public final class AspectImages {
  public static int cropFree = R.drawable.editor_tool_icon;
}
