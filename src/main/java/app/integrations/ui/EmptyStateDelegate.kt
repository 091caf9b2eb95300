/*
 * Shows a fixed two-line message for positions of type 0. The title comes from resources, and the
 * body is a string resource formatted with the application's versionName. It uses no relays and
 * keeps no state.
 */
package app.integrations.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.R
import app.ui.binding4.TwoLineItemBinding
import app.util.buildConfigApplication
import app.util.itemContext
import linkedaccounts.AdapterItems

class EmptyStateDelegate : BaseItemDelegate<AdapterItems>() {

  /**
   * Every row of this type gets id 0, the same number as the type it claims.
   */
  override fun getItemId(items: AdapterItems, i: Int): Long {
    return 0
  }

  override fun isForViewType(items: AdapterItems, i: Int): Boolean {
    return items.isTypeAt(i, 0)
  }

  override fun onBindViewHolder(items: AdapterItems, i: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    with(holder as EmptyStateHolder) {
      title.setText(R.string.l_integrations_empty_title)
      // versionName is passed as the format argument, so the resource decides where it appears in
      // the body text.
      description.text = itemContext.getString(R.string.l_integrations_empty_body, itemContext.buildConfigApplication.versionName)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = TwoLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return EmptyStateHolder(binding)
  }

  class EmptyStateHolder internal constructor(binding: TwoLineItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.titleText
    val description: TextView = binding.subtitleText
  }
}
