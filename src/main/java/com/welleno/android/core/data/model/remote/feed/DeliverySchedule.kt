/*
 * Gson model whose only logic checks whether sending still lies ahead.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.local.convertor.DateTimeConverter

/** Send and archive times of a scheduled delivery */
data class DeliverySchedule(
    @SerializedName("send_at") var sendAt: String? = null,
    @SerializedName("archive_at") var archiveAt: String? = null,
) {

    /**
     * A null sendAt, or a null parse result from DateTimeConverter.fromTimestamp, gives false.
     */
    val isScheduledInFuture: Boolean
        get() = this.sendAt
            ?.let { DateTimeConverter.fromTimestamp(it)?.isAfterNow }
            ?: false
}
