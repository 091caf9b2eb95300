/*
 * Open base holding an optional list of match resources, read from the "_matches" key and None by
 * default.
 */
package com.welleno.android.core.data.model.ui.search

import com.google.gson.annotations.SerializedName
import option.Maybe

open class Matches(matches: Maybe<List<MatchResource>> = Maybe.None()) {

    @SerializedName("_matches")
    val matches: Maybe<List<MatchResource>> = matches
}
