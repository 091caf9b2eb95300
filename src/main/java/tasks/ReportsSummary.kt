/*
 * Holds a report count with a display label that reads "20+" when more exist; equality and hash
 * cover both fields.
 */
package tasks

import com.welleno.android.core.data.model.ui.base.DiffItem

class ReportsSummary(val count: Int, private val hasMore: Boolean) : DiffItem {

    val label = if (hasMore) "20+" else count.toString()

    override fun diffHash() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportsSummary) return false
        if (count != other.count) return false
        return hasMore == other.hasMore
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + hasMore.hashCode()
        return result
    }

    override fun toString(): String =
        "Reports(count=$count, hasMore=$hasMore)"

    /**
     * Every instance shares one class-derived diff id, so any two summaries count as the same row
     * and differ only by diffHash.
     */
    override fun diffId() = ReportsSummary::class.hashCode().toLong()

}
