/*
 * Binds linked-account rows in the list and pushes events to three relays supplied by the owner.
 * Each bind fills the title, subtitle and avatar. It then calls resetActionState to undo what an
 * earlier row left on the recycled holder, and shows either the re-authorise panel or the revoke
 * panel. The holder's CompositeDisposable keeps the re-authorise click subscription and is cleared
 * on every reset. Binding the last row of its type emits LoadMoreAction(true).
 */
package app.integrations.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.DrawableRes
import app.ui.binding4.DialogActionBinding
import app.util.initials
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import model.AccountInfo
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import io.reactivex.disposables.CompositeDisposable
import linkedaccounts.AddAppEvent
import linkedaccounts.AdapterItems
import linkedaccounts.LoadMoreAction
import linkedaccounts.RevokeAction

class ConnectedAppDelegate(private val onRevokeRelay: PublishRelay<RevokeAction>,
                           private val onAddRelay: PublishRelay<AddAppEvent>,
                           private val onLoadMoreRelay: PublishRelay<LoadMoreAction>) : BaseItemDelegate<AdapterItems>() {

  /**
   * The id is the linked account id's hash widened from Int to Long, so rows with equal account
   * ids get equal ids.
   */
  override fun getItemId(items: AdapterItems, i: Int): Long {
    return items.getLinkedAccountItem(i).linkedAccount.id.hashCode().toLong()
  }

  /**
   * Claims only positions AdapterItems reports as type 2, the same number passed to isLastOfType
   * below.
   */
  override fun isForViewType(items: AdapterItems, i: Int): Boolean {
    return items.isTypeAt(i, 2)
  }

  override fun onBindViewHolder(items: AdapterItems, i: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val h = holder as ConnectedAppHolder
    val item = items.getLinkedAccountItem(i)
    val linked = item.linkedAccount
    h.title.text = item.name
    h.subtitle.text = linked.externalAccountId
    // Picture id and initials are both null when service is null.
    h.icon.updateAvatar(linked.service?.profilePhotoId, linked.service?.name?.initials(), shape = ImageShape.createShape(true))

    // Must run before the branch below, because holders are recycled and the branch only turns
    // panels on. Without it, a row could keep the background, panels or re-authorise handler of a
    // row bound earlier.
    resetActionState(h)
    // Taps do nothing when service is null, because RevokeAction needs it.
    h.revokeButton.clicks().subscribe { linked.service?.let { onRevokeRelay.accept(RevokeAction(it, linked)) } }

    // The re-authorise state and button are bound only for accounts that need re-authenticating
    // and have their service.
    if (linked.requiresReauthentication) {
      item.linkedAccount.service?.let { bindReAuthorise(h, it) }
    } else {
      showRevokeState(h)
    }

    if (items.isLastOfType(2, i)) {
      onLoadMoreRelay.accept(LoadMoreAction(true))
    }
  }

  /* reset toggles */
  private fun resetActionState(holder: ConnectedAppHolder) {
    holder.topContainer.background = null

    holder.notifyContainer.visibility = View.GONE
    holder.errorContainer.visibility = View.GONE
    holder.bottom.visibility = View.VISIBLE
    holder.disposables.clear()
  }

  /* shows the error container with the re-authorise button */
  private fun bindReAuthorise(holder: ConnectedAppHolder, account: AccountInfo) {
    holder.topContainer.setBackgroundResource(DrawableRes.reAuthoriseBackground)
    holder.errorContainer.visibility = View.VISIBLE
    holder.bottom.visibility = View.GONE
    // Kept in the holder's disposables, so the next resetActionState drops it and a rebound holder
    // reports only its current account.
    holder.disposables.add(holder.reAuthoriseButton.clicks().subscribe { onAddRelay.accept(AddAppEvent(account)) })
  }

  /* shows the notify container */
  private fun showRevokeState(holder: ConnectedAppHolder) {
    // Unlike bindReAuthorise, this subscribes nothing; it only swaps the background and the panel
    // visibility.
    holder.topContainer.setBackgroundResource(DrawableRes.revokedBackground)
    holder.notifyContainer.visibility = View.VISIBLE
    holder.bottom.visibility = View.GONE
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = DialogActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ConnectedAppHolder(binding)
  }

  /**
   * disposables lives as long as the holder and so is shared by every row that holder is bound to.
   */
  class ConnectedAppHolder internal constructor(binding: DialogActionBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon: AvatarView = binding.avatar
    val topContainer: RelativeLayout = binding.firstPanel
    val title: TextView = binding.title
    val subtitle: TextView = binding.subtitle
    val errorContainer: RelativeLayout = binding.secondPanel
    val bottom: View = binding.divider
    val notifyContainer: RelativeLayout = binding.thirdPanel
    val revokeButton: AppCompatButton = binding.primaryButton
    val reAuthoriseButton: AppCompatButton = binding.secondaryButton
    val disposables: CompositeDisposable = CompositeDisposable()

  }
}
