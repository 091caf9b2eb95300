/*
 * Maps a remote per-user mandatory-read state into an entity holding when the user marked it read.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.MandatoryReadUserStateResource

data class MandatoryReadUserState (
    var markedReadAt: String? = null,
) {
    companion object {
        fun from(mandatoryReadUserState: MandatoryReadUserStateResource?): MandatoryReadUserState? {
            // A null resource gives null, not a state with a null markedReadAt.
            if (mandatoryReadUserState == null) return null
            return MandatoryReadUserState(
                markedReadAt = mandatoryReadUserState.markedReadAt
            )
        }
    }
}
