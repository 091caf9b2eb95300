// Stand-in for media3's ExoPlayer: a player that nothing is decoded by here; it keeps its position and whether it was released.
package androidx.media3.exoplayer;

import android.content.Context;

public interface ExoPlayer {
  long getCurrentPosition();

  void release();

  final class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public ExoPlayer build() {
      return new ExoPlayer() {
        private boolean released;

        @Override
        public long getCurrentPosition() {
          return 0L;
        }

        @Override
        public void release() {
          released = true;
        }
      };
    }
  }
}
