package featured

import com.welleno.android.core.data.model.ui.base.DiffItem

/** The row of the feed that promotes featured posts to the admins who can feature them. */
object AdminChangeEvent : DiffItem {
    override fun diffId(): Long = javaClass.name.hashCode().toLong()

    override fun diffHash(): Int = diffId().toInt()
}
