// Stand-in for the editor SDK's PCMAudioData: the audio source a preview plays; nothing is decoded.
package ly.img.android.pesdk.utils;

import ly.img.android.pesdk.backend.decoder.AudioSource;

public class PCMAudioData {
  private final AudioSource source;

  public PCMAudioData(AudioSource source) {
    this.source = source;
  }

  public AudioSource getSource() {
    return source;
  }
}
