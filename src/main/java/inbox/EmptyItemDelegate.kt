package inbox

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util.itemContext
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.withInlineIcon
import ui.R
import extensions.loadColorResourceDrawable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EmptyItemDelegate : AbsListItemAdapterDelegate<InboxItem.Empty, DiffItem, EmptyItemDelegate.EmptyViewHolder>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is InboxItem.Empty
    }

    override fun onBindViewHolder(item: InboxItem.Empty, holder: EmptyViewHolder, payloads: List<Any>) {
        val context = holder.itemContext
        val imgDot = context.loadColorResourceDrawable(R.drawable.ic_inbox_empty_inline, R.color.inbox_empty_icon)
        val imgSizePx = context.resources.getDimensionPixelSize(R.dimen.inbox_empty_icon_size)
        imgDot?.setBounds(0, 0, imgSizePx, imgSizePx)
        val subtitleTxt = context.getString(R.string.inbox_empty_subtitle)

        if (imgDot != null) {
            val subtitleSpan = SpannableStringBuilder(subtitleTxt)
            val subtitle = holder.subtitle
            subtitle.transformationMethod = null
            subtitle.text = subtitleSpan.withInlineIcon(imgDot)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_empty, parent, false)
        return EmptyViewHolder(v)
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)
    }
}
