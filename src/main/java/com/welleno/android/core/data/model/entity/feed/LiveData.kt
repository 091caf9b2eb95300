/*
 * Holds the live data bodies for a feed item and builds a new instance from a resource, merging in
 * the bodies of a previously held instance. Bodies are deduplicated by id, with incoming ones
 * winning.
 */
package com.welleno.android.core.data.model.entity.feed

import com.google.gson.JsonElement
import com.welleno.android.core.data.model.remote.feed.LiveDataResource

data class LiveData(
    var id: String? = "",
    var dataType: String? = "",
    var data: List<LiveDataBody>? = null
) {

    data class LiveDataBody(
        var id: String? = null,
        var sections: JsonElement? = null
    ) {
        companion object {
            fun fromResource(liveDataBodyResource: LiveDataResource.LiveDataBodyResource): LiveDataBody {
                return LiveDataBody(
                    id = liveDataBodyResource.id,
                    sections = liveDataBodyResource.sections
                )
            }
        }
    }

    companion object {

        fun fromResource(resource: LiveDataResource?, existing: LiveData? = null): LiveData? {
            // The merge runs even when resource is null, but its result is then discarded and null
            // is returned.
            val mergedLiveData = mergeBodies(existing, resource)
            return resource?.let {
                LiveData(
                    id = it.id,
                    dataType = it.dataType,
                    data = mergedLiveData
                )
            }
        }

        private fun mergeBodies(existing: LiveData?, resource: LiveDataResource?): List<LiveDataBody> {
            val newLiveData = resource?.data?.map { LiveDataBody.fromResource(it) } ?: listOf()
            val oldLiveData = existing?.data ?: listOf()
            // distinctBy keeps the first body for each id, so new bodies replace old ones; for
            // example, new [a2] plus old [a1, b1] gives [a2, b1]. Bodies with a null id collapse
            // to one.
            return (newLiveData + oldLiveData).distinctBy { it.id }
        }
    }
}
