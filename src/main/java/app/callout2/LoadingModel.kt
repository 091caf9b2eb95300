/*
 * Loading-indicator list item whose diff id and content hash both derive from one fixed id.
 */
package app.callout2

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * Loading indicator item
 */
data class LoadingModel(private val id: Long = 848726739L) : DiffItem {
  override fun diffId() = id.hashCode().toLong()

  override fun diffHash() = id.hashCode()
}
