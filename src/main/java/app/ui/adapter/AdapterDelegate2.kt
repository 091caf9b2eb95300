package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import v5.c_2

/**
 * A delegate for the rows of one type in a list adapter, under readable names: the list asks it
 * whether it takes a position, has it create a holder, then bind the item at that position.
 */
abstract class AdapterDelegate2<T> : c_2<T>() {

    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    override fun r(items: T, position: Int): Boolean = isForViewType(items, position)

    override fun u(parent: ViewGroup): RecyclerView.ViewHolder = onCreateViewHolder(parent)

    override fun t(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        onBindViewHolder(items, position, holder, payloads)
}
