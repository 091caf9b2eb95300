// Stand-in for the editor SDK's VideoClipItem: a video library entry and its source.
package ly.img.android.pesdk.ui.panels.item;

import android.net.Uri;

public class VideoClipItem extends FilterItem {
  private final Uri source;

  public VideoClipItem(String id, String name, Uri source) {
    super(id, name);
    this.source = source;
  }

  public Uri getSource() {
    return source;
  }
}
