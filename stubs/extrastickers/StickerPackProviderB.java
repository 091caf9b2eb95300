// Stand-in for one of the editor SDK's sticker asset packs (not served here): a sticker category with no stickers.
package extrastickers;

import java.util.ArrayList;
import java.util.List;

public final class StickerPackProviderB {
  private StickerPackProviderB() {
  }

  /** The pack's sticker category: its id and its (here no) stickers. */
  public static Pack getStickerPack() {
    return new Pack("extrastickers", new ArrayList<>());
  }

  public static final class Pack {
    private final String id;
    private final List<Object> stickers;

    Pack(String id, List<Object> stickers) {
      this.id = id;
      this.stickers = stickers;
    }

    public String getId() {
      return id;
    }

    public List<Object> getStickers() {
      return stickers;
    }
  }
}
