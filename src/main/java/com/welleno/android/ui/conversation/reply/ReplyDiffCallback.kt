/*
 * DiffUtil callback for suggestion lists. Rows match by suggestibleId and are compared with
 * equals, so an item that keeps its id but changes any field is reported as changed rather than
 * removed and re-added.
 */
package com.welleno.android.ui.conversation.reply

import androidx.recyclerview.widget.DiffUtil
import suggestion.SuggestionItem

class ReplyDiffCallback(private val oldList: List<SuggestionItem>, private val newList: List<SuggestionItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].suggestibleId == newList[newItemPosition].suggestibleId
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
