// Stand-in for the editor SDK's AssetConfig: the registered assets of each kind, by id.
package ly.img.android.pesdk.backend.model.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class AssetConfig extends ImglyState {
  private final Map<Class<?>, Map<String, Object>> assets = new HashMap<>();

  public void add(String id, Object asset) {
    assets.computeIfAbsent(asset.getClass(), k -> new LinkedHashMap<>()).put(id, asset);
  }

  /** Registers the sticker groups and each of their stickers, by id. */
  public void b0(ly.img.android.pesdk.backend.model.config.h_2... groups) {
    for (ly.img.android.pesdk.backend.model.config.h_2 group : groups) {
      add(group.getId(), group);
      for (ly.img.android.pesdk.backend.model.config.g_2 sticker : group.getStickers()) {
        add(sticker.getId(), sticker);
      }
    }
  }

  public <T> Map<String, T> getAssetMap(Class<T> type) {
    return get(type);
  }

  /** The assets of one kind, by id. */
  @SuppressWarnings("unchecked")
  public <T> Map<String, T> get(Class<T> type) {
    return (Map<String, T>) (Map<String, ?>) assets.computeIfAbsent(type, k -> new LinkedHashMap<>());
  }
}
