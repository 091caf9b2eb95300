/*
 * Lays out QuickLink folders as square avatar cards in a grid of spanCount columns, each card
 * sized from the screen width. onCreateViewHolder computes the column width and stores it in
 * columnWidth, which applySpacing reads during binding; a missing width is treated as zero. Cells
 * in the first and last column get extra width and a start or end margin equal to spacing, forming
 * an outer gutter. Clicks open the folder with a QuickLink entry point, and long presses show it,
 * both through the shared relay.
 */
package app.hub.adapters

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AvatarCardBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.rx.Relay
import app.util.getItemContext
import app.util.getWindowManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.avatar.AvatarCard
import com.welleno.android.core.ui.avatar.bindFolder
import extensions.updateMargins
import extensions.applyPadding
import extensions.dpToPx
import extensions.quarterPaddingPx
import folder.FolderAction
import folder.FolderItemHolder

/**
 * Adapter delegate for rendering quick links in the sort of square style
 */
class QuickLinkDelegate(
    private var spanCount: Int,
    private val hasHeader: Boolean,
    private val clickRelay: Relay<FolderAction>
) : AdapterDelegate<List<DiffItem>>() {
    /**
     * Written by onCreateViewHolder and read by applySpacing, so it reflects the span count in
     * effect when the latest holder was created.
     */
    private var columnWidth: Int? = null

    /**
     * 10 dp in pixels, used as the outer gutter, the extra width of edge cells and the amount the
     * avatar is shrunk.
     */
    private val spacing = 10.dpToPx()
    open class QuickLinkViewHolder(binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val card = binding.card
    }

    private fun isEdgeItem(position: Int): Boolean =
        isFirstInRow(position) || isLastInRow(position)

    private fun isFirstInRow(position: Int): Boolean =
        (position % spanCount) == 0


    private fun isLastInRow(position: Int): Boolean =
        (position % spanCount) == (spanCount - 1)


    private fun applySpacing(holder: QuickLinkViewHolder, position: Int) {
        // Turns the adapter position into a grid cell index by skipping one leading item, plus one
        // more when hasHeader is set; e.g. with a header and spanCount 3, position 5 becomes cell
        // 3, the first in its row.
        val cellPosition = position - 1 - if (hasHeader) 1 else 0

        with(holder.itemView) {
            layoutParams = layoutParams.apply {
                // Edge cells are widened by spacing; when spanCount is 1, a cell is both first and
                // last, so it gains spacing once in width but margins on both sides.
                width = (columnWidth ?: 0) + if (isEdgeItem(cellPosition)) spacing else 0
            }

            updateMargins(
                start = if (isFirstInRow(cellPosition)) spacing else 0,
                end = if (isLastInRow(cellPosition)) spacing else 0
            )
        }

        with (holder.card) {
            applyPadding(top = 0, bottom = 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuickLinkViewHolder {
        // Calculate the column width from the screen width, minus the spacing on both sides.
        val size = Point()
        parent.context.getWindowManager().defaultDisplay.getSize(size)
        // Integer division drops any remainder; e.g. a 1080 px screen, spacing 30 px and spanCount
        // 3 give (1080 - 60) / 3 = 340.
        val columnWidth = (size.x - (2 * spacing)) / this.spanCount

        this.columnWidth = columnWidth

        val holder = QuickLinkViewHolder(
            AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        with(holder.card) {
            applyPadding(
                end = holder.getItemContext().quarterPaddingPx(),
                start = holder.getItemContext().quarterPaddingPx()
            )
            setSize(AvatarCard.AvatarCardStyle.CompactStyle(showTitle = true))

            avatar.apply {
                layoutParams = layoutParams.apply {
                    // The avatar is a square whose side is the column width less spacing, 310 px
                    // in the example above.
                    width = columnWidth - spacing
                    height = columnWidth - spacing
                }
            }
        }

        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            width = columnWidth
        }

        return holder
    }

    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean {
        val item = items[position]
        return item is HubItem.Folder && item.folderItem.folderType == FolderType.QuickLink
    }

    override fun onBindViewHolder(
        items: List<DiffItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position]

        val folder = item as HubItem.Folder
        val folderItem = folder.folderItem

        with(holder as QuickLinkViewHolder) {
            card.setTitle(folderItem.displayName())

            applySpacing(holder, position)

            card.bindFolder(folderItem)
            card.setOnClickListener { clickRelay.accept(FolderAction.OpenFolder(
                FolderItemHolder(folderItem), analytics2.EntryPoint.ContextualEntryPoint.QuickLink)) }
            card.setOnLongClickListener {
                clickRelay.accept(FolderAction.ShowFolder(folder.folderItem))
                true
            }
        }
    }

    /**
     * Only the row-position math in isFirstInRow and isLastInRow changes at once; columnWidth
     * keeps its old value until onCreateViewHolder runs again.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }
}
