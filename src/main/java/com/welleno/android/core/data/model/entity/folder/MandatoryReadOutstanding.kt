package com.welleno.android.core.data.model.entity.folder

/**
 * An item that can carry a mandatory read.
 */
interface MandatoryReadOutstanding {
    val mandatoryReadState: MandatoryReadState?
    val mandatoryReadUserState: MandatoryReadUserState?

    /**
     * Outstanding while a mandatory read is set and not paused, and the user has not marked it
     * read.
     */
    fun isOutstanding(): Boolean =
        mandatoryReadState?.createdAt != null &&
            mandatoryReadState?.pausedAt == null &&
            mandatoryReadUserState?.markedReadAt == null
}
