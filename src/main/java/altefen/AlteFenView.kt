/*
 * Feed header view that tints its title, subtitle, icon and divider with one colour and wires two
 * click targets to event bus posts. Its presenter is attached and reloaded when the view enters
 * the window and detached when it leaves. The view receives results through the AccountView
 * callbacks showAvatar and onAccountError.
 */
package altefen

import events.ShareBoxRequest
import logging.Logger
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.branding.BrandingColorizer
import app.ui.binding4.FeedHeaderBinding
import presenter.AccountView
import resources.R
import util.getColor
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.ui.image.ImageShape
import extensions.dpToPx
import extensions.setMargins
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Header view of the feed list with the share box entry points.
 */
class AlteFenView(context: Context, val statusBarHeight: Int) : AlteFenBaseLayout(context), AccountView {

  /**
   * These fields are lateinit and injected from outside. The init block only registers click
   * listeners, which read these fields later when a click happens.
   */
  @Inject
  internal lateinit var presenter: AlteFenPresenter

  @Inject
  internal lateinit var rxEventBus: EventBus

  @Inject
  internal lateinit var dataManager: DataManager

  @Inject
  internal lateinit var brandingService: BrandingColorizer

  /**
   * Declared before the init block, so the inflated binding exists by the time init runs; it
   * inflates straight into this layout.
   */
  private val binding = FeedHeaderBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    binding.header.headerLayout.background = null
    // A single colour is shared by the divider, title, subtitle and icon tint.
    val color = getColor(context, R.color.feed_header_content)

    binding.footer.divider.setBackgroundColor(color)

    binding.header.title.let {
      it.text = context.getString(R.string.feed_header_title)
      it.setTextColor(color)
    }

    binding.header.subtitle.let {
      it.text = context.getString(R.string.feed_header_subtitle)
      it.setTextColor(color)
    }

    binding.header.icon.let {
      it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.feed_header_icon))
      it.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

      // The cast assumes the icon sits in a RelativeLayout; any other parent's layout params would
      // throw a ClassCastException.
      it.layoutParams.let {
        (it as RelativeLayout.LayoutParams).height = dpToPx(100)
        it.width = dpToPx(100)
      }
    }

    bindClicks()
    // The top margin adds the status bar height, so if dpToPx(144) is 288 and statusBarHeight is
    // 48, the margin is 336.
    binding.container.setMargins(top = dpToPx(144) + statusBarHeight)
  }

  fun bindClicks() {
    binding.emptyText.setOnClickListener(::onAccountClick)
    binding.footer.shareButton.setOnClickListener(::onShareClick)
  }

  private fun onAccountClick(v: View) {
    // Both click paths clear unread state before they post to the bus.
    dataManager.clearUnread()
    rxEventBus.post(ShareBoxRequest())
  }

  /**
   * Unlike the account click, this also posts AlteFenAction.Main, ahead of the ShareBoxRequest.
   */
  private fun onShareClick(v: View) {
    dataManager.clearUnread()
    rxEventBus.post(AlteFenAction.Main)
    rxEventBus.post(ShareBoxRequest())
  }

  override fun onAccountError(e: Throwable) {
    Logger.warn(e, "Error loading account. Not going to show the avatar...")
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // attachView runs before reload so the view is in place when reload is called.
    presenter.attachView(this)
    presenter.reload()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // This pairs with attachView in onAttachedToWindow, so detaching happens once per window
    // attachment.
    presenter.detach()
  }

  override fun showAvatar(account: Account) {
    // The avatar's shape comes from the account id, and the initials are used as fallback text.
    binding.footer.avatar.updateAvatar(id = account.profilePhotoId, fallbackText = account.initials,
        shape = ImageShape.fromChannelId(channelId = account.id))
  }
}
