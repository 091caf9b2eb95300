/*
 * Maps a remote mandatory-read state into an entity holding its creation and pause timestamps and
 * its confirmation action.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.MandatoryReadStateResource

data class MandatoryReadState (
    var createdAt: String? = null,
    var pausedAt: String? = null,
    var confirmationAction: String? = null
) {
    companion object {
        fun from(mandatoryRead: MandatoryReadStateResource?): MandatoryReadState? {
            // A null resource gives null rather than an empty state, so callers can tell no state
            // apart from one whose fields are all null.
            if (mandatoryRead == null) return null
            return MandatoryReadState(
                createdAt = mandatoryRead.createdAt,
                pausedAt = mandatoryRead.pausedAt,
                confirmationAction = mandatoryRead.confirmationAction,
            )
        }
    }

}
