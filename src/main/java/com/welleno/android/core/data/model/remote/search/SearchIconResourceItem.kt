/*
 * Wraps the IconSearchContainer under the "icon" key, null when absent.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class SearchIconResourceItem (
    @SerializedName("icon")
    val iconContainer: IconSearchContainer? = null
)
