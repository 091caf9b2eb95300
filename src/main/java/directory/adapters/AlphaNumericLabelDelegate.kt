/*
 * Renders the section label rows of the directory list, such as a letter heading, through a
 * ListSeparator view. The adapter routes a row here when isForViewType matches an
 * AlphaNumericLabelItem. onCreateViewHolder builds the holder once with vertical padding, and each
 * bind sets the label text and a title size chosen by position.
 */
package directory.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AlphaNumericLabelBinding
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.AlphaNumericLabelItem
import com.welleno.android.core.ui.ListSeparator
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import extensions.applyPadding
import extensions.halfPaddingPx

class AlphaNumericLabelDelegate: AdapterDelegate<List<DiffItem>>() {
  override fun isForViewType(items: List<DiffItem>, position: Int): Boolean = items[position] is AlphaNumericLabelItem

  override fun onBindViewHolder(
    items: List<DiffItem>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    val alphaNumericItem = items[position] as AlphaNumericLabelItem
    val labelViewHolder = holder as LabelViewHolder
    // A string resource wins when present; the plain alphaNumericIdentifier text is used only when
    // the resource is null.
    val alphaNumericIdentifierRes = alphaNumericItem.alphaNumericIdentifierRes
    if(alphaNumericIdentifierRes != null) {
      labelViewHolder.separator.setText(alphaNumericIdentifierRes)
    } else {
      labelViewHolder.separator.setText(alphaNumericItem.alphaNumericIdentifier)
    }
    // The first label gets a different style from the ones after it
    if(position == 0) {
      labelViewHolder.separator.setLargeTitle()
    } else {
      labelViewHolder.separator.setSmallTitle()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): LabelViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val categoryBinding = AlphaNumericLabelBinding.inflate(inflater, parent, false)
    val labelViewHolder = LabelViewHolder(categoryBinding)
    // Padding is applied once at creation, so it stays on the view across every later rebind.
    labelViewHolder.itemView.applyPadding(bottom = labelViewHolder.itemContext.halfPaddingPx, top = labelViewHolder.itemContext.halfPaddingPx)

    return labelViewHolder
  }

  inner class LabelViewHolder(binding: AlphaNumericLabelBinding): RecyclerView.ViewHolder(binding.root) {
    val separator: ListSeparator = binding.separator
  }
}
