package layouts;

import com.welleno.android.R;

/**
 * Layouts of the editor's tool panels.
 */
public final class PanelLayouts {
  public static int textDesignLayoutPanel = R.layout.textDesignLayoutPanel;
}
