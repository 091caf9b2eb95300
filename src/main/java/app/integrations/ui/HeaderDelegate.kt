/*
 * Binds the header row for positions of type 3, filling a two-line item with fixed title and body
 * strings from resources. It reads nothing from the item and emits nothing.
 */
package app.integrations.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.R
import app.ui.binding4.TwoLineItemBinding
import linkedaccounts.AdapterItems

class HeaderDelegate : BaseItemDelegate<AdapterItems>() {

  override fun getItemId(items: AdapterItems, i: Int): Long {
    // Constant id 3, equal to the type it claims, so every header row reports the same id.
    return 3
  }

  override fun isForViewType(items: AdapterItems, i: Int): Boolean {
    return items.isTypeAt(i, 3)
  }

  override fun onBindViewHolder(items: AdapterItems, i: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    // Nothing depends on the position i, so every header row shows identical text.
    with(holder as HeaderHolder) {
      title.setText(R.string.l_linked_accounts_discover_title)
      description.setText(R.string.l_linked_accounts_discover_body)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = TwoLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return HeaderHolder(binding)
  }

  class HeaderHolder internal constructor(binding: TwoLineItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.titleText
    val description: TextView = binding.subtitleText
  }
}
