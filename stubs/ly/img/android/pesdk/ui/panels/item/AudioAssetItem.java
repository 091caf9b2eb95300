// Stand-in for the editor SDK's AudioAssetItem: an audio gallery entry naming an audio track asset.
package ly.img.android.pesdk.ui.panels.item;

import java.util.Map;
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset;

public class AudioAssetItem extends FilterItem {
  public AudioAssetItem(String assetId, String name) {
    super(assetId, name);
  }

  /** The registered track this entry names; null when none is. */
  public AudioTrackAsset resolveAsset(Map<String, AudioTrackAsset> assets) {
    return assets.get(getId());
  }
}
