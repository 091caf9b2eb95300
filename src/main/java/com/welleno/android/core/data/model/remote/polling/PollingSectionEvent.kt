/*
 * Gson model for a section polling payload, holding the SectionResource under "entity" as a
 * nullable read-only property.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.folder.SectionResource

data class PollingSectionEvent(
    @SerializedName("entity")
    val entity: SectionResource? = null
)
