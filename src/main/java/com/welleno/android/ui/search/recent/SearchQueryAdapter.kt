/*
 * Shows saved query strings as text rows and publishes a tapped query on a relay. setQueries only
 * swaps the list, so callers notify the adapter themselves, as SearchResultsView does.
 */
package com.welleno.android.ui.search.recent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.ImageTextItemBinding
import com.jakewharton.rxrelay2.PublishRelay

class SearchQueryAdapter : RecyclerView.Adapter<SearchQueryAdapter.QueryViewHolder>() {

    private var queries: List<String> = emptyList()
    private val queryRelay: PublishRelay<String> = PublishRelay.create()

    override fun getItemCount(): Int = queries.size

    fun getQueryRelay(): PublishRelay<String> = queryRelay

    override fun onBindViewHolder(holder: QueryViewHolder, position: Int) {
        holder.getTextView().text = queries[position]
        // Replaced on every bind, so each click sends the text the row shows at that moment, which
        // is the query bound at its current position.
        holder.itemView.setOnClickListener {
            queryRelay.accept(holder.getTextView().text as String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): QueryViewHolder {
        val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QueryViewHolder(binding)
    }

    fun setQueries(items: List<String>) {
        queries = items
    }

    class QueryViewHolder internal constructor(binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val textView = binding.textView

        fun getTextView() = textView
    }

}
