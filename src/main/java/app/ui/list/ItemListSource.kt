package app.ui.list

import D5.c_2

/**
 * An adapter whose bound positions can be observed: each bind reports its position on getChanges.
 */
interface ItemListSource<T> {

    fun getChanges(): c_2<Int>

    fun getItems(): List<T>

    fun onItemBound(position: Int) {
        getChanges().accept(position)
    }
}
