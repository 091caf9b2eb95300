/*
 * Keeps when a message was highlighted and which ranges were marked, as a local model built from
 * the remote highlight resource.
 */
package com.welleno.android.core.data.model.entity.message

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.message.FromTo
import com.welleno.android.core.data.model.remote.message.HighlightMessageResource
import org.joda.time.DateTime

data class Highlight(
    var highlightedAt: DateTime? = null,
    var ranges: List<FromTo>? = null
) {

    companion object {
        /**
         * Turns highlightedAt into a DateTime through DateTimeConverter.fromTimestamp and passes
         * the resource's ranges list straight through.
         */
        fun from(highlightResource: HighlightMessageResource): Highlight {
            return Highlight(DateTimeConverter.fromTimestamp(highlightResource.highlightedAt), highlightResource.ranges)
        }
    }
}
