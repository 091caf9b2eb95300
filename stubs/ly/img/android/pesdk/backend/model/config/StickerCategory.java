// Stand-in for the editor SDK's StickerCategory: a sticker category known by its id.
package ly.img.android.pesdk.backend.model.config;

public class StickerCategory {
  private final String id;

  public StickerCategory(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
