/*
 * A list row that shows a leading avatar or icon, a title and subtitle, and optional accessories
 * on the right: an icon, a label, a badge, a checkbox, a radio button and a toggle. The init block
 * inflates one of two layouts depending on font scale and finds the fixed child views once. It
 * then reads the XML attributes and applies them through the same public setters callers use. The
 * badge, checkbox, radio and toggle sit in ViewStubs that are inflated lazily on first access. The
 * inner container's clickable state is shared and overwritten by setCheckbox, addRightIcon and
 * reset, so the last of these calls decides it.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import app.branding.BrandingColorizer
import app.util.ColorUtils
import app.util.getColorCompat
import app.util.getFloatByFlag
import app.util.getFloatValue
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import extensions.defaultPaddingPx
import extensions.dimensionPixelSize
import extensions.dpToPx
import extensions.eighthPaddingPx
import extensions.halfPaddingPx
import extensions.loadColorResourceDrawable
import extensions.loadMutableDrawable
import extensions.loadTintedDrawable
import extensions.setMargins
import extensions.setMarginsPx
import extensions.setMarginsRelative
import extensions.setPaddingPx
import extensions.setTextColorRes
import extensions.setVisible
import extensions.setupView
import extensions.threeQuarterPaddingPx

/**
 * Row view whose state is set imperatively through the setters below; reset() brings a row back to
 * a blank state before it is rebound.
 */
open class GenericListItemView constructor(
  context: Context,
  attrs: AttributeSet? = null
) : GenericListItemViewBase(context, attrs) {

  /**
   * Must be assigned before any path that reads it: badge colour fallbacks, addRightIcon with a
   * shape, and the default branch of bindAvatarImage. Otherwise Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var brandingService: BrandingColorizer

  /**
   * The first read inflates the stub and swaps it out of the hierarchy, and lazy keeps that to one
   * inflate. The !! throws during that first access if the stub id is absent from the inflated
   * layout.
   */
  private val badge by lazy {
    findViewById<ViewStub>(IdResourceIds.badgeStub)!!.inflate() as Badge
  }
  private val checkbox by lazy {
    findViewById<ViewStub>(IdResourceIds.checkboxStub)!!.inflate() as AppCompatCheckBox
  }
  private val radio by lazy {
    findViewById<ViewStub>(IdResourceIds.radioStub)!!.inflate() as AppCompatRadioButton
  }
  private val toggle by lazy {
    findViewById<ViewStub>(IdResourceIds.toggleStub)!!.inflate() as SwitchMaterial
  }

  val avatar: AvatarView
  /**
   * TextView.getText never returns null, so after reset() clears the text these getters return an
   * empty string.
   */
  val subtitleText get() = subtitleView.text.toString()
  val titleText get() = titleView.text.toString()
  private val titleView: TextView
  private val subtitleView: TextView
  private val container: View
  private val rightIcon: ShapeableImageView
  private val rightIconFrame: FrameLayout
  private val rightLabel: TextView
  private val textContainer: LinearLayout

  fun setAvatar(
    id: String?,
    fallbackText: String?,
    shape: ImageShape? = ImageShape.createShape(true),
    backgroundDrawable: Drawable? = null,
    presence: UserPresence? = null,
    userStatus: UserStatus? = null,
    bottomRightAdornment: Drawable? = null,
    adornmentIndicatorColor: Int? = null,
    sizeOverride: Int? = null
  ) {
    // sizeOverride is resolved like the default resource id it replaces, so it is a resource
    // reference and not a pixel count.
    val size = context.dimensionPixelSize(sizeOverride ?: UiResourceIdsOne.avatarSize)
    avatar.layoutParams.apply {
      width = size
      height = size
      // Assigning layoutParams back requests a new layout; changing the fields in place alone
      // would not remeasure the avatar.
      avatar.layoutParams = this
    }

    // The shape is sized in pixels to match the view. The default shape argument is built fresh on
    // every call, so this mutation does not leak between rows.
    shape?.size = size.toFloat()

    val avatarViewRef = avatar
    val avatarViewRefRef = avatar

    with(avatarViewRef) {
      with(avatarViewRefRef) {
        // The image is bound first, then each overlay whose argument is non-null. A null presence,
        // status or adornment leads to no call at all here.
        updateAvatar(id, fallbackText, backgroundDrawable, shape)

        if (presence != null) {
          this.applyUserPresence(presence)
        }

        if (userStatus != null) {
          this.applyUserStatus(userStatus)
        }

        if (bottomRightAdornment != null) {
          this.setBottomRightAdornment(bottomRightAdornment, adornmentIndicatorColor)
        }
      }
    }
  }

  fun setIcon(
    @DrawableRes drawableRes: Int,
    @ColorRes tintOverride: Int? = null,
    crossFadeDuration: Int? = ErrorStringIds.shapeAppearance,
    cacheTimeoutOverride: Int? = UiResourceIdsOne.defaultIconSize,
    brandTint: Boolean = false,
    @DrawableRes backgroundOverride: Int? = null
  ) {
    // Before the first layout the bind is queued with doOnLayout. If setIcon is called twice
    // before layout, both listeners run in order and the second image ends up shown.
    if (!isLaidOut) {
      // Icon is bound once the view has been measured and laid out
      doOnLayout {
        bindAvatarImage(crossFadeDuration, cacheTimeoutOverride, backgroundOverride, drawableRes, tintOverride, brandTint)
      }
    } else {
      bindAvatarImage(crossFadeDuration, cacheTimeoutOverride, backgroundOverride, drawableRes, tintOverride, brandTint)
    }
  }

  /** The icon, in the brand's colour when [branded], else tinted with [tint]. */
  fun setIcon(@DrawableRes drawableRes: Int, branded: Boolean, @ColorRes tint: Int) =
    setIcon(drawableRes, tintOverride = if (branded) null else tint, brandTint = branded)

  /** Lays the row out again, which binds an icon set before its first layout. */
  fun refresh() = requestLayout()

  /**
   * iconSizeOverride is a dimen resource. Margins are set only when an override is given; with the
   * default size, whatever margins the view already had stay in place.
   */
  private fun setRightIconSize(iconSizeOverride: Int?) {
    val iconSize = iconSizeOverride ?: UiResourceIdsOne.rightIconSize

    val dimensionPixelSize = context.resources.getDimensionPixelSize(iconSize)
    rightIcon.layoutParams.apply {
      height = dimensionPixelSize
      width = dimensionPixelSize
      rightIcon.layoutParams = this
    }
    if (iconSizeOverride != null) {
      val padding = context.resources.getDimensionPixelSize(UiResourceIdsOne.rightIconPadding)
      rightIcon.setMarginsPx(padding, padding, padding, padding)
    }
  }

  /**
   * All three horizontal rules are removed before adding the new ones, so repeated calls do not
   * pile up conflicting rules. In both states the text stays before the container. When hidden, it
   * also aligns to the parent start with a start margin; when shown, it sits after the avatar with
   * no margin.
   */
  fun hideIcon(isHidden: Boolean = true) {
    avatar.setVisible(!isHidden)

    textContainer.apply {
      (layoutParams as RelativeLayout.LayoutParams).apply {
        removeRule(RelativeLayout.ALIGN_PARENT_START)
        removeRule(RelativeLayout.END_OF)
        removeRule(RelativeLayout.START_OF)
        if (isHidden) {
          addRule(RelativeLayout.ALIGN_PARENT_START)
          addRule(RelativeLayout.START_OF, IdResourceIds.container)
          marginStart = resources.getDimensionPixelSize(UiResourceIdsOne.textMarginStart)
        } else {
          marginStart = 0
          addRule(RelativeLayout.END_OF, IdResourceIds.avatar)
          addRule(RelativeLayout.START_OF, IdResourceIds.container)
        }
        textContainer.layoutParams = this
      }
    }
  }

  /**
   * Colours are set after the text appearances because an appearance can carry its own text
   * colour, which would otherwise win.
   */
  fun setTextAppearanceEmphasis(isEmphasized: Boolean) {
    if (isEmphasized) {
      titleView.setTextAppearance(context, ErrorStringIds.textAppearanceEmphasized)
      subtitleView.setTextAppearance(context, ErrorStringIds.textAppearanceRegular)
      titleView.setTextColorRes(UiColorIds.secondaryText)
      subtitleView.setTextColorRes(UiColorIds.tertiaryText)
    } else {
      titleView.setTextAppearance(context, ErrorStringIds.textAppearanceRegular)
      subtitleView.setTextAppearance(context, ErrorStringIds.textAppearanceSmall)
      titleView.setTextColorRes(UiColorIds.primaryText)
      subtitleView.setTextColorRes(UiColorIds.secondaryText)
    }
  }

  fun setTitle(title: String?, @ColorRes colorRes: Int? = null) {
    titleView.text = title
    if (colorRes != null) {
      titleView.setTextColorRes(colorRes)
    }
  }

  fun setTitle(@StringRes titleRes: Int, @ColorRes colorRes: Int? = null) {
    setTitle(context.getString(titleRes), colorRes)
  }

  /**
   * Only a visible toggle reports its checked state. Reading toggle inflates its stub the first
   * time this is called.
   */
  fun toggleState(): Boolean? = when (toggle.visibility) {
    View.VISIBLE -> toggle.isChecked
    View.INVISIBLE -> null
    View.GONE -> null
    else -> null
  }

  /**
   * A blocked state takes precedence over a pending invite. If neither is set, nothing changes and
   * any earlier subtitle or right icon stays.
   */
  fun setStatus(isBlocked: Boolean, isInvitePending: Boolean) {
    when {
      isBlocked -> {
        setSubtitle(StringResourceIds.blocked)
        addRightIcon(
          DrawableResourceIds.blockedIcon,
          UiColorIds.secondaryText
        )
      }
      isInvitePending -> {
        setSubtitle(StringResourceIds.invitePending)
      }
    }
  }

  /**
   * The old listener is detached before isChecked changes, so the programmatic change does not
   * reach it. The new listener is attached afterwards and hears only later changes.
   */
  fun setToggle(enabled: Boolean, listener: CompoundButton.OnCheckedChangeListener? = null) {

    toggle.apply {
      setOnCheckedChangeListener(null)
      visibility = View.VISIBLE
      isChecked = enabled
      setOnCheckedChangeListener(listener)
    }
  }

  /**
   * A null colour falls back to the branding service, so that service must be set before this is
   * called with nulls.
   */
  fun setBadgeTitle(@StringRes titleRes: Int, backgroundColor: Int?, textColor: Int?) {
    badge.apply {
      setTitle(titleRes)
      applyTitleTextAppearance()
      setColors(
        backgroundColor ?: brandingService.getMobileNotificationDot(),
        textColor ?: brandingService.getMobileNotificationNumber()
      )
      resetIconAndTitle()
      setVisible(true)
    }
  }

  fun showRightIcon() {
    addRightIcon(DrawableResourceIds.defaultRightIcon, UiColorIds.secondaryText)
  }

  /**
   * The checkbox is display-only. It and the container are made non-interactive, which overrides
   * any click listener set by addRightIcon.
   */
  fun setCheckbox(isChecked: Boolean) {
    checkbox.apply {
      visibility = View.VISIBLE
      setChecked(isChecked)
      isEnabled = false
      isFocusable = false
      isClickable = false
    }

    container.apply {
      isEnabled = false
      isFocusable = false
      isClickable = false
    }
  }

  fun showRadio() {
    radio.apply {
      visibility = View.VISIBLE
    }
  }

  /**
   * The right icon frame is shown and sized first, then filled. With tintOverride, the drawable is
   * loaded in that colour; otherwise it is tinted with backgroundOverride.
   */
  fun addRightIcon(
    @DrawableRes drawableRes: Int,
    @ColorRes tintOverride: Int? = null,
    @DrawableRes backgroundOverride: Int? = null,
    listener: View.OnClickListener? = null,
    @DimenRes iconSizeOverride: Int? = null,
    @StyleRes shapeRadius: Int? = null
  ) {
    rightIconFrame.apply {
      setVisible(true)
    }

    setRightIconSize(iconSizeOverride)

    val icon = if (tintOverride != null) {
      context.loadColorResourceDrawable(drawableRes, tintOverride)
    } else {
      context.loadTintedDrawable(drawableRes, backgroundOverride)
    }
    rightIcon.setImageDrawable(icon)

    // A shape replaces the drawable with a branded tint and adds a background and eighth padding.
    // The else branch clears padding and background so a row reused after a shaped icon looks
    // plain again.
    if (shapeRadius != null) {
      rightIcon.setShapeAppearanceModel(
        ShapeAppearanceModel.builder(context, shapeRadius, shapeRadius).build()
      )
      rightIcon.setImageDrawable(context.loadTintedDrawable(drawableRes, brandingService.getMobileSelection()))
      rightIcon.setBackgroundColor(brandingService.getToolbarHeight())
      val padding = context.eighthPaddingPx
      rightIcon.setPaddingRelative(padding, padding, padding, padding)
    } else {
      rightIcon.setPaddingRelative(0, 0, 0, 0)
      rightIcon.background = null
    }

    // The frame never takes clicks itself; interaction goes through the container. The container
    // is enabled only when a listener is given, and only a non-null listener is installed.
    rightIconFrame.apply {
      isEnabled = false
      isFocusable = false
      isClickable = false
    }
    container.apply {
      isEnabled = listener != null
      isFocusable = listener != null
      isClickable = listener != null
      if (listener != null) {
        setOnClickListener(listener)
      }
    }
  }

  fun hideBadge() {
    badge.setVisible(false)
  }

  /**
   * Unlike reset(), which only hides the checkbox, this also unchecks it and uses GONE.
   */
  fun hideCheckbox() {
    checkbox.apply {
      setChecked(false)
      visibility = View.GONE
    }
  }

  fun hideRightIcon() {
    rightIconFrame.setVisible(false)
  }

  fun addRightLabel(@StringRes titleRes: Int, @ColorRes colorRes: Int? = null, @DimenRes marginRes: Int? = null) {
    addRightLabel(context.getString(titleRes), colorRes, marginRes)
  }

  fun hideRightLabel() {
    rightLabel.setVisible(false)
  }

  fun setRadioChecked(isChecked: Boolean) {
    radio.isChecked = isChecked
  }

  /**
   * The bottom margin falls back to the default right-label margin resource when marginRes is
   * null.
   */
  fun addRightLabel(text: String, @ColorRes colorRes: Int? = null, @DimenRes marginRes: Int? = null) {
    rightLabel.apply {
      visibility = View.VISIBLE
      this.text = text
      setMargins(bottom = context.resources.getDimensionPixelSize(marginRes ?: UiResourceIdsOne.rightLabelMargin))
      if (colorRes != null) {
        rightLabel.setTextColorRes(colorRes)
      }
    }
  }

  /**
   * Undoes the avatar padding that applyDefaultStyle sets and repaints the avatar with the row's
   * background colour.
   */
  private fun resetAvatarView() {
    avatar.apply {
      reset()
      setPadding(0, 0, 0, 0)
      setBackgroundColor(ContextCompat.getColor(context, UiColorIds.background))
    }
  }

  /**
   * Goes through the overridden setEnabled, so alpha is restored as well. Because it touches
   * toggle, radio, checkbox and badge, calling reset inflates every stub. It does not restore
   * emphasis, hideIcon, vertical alignment or right-icon size.
   */
  fun reset() {
    isEnabled = true
    resetAvatarView()
    titleView.text = null
    subtitleView.apply {
      text = null
      setVisible(false)
    }
    rightLabel.apply {
      text = null
      setVisible(false)
    }
    container.apply {
      setOnClickListener(null)
      isClickable = false
      isEnabled = false
      isFocusable = false
    }

    rightIconFrame.setVisible(false)
    toggle.apply {
      setVisible(false)
      setOnCheckedChangeListener(null)
    }
    radio.setVisible(false)
    checkbox.setVisible(false)
    hideBadge()
    setCardBackgroundColorRes(UiColorIds.background)
    setMultiline(true)
  }

  /**
   * Null or empty text only hides the subtitle, leaving its old text, colour and icon untouched.
   */
  fun setSubtitle(
    text: String?,
    truncateAt: TextUtils.TruncateAt = TextUtils.TruncateAt.END,
    @ColorRes colorRes: Int? = null,
    @DrawableRes iconRes: Int? = null,
    @ColorRes iconColorRes: Int? = null
  ) {
    if (!text.isNullOrEmpty()) {
      subtitleView.setVisible(true)
      subtitleView.ellipsize = truncateAt
      subtitleView.text = text
      if (colorRes != null) {
        subtitleView.setTextColorRes(colorRes)
      }
      // The icon is colour-filtered with SRC_IN, using iconColorRes or the default subtitle icon
      // tint. A null iconRes yields a null drawable, which clears any earlier start icon.
      val drawable: DrawableWrapper? = if (iconRes != null) {
        ContextCompat.getDrawable(context, iconRes)?.let { drawable ->
          drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, iconColorRes ?: UiColorIds.subtitleIconTint), PorterDuff.Mode.SRC_IN)
          return@let DrawableWrapper(drawable).also {
            context.resources.getDimensionPixelSize(UiResourceIdsOne.subtitleIconSize).let { size ->
              it.setBounds(0, 0, size, size)
            }
          }
        }
      } else null
      subtitleView.compoundDrawablePadding = context.resources.getDimensionPixelSize(UiResourceIdsOne.subtitleIconPadding)
      subtitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    } else {
      subtitleView.setVisible(false)
    }
  }

  /**
   * This overload always truncates at the end and uses the default icon tint.
   */
  fun setSubtitle(
    @StringRes titleRes: Int,
    @ColorRes colorRes: Int? = null,
    @DrawableRes iconRes: Int? = null
  ) {
    setSubtitle(context.getString(titleRes), colorRes = colorRes, iconRes = iconRes)
  }

  fun setCardBackgroundColorRes(@ColorRes colorRes: Int) {
    setCardBackgroundColor(context.getColorCompat(colorRes))
  }

  /**
   * Alpha is chosen from the enabled flag before the superclass updates the enabled state.
   */
  override fun setEnabled(enabled: Boolean) {
    alpha = getFloatByFlag(resources, enabled)
    super.setEnabled(enabled)
  }

  /**
   * Sets both views to one line or to unlimited lines. A later setTitleMaxLines or
   * setSubtitleMaxLines overrides this for that view.
   */
  fun setMultiline(multiline: Boolean) {
    when (multiline) {
      false -> {
        titleView.maxLines = 1
        subtitleView.maxLines = 1
      }
      true -> {
        titleView.maxLines = Integer.MAX_VALUE
        subtitleView.maxLines = Integer.MAX_VALUE
      }
    }
  }

  fun setSubtitleMaxLines(maxLines: Int) {
    subtitleView.maxLines = maxLines
  }

  fun setTitleMaxLines(maxLines: Int) {
    titleView.maxLines = maxLines
  }

  /**
   * Each call adds one rule and removes its opposite on both the container and the avatar. For
   * example, false adds ALIGN_PARENT_TOP and removes CENTER_VERTICAL, so toggling back and forth
   * works.
   */
  fun setVerticalAlignment(centerVertical: Boolean) {
    val addRule = if (centerVertical) RelativeLayout.CENTER_VERTICAL else RelativeLayout.ALIGN_PARENT_TOP
    val removeRule = if (centerVertical) RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.CENTER_VERTICAL
    (container.layoutParams as RelativeLayout.LayoutParams).apply {
      addRule(addRule)
      removeRule(removeRule)
      container.layoutParams = this
    }
    (avatar.layoutParams as RelativeLayout.LayoutParams).apply {
      addRule(addRule)
      removeRule(removeRule)
      avatar.layoutParams = this
    }
  }

  fun setAvatarClick(id: String) {
    avatar.bindClickEvent(id)
  }

  /**
   * Uses with(context) so the padding extension values resolve to pixels. It gives the card an
   * outlined look with a one-dp stroke and no elevation.
   */
  fun applyDefaultStyle() {
    with(context) {
      val shapeStyle = ErrorStringIds.shapeAppearance
      shapeAppearanceModel = ShapeAppearanceModel.builder(context, shapeStyle, shapeStyle).build()
      setMarginsRelative(start = defaultPaddingPx, end = defaultPaddingPx, bottom = halfPaddingPx)
      strokeColor = getColorCompat(UiColorIds.stroke)
      strokeWidth = dpToPx(1)
      cardElevation = 0f
      avatar.setPaddingPx(halfPaddingPx, threeQuarterPaddingPx, halfPaddingPx, threeQuarterPaddingPx)
      container.setMargins(bottom = halfPaddingPx)
    }
  }

  companion object {

    /**
     * Declared in the companion as a private extension, so it can call the private
     * resetAvatarView. The branches are checked in order: backgroundOverride wins over
     * tintOverride, which wins over brandTint, and the last branch uses branding colours.
     */
    private fun GenericListItemView.bindAvatarImage(
      crossFadeDuration: Int?,
      cacheTimeoutOverride: Int?,
      backgroundOverride: Int?,
      drawableRes: Int,
      tintOverride: Int?,
      brandTint: Boolean
    ) {
      resetAvatarView()
      val disabledAlpha: Float = getFloatValue(resources, UiResourceIdsOne.iconBackgroundAlpha)
      val request = avatar.avatarRequest()
        .setCrossFadeDuration(crossFadeDuration)
        .setCacheTimeout(cacheTimeoutOverride)
      if (backgroundOverride != null) {
        val background = context.loadMutableDrawable(backgroundOverride)
        // The background gets the resource alpha scaled to 0–255. For example, a value of 0.2
        // gives 51, because the fraction is truncated.
        background?.alpha = (disabledAlpha * 255).toInt()
        background?.let { request.setBackgroundDrawable(it) }
        request.loadDrawable(context.loadMutableDrawable(drawableRes))
      } else if (tintOverride != null) {
        request.setMaxRetries(
          ColorUtils.withAlpha(
            ContextCompat.getColor(context, tintOverride),
            disabledAlpha
          )
        ).loadDrawable(context.loadColorResourceDrawable(drawableRes, tintOverride))
      } else if (brandTint) {
        request.setDiskCacheDuration(UiColorIds.background)
          .loadDrawable(context.loadMutableDrawable(drawableRes))
      } else {
        request.setMaxRetries(brandingService.getToolbarHeight())
          .loadDrawable(context.loadTintedDrawable(drawableRes, brandingService.getMobileSelection()))
      }
    }
  }

  init {
    // The large-font layout is used when the system font scale is at least the threshold. For
    // example, a threshold of 1.3 and a scale of exactly 1.3 picks it.
    val isLargeFontScale = context.resources.configuration.fontScale >= getFloatValue(context.resources, UiResourceIdsOne.largeFontScale)
    val layout = if (isLargeFontScale) {
      LayoutResourceIds.genericListItemLargeFont
    } else {
      LayoutResourceIds.genericListItem
    }

    // Inflated with this view as root, so the children attach directly to the row.
    View.inflate(context, layout, this)
    setupView(this)

    // A layout missing any of these ids fails here with a NullPointerException during
    // construction.
    avatar = findViewById(IdResourceIds.avatar)!!

    titleView = findViewById(IdResourceIds.title)!!
    subtitleView = findViewById(IdResourceIds.subtitle)!!
    rightLabel = findViewById(IdResourceIds.rightLabel)!!

    container = findViewById(IdResourceIds.container)!!
    rightIcon = findViewById(IdResourceIds.rightIcon)!!
    rightIconFrame = findViewById(IdResourceIds.rightIconFrame)!!

    textContainer = findViewById(IdResourceIds.textContainer)!!

    // Runs last in init because every setter it calls needs the views above already assigned.
    applyAttributes(attrs)
  }

  private fun applyAttributes(attrs: AttributeSet?) {
    // Unset resource attributes come back as the -1 sentinel. For the colour and shape attributes,
    // takeIf turns that into null so the setters use their defaults.
    val attributes = context.obtainStyledAttributes(attrs, AspectRatioAttributes.GenericListItemView)

    // Icon
    val iconRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_icon, -1)
    val tintOverride = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_iconTint, -1)
    val crossFadeDuration = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_iconStyle, ErrorStringIds.shapeAppearance)
    val cacheTimeout = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_iconSize, UiResourceIdsOne.defaultIconSize)
    val brandTint = attributes.getBoolean(AspectRatioAttributes.GenericListItemView_iconBrandTint, false)

    // Text
    val titleRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_title, -1)
    val titleColorRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_titleColor, -1).takeIf { id -> id != -1 }
    val subtitleRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_subtitle, -1)
    val subtitleColorRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_subtitleColor, -1).takeIf { id -> id != -1 }
    val rightLabelRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_rightLabel, -1)
    val rightLabelColorRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_rightLabelColor, -1).takeIf { id -> id != -1 }
    val rightIconShown = attributes.getBoolean(AspectRatioAttributes.GenericListItemView_showRightIcon, false)
    val radioShown = attributes.getBoolean(AspectRatioAttributes.GenericListItemView_showRadio, false)
    val multiline = attributes.getBoolean(AspectRatioAttributes.GenericListItemView_multiline, true)
    val titleMaxLines = attributes.getInt(AspectRatioAttributes.GenericListItemView_titleMaxLines, -1)
    val subtitleMaxLines = attributes.getInt(AspectRatioAttributes.GenericListItemView_subtitleMaxLines, -1)
    val rightIconRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_rightIcon, -1)
    val rightIconColorRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_rightIconTint, -1).takeIf { id -> id != -1 }
    val rightIconShapeRes = attributes.getResourceId(AspectRatioAttributes.GenericListItemView_rightIconShape, -1).takeIf { id -> id != -1 }
    val iconHidden = attributes.getBoolean(AspectRatioAttributes.GenericListItemView_hideIcon, false)
    val showEmphasisAppearance = attributes.getBoolean(AspectRatioAttributes.GenericListItemView_emphasis, false)
    // Views
    val centered = attributes.getBoolean(AspectRatioAttributes.GenericListItemView_centerVertical, true)
    // Recycled before any setter runs, since every value has already been copied into a local.
    attributes.recycle()

    // The icon tint uses the same -1-to-null conversion here instead of at the read.
    if (iconRes != -1) {
      setIcon(iconRes, tintOverride.takeIf { id -> id != -1 }, crossFadeDuration, cacheTimeout, brandTint)
    }
    if (titleRes != -1) {
      setTitle(titleRes, titleColorRes)
    }
    if (subtitleRes != -1) {
      setSubtitle(subtitleRes, subtitleColorRes)
    }
    if (rightLabelRes != -1) {
      addRightLabel(rightLabelRes, rightLabelColorRes)
    }
    if (rightIconShown) {
      showRightIcon()
    }
    if (radioShown) {
      showRadio()
    }
    if (iconHidden) {
      hideIcon(true)
    }
    if (showEmphasisAppearance) {
      setTextAppearanceEmphasis(true)
    }
    if (rightIconRes != -1) {
      // Applied after showRightIcon, so when both attributes are set the explicit right icon
      // replaces the default one.
      addRightIcon(rightIconRes, rightIconColorRes, shapeRadius = rightIconShapeRes)
    }

    setMinimumHeight(context.resources.getDimensionPixelSize(UiResourceIdsOne.minHeight))
    // Applied before the explicit max-line counts so those can override it. For example, multiline
    // false with titleMaxLines 2 gives a two-line title and a one-line subtitle.
    setMultiline(multiline)
    if (subtitleMaxLines != -1) {
      setSubtitleMaxLines(subtitleMaxLines)
    }
    if (titleMaxLines != -1) {
      setTitleMaxLines(titleMaxLines)
    }
    setVerticalAlignment(centered)

    // These card defaults are applied last and form the constructed look; applyDefaultStyle can
    // change them later.
    cardElevation = 0f
    radius = 0f
    setCardBackgroundColorRes(UiColorIds.background)
  }
}
