/*
 * Holds alias ids under the JSON key alias_ids, defaulting to an empty list.
 */
package com.welleno.android.core.data.model.remote.alias

import com.google.gson.annotations.SerializedName

data class BulkGetAliasesResource(
    @SerializedName("alias_ids")
    var aliasIds: List<String>? = listOf()
)
