package app.user

import com.welleno.android.core.data.model.remote.user.ActivationDataResource

/**
 * How an unactivated user can be invited: the import code, when they were last invited (ISO text)
 * and whether a mobile number may be set for them.
 */
data class ActivationData(
    val code: String? = null,
    val timestamp: String? = null,
    val inviteUrl: String? = null,
    val canSetMobile: Boolean? = null
) {
    fun canSetPhoneNumber(): Boolean = canSetMobile == true

    companion object {
        fun fromResource(resource: ActivationDataResource) = ActivationData(
            code = resource.importCode,
            timestamp = resource.lastInvitedAt,
            inviteUrl = resource.inviteUrl,
            canSetMobile = resource.canSetMobile
        )

        fun from(resource: ActivationDataResource) = fromResource(resource)
    }
}
