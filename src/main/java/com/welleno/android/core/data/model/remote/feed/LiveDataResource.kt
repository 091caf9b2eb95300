/*
 * Gson-mapped form of live feed data: an id, a data type and a list of nested bodies. The
 * companion from builds it from the LiveData entity and runs each body through
 * LiveDataBodyResource.from, keeping list order.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.feed.LiveData

data class LiveDataResource(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("data_type")
    val dataType: String? = null,
    @SerializedName("data")
    var data: List<LiveDataBodyResource>? = null
) {
    companion object {
        fun from(liveData: LiveData?): LiveDataResource? {
            // A null entity yields null, and a null body list stays null rather than becoming an
            // empty list.
            return liveData?.run {
                LiveDataResource(
                    this.id,
                    this.dataType,
                    data = this.data?.map {
                        LiveDataBodyResource.from(it)
                    }
                )
            }
        }
    }

    data class LiveDataBodyResource(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("sections")
        var sections: JsonElement? = null
    ) {

        companion object {
            fun from(liveDataBody: LiveData.LiveDataBody): LiveDataBodyResource {
                // Sections stays an untyped JsonElement, so any structure inside it is left to
                // whoever reads it.
                return LiveDataBodyResource(id = liveDataBody.id, sections = liveDataBody.sections)
            }
        }
    }
}
