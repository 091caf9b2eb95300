// Stand-in for the editor SDK's sticker group asset under its obfuscated name: a group of stickers known by its id.
package ly.img.android.pesdk.backend.model.config;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
  private final String id;
  private final List<g_2> stickers;

  public h_2(String id, List<g_2> stickers) {
    this.id = id;
    this.stickers = new ArrayList<>(stickers);
  }

  public String getId() {
    return id;
  }

  public List<g_2> getStickers() {
    return stickers;
  }
}
