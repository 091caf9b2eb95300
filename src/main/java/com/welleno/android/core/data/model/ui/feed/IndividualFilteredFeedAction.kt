/*
 * An action that carries a display title and the query for one filtered feed.
 */
package com.welleno.android.core.data.model.ui.feed

import actions.Action

data class IndividualFilteredFeedAction(
    val title: String,
    val feedQuery: FeedQuery
) : Action
