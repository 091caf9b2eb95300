/*
 * Rows of a tasks list, each giving a diff id and hash for list diffing. Single rows use fixed ids
 * 2 to 7, and MandatoryRead derives its id from its folder.
 */
package tasks

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.tasks.SurveyItem

sealed class TasksListItem : DiffItem {
    override fun diffHash() = this.hashCode()
    /**
     * Default id is the hash itself; Divider keeps this, so its id is not a fixed number.
     */
    override fun diffId() = this.hashCode().toLong()

    object Separator : TasksListItem() {
        override fun diffHash() = hashCode()
        override fun diffId() = 2L
    }

    object Header2 : TasksListItem() {
        override fun diffId() = 3L
    }

    data class MandatoryReadsTitle(val showAllVisible: Boolean) : TasksListItem() {
        override fun diffId() = 4L
    }

    object Placeholder : TasksListItem() {
        override fun diffId() = 5L
    }

    data class SurveyCarousel(private val surveys: List<SurveyItem>) : TasksListItem() {
        override fun diffId() = 6L
    }

    object Footer2 : TasksListItem() {
        override fun diffId() = 7L
    }

    object Divider : TasksListItem()


    data class MandatoryRead(val folder: FolderItem) : TasksListItem() {
        /**
         * Keyed on the folder id, so a read keeps its identity while its other fields change;
         * diffHash still reflects the whole folder.
         */
        override fun diffId() = (folder.id.hashCode()).toLong()
    }

}
