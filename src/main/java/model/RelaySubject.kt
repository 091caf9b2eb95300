package model

/**
 * One thing a linked service needs before an account can be linked to it, kept in the service's
 * requirements column as JSON.
 */
data class RelaySubject(
    val type: String? = null,
    val name: String? = null
)
