package app.accountswitch

/**
 * Click objects of the account switcher's rows that are not accounts.
 */
enum class CommentRowBinder {
    AddAccount
}
