package app.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The context of the holder's item view, under the names callers use.
 */
val RecyclerView.ViewHolder.itemContext: Context
    @JvmName("itemContextOf") get() = itemView.context

fun RecyclerView.ViewHolder.getItemContext(): Context = itemView.context

@JvmName("itemContextFor")
fun getItemContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context
