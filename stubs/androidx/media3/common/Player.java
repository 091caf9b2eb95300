// Stand-in for media3's Player: the player's state and controls as the app calls them, and the
// listener whose callbacks it may override (each empty by default).
package androidx.media3.common;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  void addListener(Listener listener);

  int getPlaybackState();

  long getCurrentPosition();

  boolean getPlayWhenReady();

  void setPlayWhenReady(boolean playWhenReady);

  int getCurrentMediaItemIndex();

  boolean isPlaying();

  void play();

  void prepare();

  void seekTo(long positionMs);

  void seekTo(int mediaItemIndex, long positionMs);

  void stop();

  void release();

  /** The events that happened in one pass of the player's loop. */
  final class Events {
  }

  /** The commands the player accepts. */
  final class Commands {
  }

  /** Where playback is: the item and the position in it. */
  final class PositionInfo {
    /**
     * Keeps only the item index and position; the library's PositionInfo also carries the window,
     * period, content position and ad indexes.
     */
    public final int mediaItemIndex;
    public final long positionMs;

    public PositionInfo(int mediaItemIndex, long positionMs) {
      this.mediaItemIndex = mediaItemIndex;
      this.positionMs = positionMs;
    }
  }

  interface Listener {
    default void onEvents(Player player, Events events) {}

    default void onTimelineChanged(Timeline timeline, int reason) {}

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    default void onTracksChanged(Tracks tracks) {}

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    default void onIsLoadingChanged(boolean isLoading) {}

    @Deprecated
    default void onLoadingChanged(boolean isLoading) {}

    default void onAvailableCommandsChanged(Commands availableCommands) {}

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

    @Deprecated
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onRepeatModeChanged(int repeatMode) {}

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    default void onPlayerError(PlaybackException error) {}

    default void onPlayerErrorChanged(PlaybackException error) {}

    default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    default void onAudioSessionIdChanged(int audioSessionId) {}

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    default void onDeviceVolumeChanged(int volume, boolean muted) {}

    default void onSurfaceSizeChanged(int width, int height) {}

    default void onRenderedFirstFrame() {}

    @Deprecated
    default void onCues(List<Cue> cues) {}

    default void onCues(CueGroup cueGroup) {}

    default void onMetadata(Metadata metadata) {}
  }
}
