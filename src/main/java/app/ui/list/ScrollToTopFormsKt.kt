package app.ui.list

import androidx.recyclerview.widget.RecyclerView

/** [createScrollToTopObserver] for [recycler], in the form the stories row calls it. */
fun createScrollToTopObserver(recycler: RecyclerView): RecyclerView.AdapterDataObserver = recycler.createScrollToTopObserver()
