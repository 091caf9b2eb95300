// Stand-in for the editor SDK's UiState: the registry of tool panels by tool id (a), and of tool icons (b).
package ly.img.android.pesdk.ui.model.state;

import java.util.HashMap;
import java.util.Map;
import toolpanel.ToolPanelEntry;

public final class UiState {
  private static final Map<String, ToolPanelEntry> entries = new HashMap<>();

  private UiState() {
  }

  /** Registers a tool panel under its id. */
  public static void a(ToolPanelEntry entry) {
    entries.put(entry.getId(), entry);
  }

  public static ToolPanelEntry findToolPanelEntry(String id) {
    return entries.get(id);
  }

  private static final Map<String, toolpanels.ToolPanelEntryWithIcon> icons = new HashMap<>();

  /** Registers a tool's icon under its id. */
  public static void b(toolpanels.ToolPanelEntryWithIcon entry) {
    icons.put(entry.getId(), entry);
  }

  public static toolpanels.ToolPanelEntryWithIcon findToolIcon(String id) {
    return icons.get(id);
  }
}
