package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate for the rows of one type in a list adapter, under readable names: the list asks it
 * whether it takes a position, has it create a holder, then bind the item at that position.
 */
abstract class AdapterDelegate2<T> : AdapterDelegate<T>() {

    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    override fun isForViewType(items: T, position: Int): Boolean = isForViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = onCreateViewHolder(parent)

    override fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        onBindViewHolder(items, position, holder, payloads)
}
