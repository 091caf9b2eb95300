/*
 * Renders notification rows in a delegated RecyclerView list and forwards row taps to a relay.
 * Each bind rewires the holder's click subscription to the newly bound item and resets the avatar.
 * It then fills the avatar with a tinted icon for report-created and survey-created notifications,
 * or with the entity's profile avatar for any other notification. The title is the
 * markdown-rendered message and the subtitle a relative time. An unread dot, tinted with the
 * branding color when the holder is created, shows the read state.
 */
package app.notification.list

import com.jakewharton.rxrelay2.PublishRelay
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.di.ColorRes
import app.di.DimenIds
import app.di.DimenRes
import app.di.DrawableRes
import app.markdown.MarkdownRenderer
import app.ui.binding4.AvatarRowBinding
import app.util.ColorUtils
import app.util.DateFormats
import app.util.getFloatValue
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import com.welleno.android.core.ui.image.ImageShape
import extensions.ViewUtils
import extensions.loadColorResourceDrawable
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as b
import com.jakewharton.rxbinding3.view.clicks

class NotificationAdapter(
        private val onClickObserver: PublishRelay<NotificationItem.Notification>,
        private val brandingService: BrandingColorizer,
        private val markdownProvider: MarkdownRenderer
) : b<NotificationItem, DiffItem, NotificationAdapter.NotificationViewHolder>() {

    /**
     * Tests the item at position, and this is what makes the cast in onBindViewHolder hold.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is NotificationItem.Notification
    }

    override fun onBindViewHolder(item: NotificationItem, holder: NotificationViewHolder, payloads: List<Any?>) {
        // The cast holds only because this delegate is picked for Notification positions alone.
        val vm = item as NotificationItem.Notification
        subscribeClick(holder, vm)
        bindContent(vm, holder)
        // A null message renders as empty text, so the previous row's title is not left behind.
        holder.title.text = markdownProvider.render(vm.message ?: "")
        holder.subtitle.text = DateFormats.formatTimeAgo(holder.subtitle.context, vm.positionDate)
        ViewUtils.setVisible(holder.unreadDotView, vm.isUnread, 4)
    }

    override fun onCreateViewHolder(parent: ViewGroup): NotificationViewHolder {
        val binding = AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The dot color is fetched once per holder creation and applied in the holder's init, so a
        // rebind does not refresh it.
        return NotificationViewHolder(binding, brandingService.getMobileNotificationDot())
    }

    private fun bindAvatar(holder: NotificationViewHolder, item: NotificationItem.Notification) {
        // With no entityMeta, every argument becomes null, and the profile photo id takes
        // precedence over the provider photo id.
        val vm = item.entityMeta
        with(holder.avatarView) {
            updateAvatar(
                    vm?.profilePhotoId ?: vm?.providerProfilePhotoId,
                    vm?.displayName,
                    null,
                    ImageShape.fromChannelId(vm?.id))
        }
    }

    private fun bindIcon(holder: NotificationViewHolder, iconRes: Int, iconColor: Int) {
        // Loads a drawable from iconRes, tinted with iconColor, through the avatar view's request
        // in place of a profile image. The color's alpha comes from a float dimension resource.
        val request = holder.avatarView.avatarRequest()
                .setCacheTimeout(DimenIds.C)
                .setCrossFadeDuration(DimenRes.g)
        val color = ContextCompat.getColor(holder.itemContext, iconColor)
        val resources = holder.itemContext.resources
        request.setMaxRetries(ColorUtils.withAlpha(color, resources.getFloatValue(DimenIds.q)))
                .loadDrawable(holder.itemContext.loadColorResourceDrawable(iconRes, iconColor))
    }

    private fun bindContent(item: NotificationItem.Notification, holder: NotificationViewHolder) {
        // Reset comes first because holders are recycled and the previous row's avatar or icon
        // would otherwise stay. Report-created is checked before survey-created, so an item
        // matching both gets the report icon.
        holder.avatarView.reset()
        when {
            item.isReportCreated() -> bindReportCreated(holder)
            item.isSurveyCreated() -> bindSurveyCreated(holder)
            else -> {
                bindAvatar(holder, item)
            }
        }
    }

    private fun bindReportCreated(holder: NotificationViewHolder) {
        bindIcon(holder, DrawableRes.n1, ColorRes.U)
    }

    private fun bindSurveyCreated(holder: NotificationViewHolder) {
        bindIcon(holder, DrawableRes.P1, ColorRes.A)
    }

    private fun subscribeClick(holder: NotificationViewHolder, vm: NotificationItem.Notification) {
        // Disposing this recycled holder's earlier subscription keeps a tap from reporting the
        // item the holder showed before.
        holder.clickSubscription?.dispose()
        holder.clickSubscription =
                holder.itemView.clicks().subscribe { onClickObserver.accept(vm) }
    }

    inner class NotificationViewHolder(binding: AvatarRowBinding, dotColor: Int) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Owned by the holder and replaced on every bind by subscribeClick.
         */
        var clickSubscription: Disposable? = null
        val avatarView = binding.avatar
        val title = binding.nameText
        val subtitle = binding.subtitleText
        val unreadDotView = binding.iconView

        init {
            unreadDotView.setColorFilter(dotColor, PorterDuff.Mode.SRC_IN)
        }
    }
}
