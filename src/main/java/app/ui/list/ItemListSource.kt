package app.ui.list

import com.jakewharton.rxrelay2.PublishRelay

/**
 * An adapter whose bound positions can be observed: each bind reports its position on getChanges.
 */
interface ItemListSource<T> {

    fun getChanges(): PublishRelay<Int>

    fun getItems(): List<T>

    fun onItemBound(position: Int) {
        getChanges().accept(position)
    }
}
