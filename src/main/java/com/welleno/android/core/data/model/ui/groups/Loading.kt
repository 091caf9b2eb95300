/*
 * A diff list item that stands for a loading placeholder.
 */
package com.welleno.android.core.data.model.ui.groups

import com.welleno.android.core.data.model.ui.base.DiffItem

data class Loading(var id: String? = Loading::class.java.simpleName): DiffItem {

    override fun diffHash(): Int = this.hashCode()

    /**
     * With the default id, each instance gets the same diff id. A null id gives 0.
     */
    override fun diffId(): Long = this.id?.hashCode()?.toLong() ?: 0L
}
