/*
 * Shows the contact row flagged as the current user in its own layout, with the name, a fixed
 * subtitle and an avatar with presence. A tap on the row sends OpenChat for that item through
 * onClickRelay. Each holder keeps a CompositeDisposable so that the click subscription can be
 * replaced whenever the holder is bound to another item.
 */
package directory.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import contacts.directory.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import directory.DirectoryAction
import directory.DirectoryAction.OpenChat
import io.reactivex.disposables.CompositeDisposable
import relay.RelaySubject
import com.jakewharton.rxbinding3.view.clicks

class CurrentUserDelegate(
  private val onClickRelay: RelaySubject<DirectoryAction>
) : AbsListItemAdapterDelegate<DirectoryItem, DiffItem, CurrentUserDelegate.CurrentUserViewHolder>() {
  inner class CurrentUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Holds the row's click subscription and lives as long as the holder, not as long as any one
     * bound item.
     */
    val disposables = CompositeDisposable()
    val avatar: AvatarView = itemView.findViewById(R.id.avatar)
    val title: AppCompatTextView = itemView.findViewById(R.id.title)
    val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)
  }

  private fun bindClicks(item: ContactItem, holder: CurrentUserViewHolder) {
    // Clearing first drops the subscription from the previous bind; without it, after two binds
    // one tap would send OpenChat twice, once for the stale item.
    holder.disposables.clear()
    holder.disposables.add(holder.itemView.clicks().subscribe { onClickRelay.accept(OpenChat(item)) })
  }

  /**
   * Only ContactItems flagged as the current user match here. Note that any ContactItem, including
   * these, also satisfies ContactDelegate.isForViewType.
   */
  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    if (item is ContactItem) {
      return item.isCurrentUser
    }
    return false
  }

  override fun onBindViewHolder(item: DirectoryItem, holder: CurrentUserViewHolder, payloads: List<Any>) {
    item as ContactItem
    bindClicks(item, holder)
    holder.title.text = item.preparedDisplayName
    holder.subtitle.text = holder.itemView.context.getString(R.string.current_user_subtitle)
    // The size comes from the current_user_avatar dimension, so this avatar can differ in size
    // from the contact_avatar used for ordinary contact rows.
    holder.avatar.updateAvatar(
      id = item.profilePhotoId,
      fallbackText = item.initials,
      shape = ImageShape.fromChannelId(
        channelId = item.id,
        size = holder.itemView.context.resources.getDimension(R.dimen.current_user_avatar)
      )
    )
    holder.avatar.applyUserPresence(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup): CurrentUserViewHolder {
    // attachToRoot is false because RecyclerView attaches the row itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.current_user, parent, false)
    return CurrentUserViewHolder(view)
  }
}
