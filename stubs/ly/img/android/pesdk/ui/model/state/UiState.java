// Stand-in for the editor SDK's UiState: the registry of tool panels by tool id.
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
}
