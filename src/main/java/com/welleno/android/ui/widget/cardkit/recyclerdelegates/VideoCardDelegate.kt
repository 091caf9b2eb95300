/*
 * Renders video sections in a holder with a player view, an aspect-ratio frame and a controls
 * view. Each bind picks a source: the preview URI when present, otherwise the attachment id unless
 * the section is marked as an error. It then shows either the player or the frame depending on the
 * error flag. The player is paused when its holder leaves the window.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.base.video.widget.VideoPlayerView
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable
import resources.R

class VideoCardDelegate(
    disposables: CompositeDisposable,
    clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val showControls: Boolean
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    override val clickRelay = clickRelay
    override var feedEvent: FeedEventModel? = null
    override val disposables: CompositeDisposable = disposables

    override fun isForViewType(items: List<CardSection>, position: Int) =
        items[position] is CardSection.Video

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val video = items[position] as CardSection.Video
        val videoViewHolder = holder as VideoViewHolder

        // The constructor flag only controls visibility. The dismiss click is wired on every bind,
        // even when the controls are hidden.
        setVisible(videoViewHolder.controlsView, showControls)
        videoViewHolder.controlsView.clicks(CardClickAction.CardClick.DismissVideo(video))

        val previewUri = video.previewUri
        // A preview URI wins even when error is true, but the player is hidden below in that case.
        // Tracing a few cases: with no preview and error null, the attachment id is bound and the
        // player shown. With no preview and error true, nothing is bound and the frame is shown.
        if (previewUri != null) {
            videoViewHolder.playerView.bindVideo(
                previewUri,
                video.width.toFloat(),
                video.height.toFloat(),
                false
            )
        } else if (video.error != true) {
            videoViewHolder.playerView.bindVideo(
                video.attachmentId,
                video.width.toFloat(),
                video.height.toFloat(),
                false
            )
        }

        // A null error counts as no error, so the player is visible and the frame hidden.
        setVisible(videoViewHolder.playerView, video.error != true)
        setVisible(videoViewHolder.aspectRatioFrame, video.error == true)

        applyPreviewState(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.videoCardLayout, parent, false)
        return VideoViewHolder(view)
    }

    /**
     * Pauses playback when the card scrolls out of the window, before the base class handles the
     * detach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as VideoViewHolder).playerView.pause()
        super.onViewDetachedFromWindow(holder)
    }

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playerView: VideoPlayerView = view.findViewById(R.id.playerView)
        val aspectRatioFrame: AspectRatioFrameLayout = view.findViewById(R.id.aspectRatioFrame)
        val controlsView: View = view.findViewById(R.id.controlsView)
    }
}
