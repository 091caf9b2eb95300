// Stand-in for the editor SDK's sticker asset under its obfuscated name: a sticker known by its id, with its image.
package ly.img.android.pesdk.backend.model.config;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class g_2 {
  private final String id;
  private final ImageSource stickerSource;

  public g_2(String id, ImageSource stickerSource) {
    this.id = id;
    this.stickerSource = stickerSource;
  }

  public String getId() {
    return id;
  }

  public ImageSource getStickerSource() {
    return stickerSource;
  }
}
