/*
 * Binds the notice row for positions of type 1, using the same two-line layout as the header and
 * empty-state rows. The title is a fixed resource, and the body is a resource formatted with the
 * application's versionName.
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

class NoticeDelegate : BaseItemDelegate<AdapterItems>() {

  override fun getItemId(items: AdapterItems, i: Int): Long {
    // Constant id 1, matching the type number checked in isForViewType.
    return 1
  }

  override fun isForViewType(items: AdapterItems, i: Int): Boolean {
    return items.isTypeAt(i, 1)
  }

  override fun onBindViewHolder(items: AdapterItems, i: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    with(holder as NoticeHolder) {
      title.setText(R.string.l_integrations_unverified_apps_title)
      // itemContext supplies both the string lookup and the buildConfigApplication whose
      // versionName becomes the format argument.
      description.text = itemContext.getString(
          R.string.l_integrations_unverified_apps_body,
          itemContext.buildConfigApplication.versionName
      )
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = TwoLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return NoticeHolder(binding)
  }

  class NoticeHolder internal constructor(binding: TwoLineItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.titleText
    val description: TextView = binding.subtitleText
  }

}
