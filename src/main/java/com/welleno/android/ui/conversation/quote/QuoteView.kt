/*
 * Shows a card that previews a quoted or forwarded message: the sender, the time, the message
 * text, a photo thumbnail or attachment, and a type icon. The init block reads the corner radius,
 * background colour and collapsed line count from the view's style attributes. Each message setter
 * registers a one-shot global layout listener; after the next layout it checks whether the text
 * was cut off, shows a see more / see less toggle if so, and then removes itself. getCancelRelay
 * shows the clear button and wires it to emit 0 and then call clear, which hides the optional
 * parts and restores the reply icon.
 */
package com.welleno.android.ui.conversation.quote

import com.jakewharton.rxrelay2.PublishRelay
import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.feed.AttachmentUiModel
import com.welleno.android.core.ui.attachment.AttachmentListener
import com.welleno.android.core.ui.attachment.AttachmentView
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import app.ui.binding4.AttachmentItemBinding
import extensions.ViewUtils
import extensions.isEllipsized
import extensions.loadColorResourceDrawable
import extensions.setSpanned
import app.image.loader.ImageRequestBuilder.AspectRatio.CustomRatio
import app.image.loader.ImageRequestBuilder.ImageListenerImpl
import app.image.loader.ImageRequestBuilder.Outline2.CornerOutline
import app.markdown.MarkdownRenderer
import org.joda.time.DateTime
import res.R
import app.util.DateFormats

class QuoteView(context: Context, attrs: AttributeSet?) : CardView(context, attrs), AttachmentListener {

    /**
     * Inflating into this card has to come first, because the findViewById lookups below run in
     * declaration order and need the inflated children.
     */
    private val binding: AttachmentItemBinding = AttachmentItemBinding.inflate(LayoutInflater.from(context), this)
    private val fromNameText: TextView = findViewById(R.id.fromName)
    private val timeText: TextView = findViewById(R.id.time)
    private val photoContainer: View = findViewById(R.id.photo_container)
    private val photoThumbnail: BlinkImageViewImpl = findViewById(R.id.photo_thumbnail)
    private val messageText: AppCompatTextView = findViewById(R.id.message)
    private val showMoreButton: TextView = findViewById(R.id.show_more_button)
    private val forwardedFromText: TextView = findViewById(R.id.forwarded_from_text)
    private val typeIcon: ImageView = findViewById(R.id.type_icon)
    private val cancelView: View = findViewById(R.id.clear_quote)
    private val attachmentView: AttachmentView = findViewById(R.id.attachment_view)
    private val cancelRelay: PublishRelay<Int> = PublishRelay.create()
    /**
     * The listener is held in one field because removeOnGlobalLayoutListener only removes the
     * exact instance that was added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateExpandButton() }
    /**
     * The line limit used when collapsed; init overwrites it from quoteMaxLines, and
     * toggleExpanded restores it on collapse.
     */
    private var collapsedMaxLines = 5

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.QuoteView,
        )

        // If the attribute is absent, the radius falls back to 0 and the background falls back to
        // the surface colour.
        radius = typedArray.getDimension(R.styleable.QuoteView_quoteCornerRadius, 0f)
        setCardBackgroundColor(
            typedArray.getColor(
                R.styleable.QuoteView_quoteBackgroundColor,
                ContextCompat.getColor(context, R.color.surface)
            )
        )
        cardElevation = 0f
        useCompatPadding = false
        collapsedMaxLines = typedArray.getInt(R.styleable.QuoteView_quoteMaxLines, 5)
        messageText.maxLines = collapsedMaxLines
        showMoreButton.text = resources.getString(R.string.see_more)

        // The typed array is recycled only after every attribute has been read from it.
        typedArray.recycle()
    }

    // Runs once after layout: offers the expand toggle when the message got ellipsized.
    private fun updateExpandButton() {
        // The button is only ever shown here, never hidden; clear is what hides it again.
        if (messageText.isEllipsized(messageText.maxLines)) {
            showMoreButton.visibility = View.VISIBLE
            showMoreButton.setOnClickListener { toggleExpanded() }
        }
        // Removing the listener makes the check one-shot, so later layout passes, such as the one
        // after expanding, do not re-run it.
        messageText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun setForwardIcon() {
        typeIcon.setImageDrawable(context.loadColorResourceDrawable(R.drawable.forwardIcon, R.color.textSecondary))
    }

    fun setMarkdownMessage(markdown: MarkdownRenderer, message: Spanned, taRelay: PublishRelay<CustomTabsAction>? = null) {
        // The listener is added before the text is set, so the layout pass caused by the new text
        // is the one that gets checked.
        messageText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        markdown.setMarkdownText(messageText, message)
    }

    private fun setReplyIcon() {
        typeIcon.setImageDrawable(context.loadColorResourceDrawable(R.drawable.replyIcon, R.color.textSecondary))
    }

    private fun toggleExpanded() {
        val see_more = resources.getString(R.string.see_more)
        // The expanded state is read from the button label rather than a flag. For example, with
        // collapsedMaxLines 5 a tap switches to see less with unlimited lines and no ellipsis, and
        // a second tap goes back to 5 lines ending in an ellipsis.
        if (see_more == showMoreButton.text) {
            showMoreButton.text = resources.getString(R.string.see_less)
            messageText.maxLines = Integer.MAX_VALUE
            messageText.ellipsize = null
        } else {
            showMoreButton.text = see_more
            messageText.maxLines = collapsedMaxLines
            messageText.ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun clearMessage() {
        messageText.text = null
    }

    /**
     * Every call sets the click listener again and makes the cancel view visible, and every call
     * returns the same relay instance. A click emits 0 before resetting the view.
     */
    fun getCancelRelay(): PublishRelay<Int> {
        cancelView.setOnClickListener {
            cancelRelay.accept(0)
            clear()
        }
        cancelView.visibility = View.VISIBLE
        return cancelRelay
    }

    fun getPhotoThumbnail(): BlinkImageViewImpl {
        return photoThumbnail
    }

    /**
     * An attachment replaces the message text and the photo; taps on it are passed to this card's
     * own click listener through callOnClick.
     */
    fun setAttachment(attachmentData: AttachmentData) {
        val attachmentModel = AttachmentUiModel.from(attachmentData)

        ViewUtils.setVisible(attachmentView, true)
        attachmentView.bind(attachmentModel)
        attachmentView.setOnClickListener {
            callOnClick()
        }
        messageText.visibility = View.GONE
        setPhotoType(false)
    }

    fun setForwardedFrom(message: String) {
        forwardedFromText.visibility = View.VISIBLE
        forwardedFromText.text = resources.getString(R.string.forwarded_from, message)
    }

    fun setFromName(fullUserName: String?) {
        fromNameText.text = fullUserName
    }

    /**
     * Any value other than "forward", null included, gets the reply icon.
     */
    fun setIconForType(type: String?) {
        if (type == "forward") {
            setForwardIcon()
        } else setReplyIcon()
    }

    fun setMessage(message: Spanned?) {
        if (message != null) {
            // LinkMovementMethod makes link spans in the quoted text respond to taps.
            messageText.movementMethod = LinkMovementMethod.getInstance()
            messageText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            messageText.setSpanned(message)
        } else {
            // A null message only clears the text; no layout check is registered.
            clearMessage()
        }
    }

    fun setMessage(i: Int) {
        messageText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        messageText.setText(i)
    }

    /**
     * The photo sets the placeholder text through setMessage, so the same expand check applies to
     * it. A missing width or height counts as 1, so a photo with neither gives a 1:1 ratio.
     */
    fun setPhoto(photoData: PhotoData) {
        setPhotoType(true)
        setMessage(R.string.photo)
        val width = photoData.width ?: 1
        val height = photoData.height ?: 1

        photoThumbnail.imageHolder
            .useDefaults()
            .setListener(ImageListenerImpl(onSuccess = {
                ViewCompat.setTransitionName(photoThumbnail, photoData.id)
                return@ImageListenerImpl }))
            .setAspectRatio(CustomRatio(width.toFloat(), height.toFloat()))
            .setOutline(CornerOutline(4f))
            .load(photoData.id)
    }

    /**
     * The container and the thumbnail are always shown or hidden together.
     */
    fun setPhotoType(usePhoto: Boolean) {
        ViewUtils.setVisible(photoContainer, usePhoto)
        ViewUtils.setVisible(photoThumbnail, usePhoto)
    }

    @SuppressLint("SetTextI18n")
    fun setTime(time: DateTime) {
        val nonToday = DateFormats.formatNonToday(time)
        // When formatNonToday gives a non-empty day part, it is joined to the lowercase time with
        // ", "; otherwise only the time is shown.
        if (nonToday != "")
            timeText.text = nonToday + ", " + DateFormats.formatTimeLowercase(timeText.context, time)
        else
            timeText.text = DateFormats.formatTimeLowercase(timeText.context, time)
    }

    /**
     * Clearing returns the card to its default state of a visible, empty message with the reply
     * icon. It also drops any pending layout listener so that a stale check cannot show the toggle
     * again.
     */
    fun clear() {
        fromNameText.text = null
        timeText.text = null
        messageText.text = null
        fromNameText.text = null
        forwardedFromText.text = null
        forwardedFromText.visibility = View.GONE
        photoContainer.visibility = View.GONE
        showMoreButton.visibility = View.GONE
        messageText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        cancelView.visibility = (View.GONE)
        attachmentView.visibility = View.GONE
        messageText.visibility = View.VISIBLE
        attachmentView.clear()
        photoThumbnail.setImageDrawable(null)
        setReplyIcon()
    }

    companion object
}
