// Stand-in for media3's ExoPlaybackException: a playback failure, with the source's failure when
// the media could not be read.
package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackException;

import java.io.IOException;

public final class ExoPlaybackException extends PlaybackException {
  public static final int TYPE_SOURCE = 0;

  public final int type = TYPE_SOURCE;
  private final IOException sourceException;

  public ExoPlaybackException(IOException sourceException) {
    super(sourceException.getMessage(), sourceException);
    this.sourceException = sourceException;
  }

  public IOException getSourceException() {
    return sourceException;
  }
}
