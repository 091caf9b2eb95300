package com.welleno.android.core.data.model.entity.message

import com.github.salomonbrys.kotson.typeToken
import com.google.gson.Gson

data class AdditionalData(
    // Raw JSON, parsed on demand into the type requested by the caller
    var data: String? = null
) {
    /**
     * Inline so T is reified; typeToken keeps generic arguments like List<X>. Null data returns
     * null without calling Gson.
     */
    inline fun <reified T : Any> getData(gson: Gson): T? {
        val dataObject = when {
            data != null -> {
                gson.fromJson<T>(
                    data,
                    typeToken<T>()
                )

            }
            else -> null
        }
        return dataObject
    }
}
