// Stand-in for the editor SDK's overlay asset under its obfuscated name: an overlay image; e is no overlay.
package ly.img.android.pesdk.backend.model.config;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class i_2 {
  public static final i_2 e = new i_2(null);

  private final ImageSource overlaySource;

  public i_2(ImageSource overlaySource) {
    this.overlaySource = overlaySource;
  }

  public ImageSource getOverlaySource() {
    return overlaySource;
  }
}
