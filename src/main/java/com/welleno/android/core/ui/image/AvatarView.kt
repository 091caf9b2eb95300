package com.welleno.android.core.ui.image

import actions.ContactDetailAction
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.branding.BrandingColorizer
import app.image.loader.ImageRequestBuilder
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.coil.CoilImageView
import extensions.setVisible

/**
 * A person's or channel's picture, with their initials shown until the picture has loaded, a
 * presence dot at the top end and an adornment at the bottom end.
 */
class AvatarView : BaseAvatarView {

    lateinit var brandingService: BrandingColorizer

    lateinit var dataManager: DataManager

    lateinit var rxEventBus: EventBus

    private val image = CoilImageView(context)
    private val initials = AppCompatTextView(context)
    private val presenceDot = View(context)
    private val adornment = AppCompatImageView(context)
    private val topAdornment = AppCompatImageView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        val fill = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        addView(image, fill)
        initials.gravity = Gravity.CENTER
        addView(initials, ConstraintLayout.LayoutParams(fill))
        addView(presenceDot, corner(top = true))
        addView(adornment, corner(top = false))
        addView(topAdornment, corner(top = true))
        presenceDot.setVisible(false)
        adornment.setVisible(false)
        topAdornment.setVisible(false)
    }

    private fun corner(top: Boolean) = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        if (top) topToTop = ConstraintLayout.LayoutParams.PARENT_ID else bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    /**
     * A new request for the picture.
     */
    fun avatarRequest(): ImageRequestBuilder = image.getImageHolder()

    /**
     * Shows [fallbackText] until the picture with [id] has loaded, and keeps it when there is no
     * picture or it fails to load. [initialsStyle], when given, sets the initials' text colour,
     * background colour, size and typeface.
     */
    fun updateAvatar(
        id: String?,
        fallbackText: String?,
        backgroundDrawable: Drawable? = null,
        shape: ImageShape? = null,
        initialsStyle: InitialsStyle? = null
    ) {
        initials.text = fallbackText
        initials.setVisible(true)
        initialsStyle?.let { style ->
            initials.setTextColor(style.primaryColor)
            if (backgroundDrawable == null) setBackgroundColor(style.secondaryColor)
            // Styles without a size of their own pass -1 and keep the current text size.
            if (style.textSize > 0) initials.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize)
            initials.setTypeface(style.typeface, if (style.bold) Typeface.BOLD else Typeface.NORMAL)
        }
        backgroundDrawable?.let { background = it }
        if (id.isNullOrEmpty()) {
            image.setImageDrawable(null)
            return
        }
        val request = avatarRequest()
        shape?.let { request.setOutline(it.sizeSpec) }
        request.setListener(
            ImageRequestBuilder.ImageListenerImpl(
                onSuccess = { initials.setVisible(false) },
                onError = { initials.setVisible(true) }
            )
        ).load(id, ImageSize.SMALL)
    }

    /** Shows the picture with [id] in the shape [options], and [initials] until it has loaded. */
    fun loadAvatar(id: String?, initials: String?, options: ImageOptions) = updateAvatar(id, initials, shape = options)

    /**
     * The dot shows while the person is away or in do not disturb.
     */
    fun applyUserPresence(presence: UserPresence) {
        showPresence(if (presence.isDndActive()) UserStatus.Dnd else presence.userPresenceStatus)
    }

    fun applyUserStatus(userStatus: UserStatus) {
        showPresence(userStatus)
    }

    private fun showPresence(status: UserStatus?) {
        val color = presenceColor(status)
        presenceDot.setVisible(color != null)
        color?.let { presenceDot.setBackgroundColor(context.getColor(it)) }
    }

    private fun presenceColor(status: UserStatus?) = when (status) {
        UserStatus.Away -> android.R.color.holo_orange_light
        UserStatus.Dnd -> android.R.color.holo_red_light
        else -> null
    }

    /**
     * Shows the person's presence as a round dot in the bottom end corner; a person who is
     * neither away nor in do not disturb gets no adornment.
     */
    fun setBottomRightAdornment(presence: UserPresence) {
        val status = if (presence.isDndActive()) UserStatus.Dnd else presence.userPresenceStatus
        val color = presenceColor(status)
        if (color == null) {
            removeBottomRightAdornment()
            return
        }
        setBottomRightAdornment(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getColor(color))
            setSize(presenceDotSize(), presenceDotSize())
        }, null)
    }

    private fun presenceDotSize() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
    ).toInt()

    fun removeBottomRightAdornment() {
        adornment.setImageDrawable(null)
        adornment.setVisible(false)
    }

    /**
     * Shows [drawable] in the top end corner inside a ring of [borderColor].
     */
    fun setTopRightAdornment(drawable: Drawable, borderColor: Int) {
        topAdornment.setImageDrawable(drawable)
        topAdornment.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt(), borderColor)
        }
        topAdornment.setVisible(true)
    }

    fun removeTopRightAdornment() {
        topAdornment.setImageDrawable(null)
        topAdornment.background = null
        topAdornment.setVisible(false)
    }

    /**
     * [indicatorColor], when given, tints the adornment.
     */
    fun setBottomRightAdornment(drawable: Drawable, indicatorColor: Int?) {
        adornment.setImageDrawable(drawable)
        if (indicatorColor != null) adornment.setColorFilter(indicatorColor) else adornment.clearColorFilter()
        adornment.setVisible(true)
    }

    /**
     * Clears the picture, initials, presence and adornment, so a recycled view starts empty.
     */
    fun reset() {
        image.setImageDrawable(null)
        initials.text = null
        presenceDot.setVisible(false)
        adornment.setVisible(false)
        topAdornment.setVisible(false)
        background = null
    }

    /**
     * Tapping the avatar opens the contact with [id].
     */
    fun bindClickEvent(id: String) {
        setOnClickListener {
            rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.FROM_AVATAR, id))
        }
    }
}
