package locale

/**
 * The log tag of the locale providers.
 */
internal object MemberDialogFragment {
    fun tag(): String = "Locale"
}
