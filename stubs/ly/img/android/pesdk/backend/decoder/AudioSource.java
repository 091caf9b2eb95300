// Stand-in for the editor SDK's AudioSource: an audio file's Uri; nothing is decoded (no format info).
package ly.img.android.pesdk.backend.decoder;

import android.net.Uri;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.PCMAudioData;

public class AudioSource {
  private final Uri uri;

  public AudioSource(Uri uri) {
    this.uri = uri;
  }

  public Uri getUri() {
    return uri;
  }

  public PCMAudioData createPCMAudioData() {
    return new PCMAudioData(this);
  }

  /** The format of the source's audio track; null, since nothing is decoded. */
  public FormatInfo fetchFormatInfo() {
    return null;
  }

  /** An audio track's format. */
  public static final class FormatInfo {
    private final android.media.MediaFormat format;

    public FormatInfo(android.media.MediaFormat format) {
      this.format = format;
    }

    public android.media.MediaFormat getNative() {
      return format;
    }
  }

  /** The source is read in place, so nothing is cached. */
  public void cacheUriIfNeeded(StateHandler stateHandler) {
  }
}
