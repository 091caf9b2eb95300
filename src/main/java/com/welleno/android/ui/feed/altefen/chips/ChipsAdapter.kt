/*
 * Holds an ordered list of share chips for a RecyclerView and sends the list through a relay after
 * each change. Subclasses supply the views and call setChips, addChip or removeChipAt, which
 * update the list, notify the adapter, then emit. Two chips count as the same when their ids
 * match, ignoring case. focusInput reads the RecyclerView with !!, so setRecyclerView must run
 * before any add or remove.
 */
package com.welleno.android.ui.feed.altefen.chips

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import resources.StringIds

abstract class ChipsAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ContactChipsAdapter returns this for every position, so all items share one view type; only
     * this class can change it.
     */
    var viewType = 0
        private set
    private var recyclerView: RecyclerView? = null

    private var hint: String? = null
    private var emitOnly: Boolean = false
    private val spanCount: Int = 1

    var chips: MutableList<ShareChip> = mutableListOf()
        private set
    private var focusable = true

    private val queryChanges = PublishRelay.create<CharSequence>()

    // Output
    private val chipsChanges = PublishRelay.create<List<ShareChip>>()

    /**
     * Subscribers receive the adapter's own mutable list, not a copy, so later edits show through
     * a list they already hold.
     */
    val chipsStream
        get() = chipsChanges

    fun getChip(position: Int) = chips[position]

    private val disposables = CompositeDisposable()

    private fun hasChip(chip: ShareChip): Boolean {
        return chips.any { existingChip ->
            existingChip.id.equals(
                chip.id,
                ignoreCase = true
            )
        }
    }

    private fun removeChip(chip: ShareChip) {
        chips.removeAll { it.id.equals(chip.id, ignoreCase = true) }
    }

    inner class EditTextViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        lateinit var editText: EditText
            private set
    }

    /** Replaces the chips with [newChips] and emits them. */
    fun setChips(newChips: List<ShareChip>) {
        // Copies the input, so later edits here never change the caller's list.
        chips = newChips.toMutableList()
        notifyDataSetChanged()
        chipsChanges.accept(chips)
    }

    fun addChip(chip: ShareChip) {
        // In emit-only mode the chip is sent alone and never stored.
        if (emitOnly) {
            chipsChanges.accept(listOf(chip))
        } else {
            // Acts as a toggle: a chip whose id matches one already present, ignoring case,
            // removes every match instead. Example: with [Ab, Cd], adding ab leaves [Cd] and emits
            // it.
            if (!hasChip(chip)) {
                chips.add(chip)
                Timber.Forest.d("notifying position inserted %s", chips.size)
                notifyItemInserted(chips.size - 1)
                focusInput()
            } else {
                removeChip(chip)
                Timber.Forest.d("Removing chip")
                notifyDataSetChanged()
                focusInput()
            }
            chipsChanges.accept(chips)
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    private fun applyHint(viewHolder: EditText) {
        hint?.let {
            viewHolder.hint = it
        } ?: viewHolder.setHint(StringIds.chipsHint)
    }

    private fun focusInput() {
        // Position chips.size is the slot after the last chip; nothing happens unless that holder
        // is an EditTextViewHolder.
        val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(chips.size)
        if (viewHolder is EditTextViewHolder) {
            if (chips.isEmpty()) {
                applyHint(viewHolder.editText)
            } else {
                viewHolder.editText.hint = null
            }
            viewHolder.editText.requestFocus()
        }
    }

    fun removeChipAt(position: Int) {
        // Throws IndexOutOfBoundsException when position is outside 0 until chips.size.
        chips.removeAt(position)
        Timber.Forest.d("notifying position removed %s", position)
        notifyItemRemoved(position)
        focusInput()
        chipsChanges.accept(chips)
    }
}
