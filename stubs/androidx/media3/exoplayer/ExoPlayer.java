// Stand-in for media3's ExoPlayer: a player that keeps its media and plays nothing (no decoder
// here). Prepared media is ready at its start; it keeps its item, position, whether it should play
// and whether it was released, and tells its listeners when those change.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

public interface ExoPlayer extends Player {
  void addAnalyticsListener(AnalyticsListener listener);

  void setMediaSource(MediaSource mediaSource);

  void setMediaSource(MediaSource mediaSource, boolean resetPosition);

  final class Builder {
    private final Context context;
    private DefaultTrackSelector trackSelector;
    private long seekBackIncrementMs = 5000;
    private long seekForwardIncrementMs = 15000;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
      this.trackSelector = trackSelector;
      return this;
    }

    public Builder setSeekBackIncrementMs(long seekBackIncrementMs) {
      this.seekBackIncrementMs = seekBackIncrementMs;
      return this;
    }

    public Builder setSeekForwardIncrementMs(long seekForwardIncrementMs) {
      this.seekForwardIncrementMs = seekForwardIncrementMs;
      return this;
    }

    /**
     * Ignores everything set above; the library builds its player from these settings and allows
     * only one build.
     */
    public ExoPlayer build() {
      return new Impl();
    }
  }

  /** The player the builder builds. */
  final class Impl implements ExoPlayer {
    private final List<Player.Listener> listeners = new ArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private MediaSource mediaSource;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int itemIndex;
    private long positionMs;
    private boolean released;

    @Override
    public void addListener(Player.Listener listener) {
      listeners.add(listener);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
      analyticsListeners.add(listener);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
      setMediaSource(mediaSource, true);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
      this.mediaSource = mediaSource;
      if (resetPosition) {
        itemIndex = 0;
        positionMs = 0;
      }
    }

    @Override
    public void prepare() {
      // Skips buffering and goes straight to ready, and an empty playlist ends; with no source it
      // stays idle, where the library's player ends.
      if (state == STATE_IDLE && mediaSource != null) setState(isEmpty() ? STATE_ENDED : STATE_READY);
    }

    private boolean isEmpty() {
      return mediaSource instanceof ConcatenatingMediaSource
          && ((ConcatenatingMediaSource) mediaSource).getSize() == 0;
    }

    private void setState(int newState) {
      if (state == newState) return;
      state = newState;
      for (Player.Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(state);
    }

    @Override
    public int getPlaybackState() {
      return state;
    }

    @Override
    public long getCurrentPosition() {
      return positionMs;
    }

    @Override
    public boolean getPlayWhenReady() {
      return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
      if (this.playWhenReady == playWhenReady) return;
      this.playWhenReady = playWhenReady;
      // Fires no onIsPlayingChanged, though isPlaying can change; the library's player sends it.
      for (Player.Listener listener : new ArrayList<>(listeners)) {
        listener.onPlayWhenReadyChanged(playWhenReady, 1);
      }
    }

    @Override
    public int getCurrentMediaItemIndex() {
      // Gives INDEX_UNSET with no source, where the library's player gives 0.
      return mediaSource == null ? C.INDEX_UNSET : itemIndex;
    }

    @Override
    public boolean isPlaying() {
      return playWhenReady && state == STATE_READY;
    }

    @Override
    public void play() {
      setPlayWhenReady(true);
    }

    @Override
    public void seekTo(long positionMs) {
      seekTo(itemIndex, positionMs);
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
      itemIndex = mediaItemIndex;
      this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
      // Sends no onPositionDiscontinuity, unlike the library.
      if (state == STATE_ENDED) setState(STATE_READY);
    }

    @Override
    public void stop() {
      setState(STATE_IDLE);
    }

    @Override
    public void release() {
      released = true;
      listeners.clear();
      analyticsListeners.clear();
    }

    public boolean isReleased() {
      return released;
    }
  }
}
