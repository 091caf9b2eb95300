package linkedaccounts

/**
 * What a row of the linked accounts list sorts by: its name, then its id.
 */
interface ServiceItemContract {
    val name: String?
    val id: String?
}
