package model

/**
 * How an organisation has set up its access to a linked service, stored inside the service's row
 * in the organisation_auth_ columns.
 */
data class AdminChangeEvent(
    val id: String,
    val organisationId: String? = null,
    val serviceId: String? = null,
    val clientId: String? = null,
    val clientSecret: String? = null,
    val instanceUrl: String? = null,
    val accountType: String? = null,
    val enabled: Boolean? = null,
    val defaultScope: String? = null
)
