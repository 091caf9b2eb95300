/*
 * Lays chips out in wrapping rows and exposes the adapter's changes. The adapter is given the list
 * before it becomes the list's adapter, so its focus lookups can find holders. Each layout change
 * of the list asks the parent to lay out again, so the parent grows as chips wrap onto more rows.
 */
package com.welleno.android.ui.feed.altefen.chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationFlexboxLayoutManager
import app.ui.binding4.RecyclerBinding
import io.reactivex.Observable
import javax.inject.Inject

class ShareChipsView(context: Context, attrs: AttributeSet) : ShareChipsViewBase(context, attrs) {
    private val binding: RecyclerBinding =
        RecyclerBinding.inflate(LayoutInflater.from(context), this)

    @Inject
    internal lateinit var chipsAdapter: ContactChipsAdapter

    val chipsStream
        get() = chipsAdapter.chipsStream

    init {
        setupRecyclerView(context)
    }

    private fun setupRecyclerView(ctx: Context) {
        val layoutManager: FlexboxLayoutManager =
            NonPredictiveAnimationFlexboxLayoutManager(ctx, FlexDirection.ROW, JustifyContent.FLEX_START).apply {
                flexWrap = FlexWrap.WRAP
            }
        binding.list.layoutManager = layoutManager
        chipsAdapter.setRecyclerView(binding.list)
        binding.list.adapter = chipsAdapter
        binding.list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            parent.requestLayout()
        }
    }

    fun addChips(chips: List<ShareChip>) {
        // Each chip goes through addChip, so a chip whose id is already shown is removed, not
        // added twice.
        chips.forEach { chipsAdapter.addChip(it) }
    }

    /**
     * Counts stored chips only; chips sent in emit-only mode are never counted.
     */
    fun hasChips() = chipsAdapter.itemCount > 0

    /** Shows [chips] in place of those shown. */
    fun setChips(chips: List<ShareChip>) = chipsAdapter.setChips(chips)

    /** The share box's chips each time they change. */
    fun chipChanges(): Observable<List<PickerChip>> = chipsStream.map { it.filterIsInstance<PickerChip>() }
}
