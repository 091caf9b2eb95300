package com.welleno.android.ui.search

/**
 * A narrowing of the search to one section of its results: the section at [position] of the
 * current search, whose tab shows that section alone.
 */
data class SearchScope(val position: Int)
