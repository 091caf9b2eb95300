/*
 * Renders one feed event as a compact card, with a creator header, clipped body text, an optional
 * poll or priority badge, and at most one media block (single image, gallery or attachments). The
 * bind method drives everything: it first calls resetViews to put every child view back to a
 * neutral state, then runs each helper that fills one region from the event's cardBody and
 * creatorMetadata. A click on the card pushes an OpenComments action into the caller's relay and
 * logs an analytics event. The injected fields must be set before bind runs, because the click
 * handler, image URL resolution and text colouring all read them.
 */
package com.welleno.android.core.ui.feed.smallcard

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import analytics.events.TrendingPostClickedEvent
import app.branding.BrandingColorizer
import app.image.loader.ImageRequestBuilder
import app.util.applyLinkHandler
import app.util.colorizeMentions
import app.util.initials
import app.util.resolveColor
import app.util.stripMarkdown
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.AttachmentUiModel
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.ColorRes
import com.welleno.android.core.ui.StringResourceIds
import com.welleno.android.core.ui.feed.ThumbnailHelper
import com.welleno.android.core.ui.feed.resolveCardImageUrl
import com.welleno.android.core.ui.image.ImageShape
import extensions.setShown
import extensions.setVisible
import javax.inject.Inject

class SmallFeedCard : BaseSmallFeedCardView {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var brandingService: BrandingColorizer

    @Inject
    lateinit var rxEventBus: RxEventBus

    @Inject
    lateinit var configManager: ConfigManager

    var event: FeedEventModel? = null

    /**
     * Inflated without a parent; each constructor then attaches the root with addView, so a
     * constructor that skipped that call would show an empty view.
     */
    private val binding = SmallFeedCardBinding.inflate(LayoutInflater.from(context))

    val card get() = binding.carouselCard
    private val carouselCard: View get() = binding.carouselCard
    private val contentText: AppCompatTextView get() = binding.contentText
    private val featuredFlow get() = binding.featuredFlow
    private val featuredLabel get() = binding.featuredLabel
    private val featuredTitle get() = binding.featuredTitle
    private val icon get() = binding.icon
    private val avatar get() = binding.avatar
    private val avatarTitle get() = binding.avatarTitle
    private val avatarSubtitle get() = binding.avatarSubtitle
    private val gallery get() = binding.gallery
    private val flexboxVerticalContainer get() = binding.flexboxVerticalContainer
    private val imageOne get() = binding.imageOne
    private val imageTwo get() = binding.imageTwo
    private val imageThree get() = binding.imageThree
    private val imageThreeContainer get() = binding.imageThreeContainer
    private val imageThreeOverlay get() = binding.imageThreeOverlay
    private val galleryCount get() = binding.galleryCount
    private val button get() = binding.button
    private val attachment get() = binding.attachment

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    /**
     * bind only calls this when the body reports a list or a single attachment. The list form wins
     * when both exist, and the chevron is turned off in either case.
     */
    private fun bindAttachments(event: FeedEventModel) {
        attachment.setVisible(true)
        attachment.setChevron(false)
        if (event.cardBody?.hasAttachments() == true) {
            AttachmentUiModel.from(event.cardBody?.attachments()!!)?.let { attachment.setAttachments(it) }
        } else {
            attachment.bind(AttachmentUiModel.from(event.cardBody?.attachment()!!), false)
        }
    }

    /**
     * Shows the avatar in place of the default icon. When the avatar image is missing, the avatar
     * falls back to the title's initials, and its shape comes from the channel id.
     */
    private fun bindCreator(event: FeedEventModel) {
        val imageUrl = event.creatorMetadata?.avatar
        val channelId = event.creatorMetadata?.id
        val title = event.creatorMetadata?.title
        val subTitle = event.creatorMetadata?.subtitle

        avatar.setVisible(true)
        icon.setShown(false)
        avatar.updateAvatar(
            id = imageUrl,
            fallbackText = title?.initials(),
            shape = ImageShape.fromChannelId(channelId)
        )
        avatarTitle.text = title
        avatarSubtitle.text = subTitle

        avatarTitle.setTextColor(context.resolveColor(ColorRes.titleText))
        avatarSubtitle.setTextColor(context.resolveColor(ColorRes.subtitleText))
    }

    /**
     * Setting a new listener on each bind replaces the old one, so a click always reports the most
     * recently bound event. The action reaches the relay before the analytics call.
     */
    private fun bindCardClick(event: FeedEventModel, clickRelay: PublishRelay<CardClickAction>) {
        card.setOnClickListener {
            clickRelay.accept(CardClickAction.FeedCardClick.OpenComments(event))
            dataManager.trackEvent(TrendingPostClickedEvent(eventId = event.eventId))
        }
    }

    private fun bindGallery(event: FeedEventModel) {
        /**
         * Sizes imageOne within the gallery: half the width when there are two images,
         * two thirds when there are three or more.
         */
        fun setGalleryItemFlexBasis(twoImages: Boolean) {
            val params = imageOne.layoutParams as FlexboxLayout.LayoutParams
            val flexBasisPercent = if (twoImages) 0.5f else 0.66f
            params.flexBasisPercent = flexBasisPercent
            imageOne.layoutParams = params
        }

        val gallery = event.cardBody?.gallery()
        val galleryData = gallery?.data
        // A missing gallery or missing data list counts as 0, and that case goes to
        // bindGalleryItems with no item loaded.
        val count = if (gallery != null && galleryData != null) galleryData.size else 0

        this.gallery.setVisible(true)
        // One item gets the full-width, larger single-image treatment. Any other count uses the
        // tiled layout and then narrows imageOne.
        if (count == 1) {
            bindSingleGalleryImage(gallery)
        } else {
            bindGalleryItems(gallery, count)
            // Counts 0 and 1 keep the default flex basis resetViews set.
            when {
                count >= 3 -> setGalleryItemFlexBasis(twoImages = false)
                count == 2 -> setGalleryItemFlexBasis(twoImages = true)
            }
        }
    }

    /**
     * Items at index 0, 1 and 2 each fill their own slot, and items past index 2 match no branch,
     * so they load nothing. The third slot stays hidden unless an index-2 item exists.
     */
    private fun bindGalleryItems(gallery: CardSection.Gallery?, count: Int) {
        flexboxVerticalContainer.visibility = VISIBLE
        imageThreeContainer.setVisible(false)
        gallery?.data?.subList(0, gallery.data?.size ?: 0.coerceAtMost(2))?.mapIndexed { currentIndex, galleryItem ->
            val imageUrl =  ThumbnailHelper.resolveConfigValue(configManager, galleryItem.isVideo(), galleryItem.attachmentId, galleryItem.imageUrl)
            if (currentIndex == 0) {
                imageOne.imageHolder
                    .setLowResSize(imageUrl, ImageSize.SMALL)
                    .setOutline(ImageRequestBuilder.Outline2.CornerOutline())
                    .disableCache()
                    .load(imageUrl, ImageSize.MEDIUM)
            }
            if (currentIndex == 1) {
                imageTwo.imageHolder
                    .setLowResSize(imageUrl, ImageSize.SMALL)
                    .setOutline(ImageRequestBuilder.Outline2.CornerOutline())
                    .disableCache()
                    .load(imageUrl, ImageSize.MEDIUM)
            }
            if (currentIndex == 2) {
                imageThreeContainer.setVisible(true)
                imageThree.imageHolder
                    .setLowResSize(imageUrl, ImageSize.SMALL)
                    .setOutline(ImageRequestBuilder.Outline2.CornerOutline())
                    .disableCache()
                    .load(imageUrl, ImageSize.MEDIUM)
                // The "+N" badge counts every item except the first two, so five items show "+3"
                // over the third image. With exactly three, the third image shows with no overlay
                // or badge.
                if (count > 3)
                    galleryCount.text = "+${count - 2}"
                imageThreeOverlay.setVisible(visible = count > 3)
                galleryCount.setVisible(visible = count > 3)
            }
        }
    }

    /**
     * Shares every step with bindPriorityStyle except the label and the text and background
     * colours.
     */
    private fun bindPollStyle() {
        button.setVisible(true)
        button.setText(context.getString(StringResourceIds.pollLabel))
        button.setTextColor(context.resolveColor(ColorRes.titleText))
        button.setCardBackgroundColor(context.resolveColor(ColorRes.pollBackground))
        button.setCompactLayout()
        button.setTextBold(true)
    }

    private fun bindPriorityStyle() {
        button.setVisible(true)
        button.setText(context.getString(StringResourceIds.priorityLabel))
        button.setTextColor(context.resolveColor(ColorRes.priorityText))
        button.setCardBackgroundColor(context.resolveColor(ColorRes.priorityBackground))
        button.setCompactLayout()
        button.setTextBold(true)
    }

    private fun bindSingleGalleryImage(gallery: CardSection.Gallery?) {
        // bindGallery calls this only when the count is 1, which it computes only when both
        // gallery and data are non-null, so index 0 exists here.
        flexboxVerticalContainer.visibility = GONE
        val galleryData = gallery?.data
        val firstGalleryItem = if (gallery != null && galleryData != null) galleryData[0] else null
        val imageUrl =  ThumbnailHelper.resolveConfigValue(configManager, firstGalleryItem!!.isVideo(), firstGalleryItem.attachmentId, firstGalleryItem.imageUrl)
        // The single image is loaded one size step above the tiled images: MEDIUM for the low-res
        // preview and LARGE for the final image.
        imageOne.imageHolder
            .setLowResSize(imageUrl, ImageSize.MEDIUM)
            .setOutline(ImageRequestBuilder.Outline2.CornerOutline())
            .disableCache()
            .load(imageUrl, ImageSize.LARGE)
    }

    /**
     * Reuses imageOne inside the gallery area with the secondary column hidden. Because resetViews
     * restores the default flex basis, the image keeps that width.
     */
    private fun bindSingleImage(event: FeedEventModel) {
        gallery.setVisible(true)
        flexboxVerticalContainer.visibility = GONE
        val imageUrl = event.cardBody?.resolveCardImageUrl(configManager)
        imageOne.imageHolder
            .setLowResSize(imageUrl, ImageSize.SMALL)
            .setOutline(ImageRequestBuilder.Outline2.CornerOutline())
            .disableCache()
            .load(imageUrl, ImageSize.MEDIUM)
    }

    /**
     * Builds the body from the first text section: markdown is stripped, mentions are coloured
     * with the branding surface colour, and the link handler is applied last.
     */
    private fun bindText(event: FeedEventModel) {
        val builder = event.cardBody
            ?.firstTextSection
            ?.stripMarkdown()
            ?.colorizeMentions(brandingService.getSurfaceColor())
        val text = builder?.applyLinkHandler()
        contentText.setVisible(visible = text?.isNotEmpty() == true)
        // Show as many lines as fit into the laid-out height, ellipsizing the rest
        if (contentText.isLaidOut && !contentText.isLayoutRequested) {
            // Integer division sets the line cap, so a height of 300 px with a line height of 48
            // px allows 6 lines and the rest is cut off with an ellipsis.
            val lines = contentText.height / contentText.lineHeight
            contentText.maxLines = lines
            contentText.ellipsize = TextUtils.TruncateAt.END
            contentText.text = text
        } else {
            // Before layout the height is not known yet, so the cap is set in a listener. The
            // listener removes itself on its first call so later layout passes don't run it again.
            contentText.addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        val lines = contentText.height / contentText.lineHeight
                        contentText.maxLines = lines
                        contentText.ellipsize = TextUtils.TruncateAt.END
                        contentText.text = text
                    }
                }
            )
        }
    }

    /**
     * Every bind passes through here first, so nothing set for an earlier event carries over,
     * including the background colour, visibility, text, imageOne's flex basis and the line cap.
     */
    private fun resetViews() {
        card.setCardBackgroundColor(context.resolveColor(ColorRes.cardBackground))
        contentText.text = null
        avatar.setVisible(false)
        gallery.setVisible(false)
        button.setVisible(false)
        attachment.setVisible(false)
        icon.setVisible(true)
        avatar.setVisible(false)
        featuredFlow.setVisible(false)
        featuredTitle.setVisible(false)
        featuredLabel.setVisible(false)
        contentText.setVisible(false)

        avatarTitle.text = null
        avatarSubtitle.text = null
        // A lone image takes the full width; bindGallery narrows it again for two or more.
        val params = imageOne.layoutParams as FlexboxLayout.LayoutParams
        params.flexBasisPercent = FlexboxLayout.LayoutParams.FLEX_BASIS_PERCENT_DEFAULT
        imageOne.layoutParams = params

        // Removes the line cap from the last bindText so the next measurement is not limited by
        // it.
        contentText.maxLines = Int.MAX_VALUE
    }

    /**
     * resetViews runs before the null check, so a null event leaves a blank card with no click
     * listener set in this call.
     */
    fun bind(event: FeedEventModel?, clickRelay: PublishRelay<CardClickAction>) {
        resetViews()

        if (event == null) {
            Timber.Forest.d("Trying to bind without an event")
            return
        }

        // Cleared only for a real event. With a null event the attachment keeps its old content,
        // but resetViews has already hidden it.
        attachment.clear()

        bindCardClick(event, clickRelay)
        bindCreator(event)
        bindText(event)

        // A post flagged both poll and priority gets only the poll badge.
        when {
            event.postType?.isPoll == true -> bindPollStyle()
            event.postType?.isPriority == true -> bindPriorityStyle()
        }

        when {
            event.cardBody?.hasSingleImage() == true -> bindSingleImage(event)
            event.cardBody?.hasGallery() == true -> bindGallery(event)
            event.cardBody?.hasAttachments() == true || event.cardBody?.hasAttachment() == true -> bindAttachments(event)
        }
    }

    /**
     * Takes a colour resource id, not a colour value. The next bind overwrites it through
     * resetViews, so callers must apply it after bind.
     */
    fun setCardBackgroundColor(colorId: Int) {
        card.setCardBackgroundColor(context.resolveColor(colorId))
    }

    fun setCardElevation(elevation: Float) {
        card.cardElevation = elevation
    }
}
