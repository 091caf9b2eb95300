/*
 * Binds directory contacts into recycled list rows and routes row and icon taps to three relays,
 * picking the behaviour from the contact's state and the adapter's readOnly flag. Each bind first
 * resets the row view and clears the holder's subscriptions. It then sets title, subtitle and
 * avatar, and bindActions attaches click handling. Unactivated contacts, read-only mode and
 * contacts that cannot be chatted to all open the detail action. Other contacts get a chat icon,
 * and the row click goes either to the direct chat id or to the detail action.
 */
package app.directory

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemGroupBinding as ContactItemBinding
import app.di.DrawableRes
import app.di.ResourceIds
import app.search4.SearchResultsAdapter
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import com.welleno.android.ui.search.SkypeContact as SkypeTarget
import io.reactivex.disposables.CompositeDisposable

class ContactListAdapter(
  fragment: Fragment,
  private val onContactDetailActionRelay: PublishRelay<DirectoryItem.ContactItem>,
  private val onContactClickRelay: PublishRelay<String>,
  private val onSkypeRelay: PublishRelay<SkypeTarget>,
  private val readOnly: Boolean
) : SearchResultsAdapter<DirectoryItem.ContactItem>(fragment) {

  /**
   * Item ids come from the hash of the contact's id string, so they stay stable while that id is
   * unchanged.
   */
  override fun getItemId(position: Int): Long {
    return getItem(position).id.hashCode().toLong()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ContactViewHolder(ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val contact = getItem(position)
    val viewHolder = holder as ContactViewHolder

    with(viewHolder) {
      // Holders are recycled, so the view state left by the previous contact is reset before the
      // new one is drawn.
      listItemView.reset()
      listItemView.setTitle(contact.displayName)
      listItemView.setSubtitle(contact.detailsLine)
      // Clearing before bindActions disposes the previous contact's click subscriptions; otherwise
      // old clicks would still emit the old contact.
      disposables.clear()
      bindActions(contact, this)
      // The avatar shape is derived from the contact id.
      listItemView.setAvatar(contact.profilePhotoId, contact.initials, ImageShape.fromChannelId(contact.id))
    }

    super.onBindViewHolder(holder, position)
  }

  private fun bindActions(
    contact: DirectoryItem.ContactItem,
    holder: ContactViewHolder
  ) {
    // Branch order matters: an unactivated contact gets the label and the detail action even when
    // readOnly is set or chat is allowed.
    when {
      contact.isUnactivated() -> {
        holder.listItemView.addRightLabel(ResourceIds.UNACTIVATED, null, null)
        holder.disposables.add(holder.itemView.clicks()
          .subscribe { onContactDetailActionRelay.accept(contact) })
      }
      readOnly || !contact.canChatToUser() -> {
        holder.disposables.add(holder.itemView.clicks()
          .subscribe { onContactDetailActionRelay.accept(contact) })
        // In this branch the whole row opens the detail action and no right icon is shown.
        holder.listItemView.hideRightIcon()
      }
      else -> {
        // The chat icon opens the direct chat; a contact with none yet opens the detail action.
        holder.listItemView.addRightIcon(DrawableRes.CHAT, listener = {
          contact.directChatId?.let { onContactClickRelay.accept(it) } ?: onContactDetailActionRelay.accept(contact)
        })
        // The row click is bound in addition to the chat icon, with its own target rule.
        bindContactClick(contact, holder)
      }
    }
  }

  private fun bindContactClick(contact: DirectoryItem.ContactItem, holder: ContactViewHolder) {
    // Contacts from the contact list emit their direct chat id when the list item is clicked
    if (contact.isFromContactList()) {
      holder.disposables.add(holder.itemView.clicks()
        .subscribe {
          // A contact-list contact without a directChatId emits nothing on row click.
          contact.directChatId?.let { onContactClickRelay.accept(it) }
        })
    } else {
      // Otherwise emit the contact on the detail action relay
      holder.disposables.add(holder.itemView.clicks()
        .subscribe {
          onContactDetailActionRelay.accept(contact)
        })
    }
  }

  inner class ContactViewHolder constructor(private val binding: ContactItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val listItemView: GenericListItemView = binding.genericItem
    /**
     * Holds this holder's click subscriptions; it is cleared on every bind and is not disposed
     * anywhere in this adapter.
     */
    val disposables = CompositeDisposable()
  }
}
