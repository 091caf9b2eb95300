/*
 * Converts Gson-read match resources into UI match values, one per resource, copying field, start
 * and end unchanged.
 */
package com.welleno.android.core.data.model.ui.search

data class Match(
    val field: String? = null,
    val start: Int? = 0,
    val end: Int? = 0
) {
    companion object {
        fun from(matchResources: List<MatchResource>): List<Match> =
            matchResources.map { from(it) }

        fun from(matchResource: MatchResource): Match =
            Match(matchResource.field, matchResource.start, matchResource.end)
    }
}
