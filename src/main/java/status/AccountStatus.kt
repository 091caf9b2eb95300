package status

/**
 * A user's account status as the server names it.
 */
enum class AccountStatus(val value: String) {
    Active("active"),
    Unactivated("unactivated"),
    Inactive("inactive")
}
