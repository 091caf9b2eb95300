// Stand-in for the editor SDK's codec factory under the name the audio mixer imports: a decoder for the format's MIME type.
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

public final class CodecFactory {
  private CodecFactory() {
  }

  public static MediaCodec create(MediaFormat format) {
    String mime = format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : MediaFormat.MIMETYPE_AUDIO_AAC;
    try {
      MediaCodec codec = MediaCodec.createDecoderByType(mime);
      codec.configure(format, null, null, 0);
      return codec;
    } catch (IOException e) {
      throw new IllegalStateException("No codec for " + mime, e);
    }
  }
}
