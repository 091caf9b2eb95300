package app.animation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import v5.c_2

/**
 * Base of a row delegate over one list model: says which positions it claims, creates and binds
 * their holders and gives each row a stable id for StableIdDelegateManager.
 */
abstract class BaseItemDelegate<T> : c_2<T>(), StableIdAdapterDelegate<T> {

    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    override fun r(items: T, position: Int): Boolean = isForViewType(items, position)

    override fun u(parent: ViewGroup): RecyclerView.ViewHolder = onCreateViewHolder(parent)

    override fun t(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        onBindViewHolder(items, position, holder, payloads)
}
