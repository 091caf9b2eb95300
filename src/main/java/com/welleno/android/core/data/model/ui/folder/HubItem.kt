/*
 * Defines the rows of a folder hub list; each variant supplies a diffId and diffHash for DiffItem,
 * data rows deriving them from their fields and placeholder rows using fixed ids 1 to 5.
 */
package com.welleno.android.core.data.model.ui.folder

import app.result.StringRes
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.HelpAction

sealed class HubItem : DiffItem {
    data class Help(val name: Int, val helpAction: HelpAction) : HubItem() {
        override fun diffId() = name.toLong()
        override fun diffHash() = hashCode()
    }

    data class MandatoryReadsHeader(val name: Int) : HubItem() {
        override fun diffId() = name.toLong()
        override fun diffHash() = hashCode()
    }

    /**
     * Each instance yields 5 for both values, so any two banners match by these values, while
     * equals still compares references.
     */
    class MandatoryReadsBanner : HubItem() {
        private val id: Int = 5
        override fun diffId() = this.id.toLong()
        override fun diffHash() = id
    }

    class MandatoryReads : HubItem() {
        private val id: Int = 4
        override fun diffId() = this.id.toLong()
        override fun diffHash() = id
    }

    /**
     * Both values come from the data-class hashCode of id and name, so renaming a section changes
     * its diffId too.
     */
    data class Section(val id: String?, val name: String?) : HubItem() {
        override fun diffId() = hashCode().toLong()
        override fun diffHash() = hashCode()
    }

    data class Folder(val folderItem: FolderItem) : HubItem() {
        /**
         * Sums the folder id hash and the folder type hash, e.g. 10 and 3 give 13, so different
         * pairs with equal sums share a diffId.
         */
        override fun diffId() = folderItem.id.hashCode().toLong() + folderItem.folderType.hashCode()
        override fun diffHash() = folderItem.hashCode()
    }

    class LoadingMore : HubItem() {
        private val id: Int = 3
        override fun diffId() = this.id.toLong()
        override fun diffHash() = id
    }

    class Loading : HubItem() {
        private val id: Int = 2
        override fun diffId() = this.id.toLong()
        override fun diffHash() = id
    }

    class Empty : HubItem() {
        private val id: Int = 1
        override fun diffId() = this.id.toLong()
        override fun diffHash() = id
    }

    companion object {
        fun generalHelpItem() = Help(StringRes.generalHelpTitle, HelpAction.HubHelp)

        fun mandatoryReadHeader(resId: Int) = MandatoryReadsHeader(resId)

        fun loading() = Loading()

        fun empty() = Empty()
    }
}
