package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate for the rows of one type in a list adapter, under readable names: the list asks it
 * whether it takes a position, has it create a holder, then bind the item at that position.
 */
abstract class AdapterDelegate2<T> : AdapterDelegate<T>() {

    public abstract override fun isForViewType(items: T, position: Int): Boolean

    public abstract override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    public abstract override fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)
}
