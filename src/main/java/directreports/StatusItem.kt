package directreports

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The activation summary of the signed-in manager's direct reports, shown above the list: how
 * many of the total reports have activated their accounts.
 */
data class StatusItem(val unactivated: Int, val total: Int) : DiffItem {

    val completed: Int
        get() = total - unactivated

    /** The share of activated reports, in percent. */
    val progress: Double
        get() = if (total > 0) completed * 100.0 / total else 0.0

    val title: String
        get() = "$completed/$total"

    /** Every report has activated: there is nothing left to chase. */
    fun isEmptyState(): Boolean = unactivated == 0

    override fun diffId(): Long = javaClass.name.hashCode().toLong()

    override fun diffHash(): Int = hashCode()
}
