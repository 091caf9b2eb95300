/*
 * Wraps one ExoPlayer that plays a playlist of media items in the PlayerView found inside the
 * given container. addItem turns each item into a media source by MIME type and appends it to both
 * the playlist list and the concatenating source. The two must stay index-aligned because
 * removeItem finds the index in the list and removes that index from the source. The manager
 * listens to its own player: state changes and position discontinuities resync currentIndex, track
 * changes report playable video or audio, and errors show the error view. switchPlayer moves
 * playback position between players, and init calls it once with the built player.
 */
package app.video

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerView
import app.di.ResourceIds
import app.logging.Logger
import com.google.common.collect.ImmutableList

class VideoPlayerManager(
    context: Context,
    videoHelper: VideoCacheHelper,
    val container: View
) : Player.Listener, PlayerView.ControllerVisibilityListener {

    /**
     * Only onPlayWhenReadyChanged has to be implemented; the index and track callbacks have empty
     * defaults.
     */
    interface PlaybackListener {
        fun onIndexChanged(oldIndex: Int, newIndex: Int) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean)
        fun onTrackTypeAvailable(@C.TrackType trackType: Int) {}
    }

    /**
     * Built and owned here; init passes it to switchPlayer, so it is also the first active player.
     */
    private val player: ExoPlayer
    /**
     * Uncached source factory, used only for progressive MP4 items.
     */
    private val dataSourceFactory: DefaultDataSourceFactory
    /**
     * Cache-backed factory from VideoCacheHelper, used only for DASH items.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory
    /**
     * Kept as a field so onTracksChanged can query mapped renderer support.
     */
    private val trackSelector: DefaultTrackSelector

    /**
     * Holds the same items in the same order as playlistSource's children.
     */
    private val playlist = mutableListOf<MediaItem>()
    private val playlistSource = ConcatenatingMediaSource()

    /**
     * Null only until init's switchPlayer call assigns it.
     */
    private var activePlayer: Player? = null

    /**
     * Starts at -1, which is the same value as C.INDEX_UNSET, meaning no current item.
     */
    private var currentIndex = -1
    private var listener: PlaybackListener? = null

    /**
     * Last groups list seen in onTracksChanged. It is compared by reference, so support is
     * reported once for each new groups list.
     */
    private var trackGroups: ImmutableList<Tracks.Group>? = null

    /**
     * Picks the factory from localConfiguration's mimeType: "video/mp4" gives a progressive source
     * over the uncached factory, and "application/dash+xml" gives a DASH source over the cache
     * factory. A missing or any other MIME type throws IllegalArgumentException.
     */
    private fun createMediaSource(item: MediaItem): MediaSource {
        val mimeType = item.localConfiguration?.mimeType ?: throw IllegalArgumentException("mimeType is required")

        return when (mimeType) {
            "video/mp4" -> {
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item)
            }
            "application/dash+xml" -> {
                DashMediaSource.Factory(cacheDataSourceFactory).createMediaSource(item)
            }
            else -> {
                throw IllegalArgumentException("mimeType is unsupported: $mimeType")
            }
        }
    }

    /**
     * Fires only on a real change: going from 0 to 0 is silent, while going from 0 to 1 calls
     * onIndexChanged(0, 1) on the listener field if one is set.
     */
    private fun setCurrentIndex(newIndex: Int) {
        if (currentIndex != newIndex) {
            val oldIndex = currentIndex
            currentIndex = newIndex
            listener?.onIndexChanged(oldIndex, currentIndex)
        }
    }

    private fun restorePlayback(windowIndex: Int, positionMs: Long, playWhenReady: Boolean) {
        // The index is set before seeking, so a listener already sees the target item when the
        // player moves.
        setCurrentIndex(windowIndex)
        activePlayer?.seekTo(windowIndex, positionMs)
        activePlayer?.playWhenReady = playWhenReady
    }

    /**
     * Returns early for the same player. With no previous player, nothing is captured, so nothing
     * is restored. With an ended player, the index stays unset and playback is not restored.
     * Otherwise the old index, position and playWhenReady are copied. If the player's index
     * differs from currentIndex, the tracked index wins and the position resets. For example, a
     * player on item 2 at 5000 ms with currentIndex 1 resumes item 1 at its default position.
     */
    private fun switchPlayer(newPlayer: Player) {
        if (activePlayer == newPlayer) return

        playerView.visibility = View.VISIBLE

        var playWhenReady = false
        var windowIndex = C.INDEX_UNSET
        var positionMs = C.TIME_UNSET

        if (activePlayer == null) {
            // Do nothing.
        } else if (activePlayer?.playbackState == Player.STATE_ENDED) {
            windowIndex = C.INDEX_UNSET
            positionMs = C.TIME_UNSET
        } else {
            // These reads must happen before stop and release below, which end the old player.
            positionMs = activePlayer?.currentPosition as Long
            playWhenReady = activePlayer?.playWhenReady as Boolean
            windowIndex = (activePlayer as Player).currentMediaItemIndex
            if (windowIndex != currentIndex) {
                windowIndex = currentIndex
                positionMs = C.TIME_UNSET
            }
        }

        activePlayer?.stop()
        activePlayer?.release()

        activePlayer = newPlayer
        // Only the owned player is given the playlist source; any other player is attached without
        // media here.
        if (newPlayer == player) {
            player.setMediaSource(playlistSource)
        }

        if (windowIndex != C.INDEX_UNSET) {
            restorePlayback(windowIndex, positionMs, playWhenReady)
        }
    }

    /**
     * Idle and ended states count as having no current item. Otherwise the index comes from the
     * active player, or is unset if there is no player.
     */
    private fun syncCurrentIndex() {
        var newIndex = when (activePlayer?.playbackState) {
            Player.STATE_IDLE, Player.STATE_ENDED -> C.INDEX_UNSET
            else -> activePlayer?.currentMediaItemIndex ?: C.INDEX_UNSET
        }

        setCurrentIndex(newIndex)
    }

    /**
     * Kotlin runs property initializers and init blocks in text order, so both views are assigned
     * before init runs switchPlayer, which reads playerView.
     */
    private val playerView =
        container.findViewById<com.welleno.android.ui.base.video.widget.PlayerView>(ResourceIds.playerView)
    private val errorView = container.findViewById<AppCompatTextView>(ResourceIds.errorView)

    /**
     * Seek steps are 15 s in both directions. The manager and an EventLogger are both registered
     * as listeners. playWhenReady is true, so playback starts as soon as a source is prepared.
     */
    init {
        dataSourceFactory = DefaultDataSourceFactory(context, "AcmeLocalPlayer")
        cacheDataSourceFactory = videoHelper.cacheFactory
        trackSelector = DefaultTrackSelector(context)

        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setSeekBackIncrementMs(15000)
            .setSeekForwardIncrementMs(15000)
            .build()
        player.addListener(this)
        player.addAnalyticsListener(EventLogger(trackSelector))
        player.playWhenReady = true
        playerView.player = player

        // With no previous player, this only shows the view, sets activePlayer and attaches
        // playlistSource.
        switchPlayer(player)
    }

    fun addItem(item: MediaItem) {
        // The source is created first, so an unsupported item throws before either list changes
        // and both stay aligned.
        val source = createMediaSource(item)
        playlist.add(item)
        playlistSource.addMediaSource(source)
    }

    fun addListener(listener: PlaybackListener) {
        // The wrapper forwards only play-when-ready changes to the given listener.
        player.addListener(ListenerAdapter(listener))
    }

    /**
     * Matches by equality and takes the first occurrence; returns false when the item is absent.
     * With [a, b, c] and current index 2, removing c gives index 2 == current and == new size 2,
     * so the index becomes unset. Removing a instead shifts the current index to 1. Removing a
     * current item that is not last keeps the index, which now points at the item that slid into
     * its place.
     */
    fun removeItem(item: MediaItem): Boolean {
        val index = playlist.indexOf(item)

        if (index == -1) return false

        playlistSource.removeMediaSource(index)
        playlist.removeAt(index)

        if (index == currentIndex && index == playlist.size) {
            setCurrentIndex(C.INDEX_UNSET)
        } else if (index < currentIndex) {
            setCurrentIndex(currentIndex - 1)
        }

        return true
    }

    /**
     * When the one-item playlist already holds this item, it restarts an ended item from 0 or
     * resumes a stopped one, without rebuilding the source. Otherwise it rebuilds the playlist
     * with only this item, resets the position, prepares and plays.
     */
    fun playItem(item: MediaItem) {
        if (playlist.size == 1 && playlist[0] == item) {
            if (activePlayer?.playbackState == Player.STATE_ENDED) {
                Logger.instance.info("Video requested had finished, playing from the beginning.")
                activePlayer?.seekTo(0)
            }
            else if (activePlayer?.isPlaying == false) {
                player.play()
            }
            // Logged on every same-item path, including the restart and resume cases.
            Logger.instance.info("Already playing this video, returning")
            return
        }

        // If createMediaSource throws inside addItem, the playlist is left empty.
        clearPlaylist()
        addItem(item)

        player.setMediaSource(playlistSource, true)
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Removing one item at a time runs removeItem's index adjustment for each one; the Boolean
     * results from map are discarded.
     */
    fun clearPlaylist() {
        // Iterate over a copy, removeItem modifies the playlist
        playlist.toList().map { removeItem(it) }
    }

    fun pause() {
        // The player stays prepared, so playItem with the same item can resume from here.
        player.playWhenReady = false
    }

    fun setFullscreenAllowed(allowFullscreen: Boolean) {
        playerView.setAllowFullscreen(allowFullscreen)
    }

    /**
     * The thumbnail sizes may be null and are passed on to the player view unchanged.
     */
    fun resize(width: Int, height: Int, thumbnailWidth: Int?, thumbnailHeight: Int?) {
        val layoutParams = container.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        container.layoutParams = layoutParams
        playerView.setDimensions(width, height, thumbnailWidth, thumbnailHeight)
        Logger.instance.info("height: ${container.layoutParams.height}, width: ${container.layoutParams.width}")
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        Logger.instance.debug("onPlaybackSuppressionReasonChanged $playbackSuppressionReason")
    }

    /**
     * The overrides that only call super keep Player.Listener's default empty behaviour, and the
     * ones that only log write debug output.
     */
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
    }

    override fun onVisibilityChanged(visibility: Int) {
        Logger.instance.debug("onVisibility changed $visibility")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger.instance.debug("onPlayerState changed playback state $playbackState")
        super.onPlaybackStateChanged(playbackState)

        // Reaching idle or ended sets the index to unset through syncCurrentIndex.
        syncCurrentIndex()
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        Logger.instance.debug("onShuffleModeEnabled $shuffleModeEnabled")
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        super.onAvailableCommandsChanged(availableCommands)
    }

    /**
     * The error view is shown for an ExoPlaybackException unless it is a source error caused by an
     * HttpDataSourceException. HTTP load failures and other PlaybackException types are only
     * logged, and every error is logged.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (
            (error is ExoPlaybackException)
            && (error.type != ExoPlaybackException.TYPE_SOURCE
                || error.sourceException !is HttpDataSource.HttpDataSourceException)
        ) {
            errorView.visibility = View.VISIBLE
        }

        Logger.instance.error(error, "Video playback error.")
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Logger.instance.debug("onPositionDiscontinuity $reason")
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)

        // Moving between playlist items raises a discontinuity, so the index is resynced here.
        syncCurrentIndex()
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        super.onAudioSessionIdChanged(audioSessionId)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        // Any track change hides an error view shown earlier.
        errorView.visibility = View.GONE

        // Runs only for the owned player and a new groups list. Video and audio are checked
        // separately, so both may be reported. If the mapped info is null, nothing is reported but
        // the groups list is still recorded.
        if (activePlayer == player && tracks.groups !== trackGroups) {
            trackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) ==
                    MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS) {
                    listener?.onTrackTypeAvailable(C.TRACK_TYPE_VIDEO)
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) ==
                    MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS) {
                    listener?.onTrackTypeAvailable(C.TRACK_TYPE_AUDIO)
                }
            }
            trackGroups = tracks.groups
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        Logger.instance.debug("onIsLoadingChanged $isLoading")
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    /**
     * Item changes are tracked through discontinuities and state changes, not through this
     * callback.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    override fun onCues(cues: MutableList<Cue>) {
        super.onCues(cues)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Logger.instance.debug("onIsPlayingChanged $isPlaying")
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        Logger.instance.debug("onRepeatModeChanged $repeatMode")
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        super.onDeviceInfoChanged(deviceInfo)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
    }


    /**
     * Drops the reason argument; every other Player.Listener callback keeps its default empty
     * behaviour.
     */
    private class ListenerAdapter(private val listener: PlaybackListener) : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)

            listener.onPlayWhenReadyChanged(playWhenReady)
        }
    }
}
