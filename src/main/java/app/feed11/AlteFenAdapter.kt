/*
 * Renders the feed's share box entry (FeedListItem.AlteFen) as one delegate of an
 * adapter-delegates RecyclerView adapter, and turns taps on it into actions. onCreateViewHolder
 * inflates the layout and caches its views in AlteFenViewHolder. onBindViewHolder sets visibility
 * and text from isRestricted and shouldShowPostPlanner, then subscribes RxBinding click streams
 * into the holder's CompositeDisposable. Camera, upload and row taps go to alteFenClickRelay, and
 * planner taps go to onClickPostPlanner.
 */
package app.feed11

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.isDarkMode
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable
import res.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class AlteFenAdapter(
    private val alteFenClickRelay: PublishRelay<AlteFenAction>,
    private val onClickPostPlanner: () -> Unit
) : AbsListItemAdapterDelegate<FeedListItem, DiffItem, AlteFenAdapter.AlteFenViewHolder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean = item is FeedListItem.AlteFen

    override fun onBindViewHolder(item: FeedListItem, holder: AlteFenViewHolder, payloads: MutableList<Any>) {
        val alteFen = item as FeedListItem.AlteFen
        with(holder) {
            // isRestricted is nullable, and these comparisons treat null as neither value. With
            // null the layout is hidden, the banner stays gone, the title takes the else branch
            // and no clicks are subscribed below.
            rootLayout.setVisible(alteFen.isRestricted == false)
            titleView.setText(
                if (alteFen.isRestricted == true) {
                    R.string.v3_feed_addSure_title
                } else {
                    R.string.v3_feed_addNew_title
                }
            )
            // The banner is shown only when sharing is restricted.
            restrictedBanner.setVisibility(if (alteFen.isRestricted == true) View.VISIBLE else View.GONE)
            cardView.setBackgroundResource(R.drawable.background_b)

            // Clear before subscribing: a recycled holder still carries the subscriptions from its
            // last bind. Without this, each bind would add more, so one tap could emit several
            // actions or actions for an earlier item.
            disposables.clear()
            avatarView.updateAvatar(
                id = alteFen.account?.profilePhotoId,
                fallbackText = alteFen.account?.initials,
                shape = ImageShape.fromChannelId(alteFen.account?.id),
            )

            // When shouldShowPostPlanner is true or false, exactly one of the two buttons shows;
            // when it is null, both are hidden.
            uploadButton.setVisible(alteFen.shouldShowPostPlanner == false)
            plannerButton.setVisible(alteFen.shouldShowPostPlanner == true)

            // Clicks are only handled when sharing isn't restricted
            if (alteFen.isRestricted == false) {
                // Only the "ALL" post type gets the generic actions and a planner listener. Any
                // other type wires three views to PostType actions carrying the item's postType,
                // and the planner button gets no listener in that branch.
                if (alteFen.postType.id == "ALL") {
                    disposables.addAll(
                        cameraButton.clicks().subscribe(::emitCameraAction),
                        uploadButton.clicks().subscribe(::emitUploadAction),
                        plannerButton.clicks().subscribe(::emitPostPlannerAction),
                        itemView.clicks().subscribe(::emitMainAction)
                    )
                } else {
                    disposables.addAll(
                        itemView.clicks().subscribe { emitSharePostTypeNeither(alteFen) },
                        cameraButton.clicks().subscribe { emitSharePostTypeTrue(alteFen) },
                        uploadButton.clicks().subscribe { emitSharePostTypeFalse(alteFen) }
                    )
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): AlteFenViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_share_box, parent, false)
        return AlteFenViewHolder(view)
    }

    /**
     * The Unit parameter only lets this be passed by reference to subscribe on a clicks() stream;
     * its value is unused.
     */
    private fun emitCameraAction(unit: Unit) {
        alteFenClickRelay.accept(AlteFenAction.Camera)
    }

    private fun emitUploadAction(unit: Unit) {
        alteFenClickRelay.accept(AlteFenAction.Upload)
    }

    /**
     * Planner taps go to the constructor callback, not to alteFenClickRelay.
     */
    private fun emitPostPlannerAction(unit: Unit) {
        onClickPostPlanner()
    }

    private fun emitMainAction(unit: Unit) {
        alteFenClickRelay.accept(AlteFenAction.Main)
    }

    /**
     * Camera taps send camera = true, upload taps send media = true, and row taps set neither
     * flag.
     */
    private fun emitSharePostTypeTrue(alteFen: FeedListItem.AlteFen) {
        alteFenClickRelay.accept(AlteFenAction.PostType(alteFen.postType, camera = true))
    }

    private fun emitSharePostTypeFalse(alteFen: FeedListItem.AlteFen) {
        alteFenClickRelay.accept(AlteFenAction.PostType(alteFen.postType, media = true))
    }

    private fun emitSharePostTypeNeither(alteFen: FeedListItem.AlteFen) {
        alteFenClickRelay.accept(AlteFenAction.PostType(alteFen.postType))
    }

    /**
     * Views are looked up once at creation so binds only set state; disposables belongs to the
     * holder, so subscriptions follow it as it is reused.
     */
    inner class AlteFenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.shareFeedLayout)
        val cardView: MaterialCardView = itemView.findViewById(R.id.buttonShareCard)
        val avatarView: AvatarView = itemView.findViewById(R.id.feedAvatarImageView)
        val restrictedBanner: View = itemView.findViewById(R.id.alteFenRestrictedTextView)
        val cameraButton: View = itemView.findViewById(R.id.shareCameraButton)
        val uploadButton: View = itemView.findViewById(R.id.shareFromLibraryButton)
        val plannerButton: View = itemView.findViewById(R.id.sharePostPlannerButton)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.textFeedTextBox)
        val disposables = CompositeDisposable()
    }
}
