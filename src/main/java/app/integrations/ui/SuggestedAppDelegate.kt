/*
 * Binds suggested-service rows for positions of type 4 and emits AddSuggestionEvent with the row's
 * service when its add button is tapped. Each bind collapses the description, and the more button
 * flips it through toggleDescription, which reads the current visibility to pick the next state.
 * Reaching the last row of its type emits LoadMoreAction(true) on the paging relay.
 */
package app.integrations.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.R
import app.ui.binding4.ActionRowBinding
import app.util.initials
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import linkedaccounts.AddSuggestionEvent
import linkedaccounts.AdapterItems
import linkedaccounts.LoadMoreAction

class SuggestedAppDelegate(private val onAddRelay: PublishRelay<AddSuggestionEvent>,
  private val onLoadMoreRelay: PublishRelay<LoadMoreAction>) : BaseItemDelegate<AdapterItems>() {

  override fun getItemId(items: AdapterItems, i: Int): Long {
    // The id is the service item's id hash widened to Long, so a negative hash stays negative.
    return items.getServiceItem(i).id.hashCode().toLong()
  }

  override fun isForViewType(items: AdapterItems, i: Int): Boolean {
    return items.isTypeAt(i, 4)
  }

  override fun onBindViewHolder(items: AdapterItems, i: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val h = holder as SuggestedAppHolder
    val item = items.getServiceItem(i)
    val service = item.service
    h.title.text = item.name
    // The text is set on every bind, and the description starts hidden with the label reading
    // more.
    h.description.text = service.description
    h.description.visibility = View.GONE
    h.moreInfoButton.setText(R.string.l_linked_accounts_more)
    // Initials are null when the service name is null; the photo id is passed through unchanged.
    h.icon.updateAvatar(service.profilePhotoId,
        service.name?.initials(), shape = ImageShape.createShape(true))
    // The holder is read at tap time, so the toggle acts on whatever that holder's views show at
    // that moment.
    h.moreInfoButton.clicks().subscribe { toggleDescription(holder) }
    h.addButton.clicks().subscribe { onAddRelay.accept(AddSuggestionEvent(service)) }

    // Checks type 4 where the connected-app rows check type 2, so each row type triggers paging
    // from its own last row.
    if (items.isLastOfType(4, i)) {
      onLoadMoreRelay.accept(LoadMoreAction(true))
    }
  }

  /**
   * Example: if the description is VISIBLE, visible is true, so the label becomes more and the
   * description GONE. A second tap sets the label to less and the description back to VISIBLE.
   */
  private fun toggleDescription(holder: RecyclerView.ViewHolder) {
    with(holder as SuggestedAppHolder) {
      val visible = description.visibility == View.VISIBLE
      moreInfoButton.setText(if (visible) R.string.l_linked_accounts_more else R.string.l_linked_accounts_less)
      description.visibility = if (visible) View.GONE else View.VISIBLE
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = ActionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SuggestedAppHolder(binding)
  }

  /**
   * Gives the action-row binding's views role names. Unlike the connected-app holder, it holds no
   * disposables.
   */
  class SuggestedAppHolder internal constructor(binding: ActionRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon: AvatarView = binding.avatar
    val title: TextView = binding.titleText
    val description: TextView = binding.subtitleText
    val moreInfoButton: AppCompatButton = binding.secondaryButton
    val addButton: AppCompatButton = binding.actionButton
  }
}
