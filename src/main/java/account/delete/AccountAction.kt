package account.delete

/** Click objects of the delete account screen's rows. */
enum class AccountAction {
    /** The switch that confirms the user understands what deleting means. */
    Toggle,
    /** The button that asks support to delete the account. */
    Confirm,
    /** The callout's link to the help article. */
    Callout
}
