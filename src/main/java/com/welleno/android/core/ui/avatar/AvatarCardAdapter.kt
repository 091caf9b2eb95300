/*
 * An adapter delegate that shows LoadingAvatarItem placeholders as AvatarCards inside a
 * RecyclerView list of DiffItems. Each view holder is styled and given its placeholder image
 * request once, when it is created. Binding does nothing, since a placeholder item carries no
 * data. Loading animators start when a holder's view attaches to the window and are cancelled when
 * it detaches, through the AnimationController the holder implements.
 */
package com.welleno.android.core.ui.avatar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationController
import app.image.loader.ImageRequestBuilder
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.ColorRes
import com.welleno.android.core.ui.ErrorStringIds
import com.welleno.android.core.ui.UiResourceIdsOne
import app.binding3.AvatarCardBinding
import io.reactivex.disposables.Disposable

class AvatarCardAdapter(
    private val size: Int
) : com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<LoadingAvatarItem, DiffItem, AvatarCardAdapter.ViewHolder>() {

    override fun onBindViewHolder(item: LoadingAvatarItem, holder: ViewHolder, payloads: List<Any>) {
        // Nothing
    }

    /**
     * The cast relies on every holder here having been built by this delegate's
     * onCreateViewHolder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).startAnimating()
    }

    /**
     * Calls the delay callback directly, so animators are cancelled as soon as the view leaves the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).onCancelDelayElapsed()
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        // Claims any position whose entry is a LoadingAvatarItem; all other DiffItems go to other
        // delegates.
        return items[position] is LoadingAvatarItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).apply {
            card.setSize(AvatarCard.AvatarCardStyle.CustomStyle(size))
            // The request is issued with load(null), so no source image is passed to the avatar.
            card.avatar.avatarRequest()
                .setDiskCacheDuration(ColorRes.loadingPlaceholder)
                .setPlaceholderImage(card.context.getDrawable(ErrorStringIds.avatarPlaceholder)?.let { ImageRequestBuilder.ImageFallback.DrawableFallback(it) })
                .setCacheTimeout(UiResourceIdsOne.loadingAvatarSize).load(null)
        }
    }

    inner class ViewHolder(binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root), AnimationController {
        override var cancelDisposable: Disposable? = null

        val card = binding.card

        /**
         * Created once when the holder is built, from the card's createAnimators.
         */
        override var animators = card.createAnimators()

        override fun onCancelDelayElapsed() {
            cancelAnimators()
        }
    }

    companion object {
        /**
         * Taken from the companion object's identity hash, so it stays fixed while the process
         * runs but may differ from one run to the next.
         */
        private val VIEW_TYPE = hashCode()

        val viewType: Int
            get() = VIEW_TYPE
    }
}
