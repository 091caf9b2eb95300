package account.delete

/** Implemented by the app's component: sets the delete account screen's presenter, list and bus. */
interface DeleteAccountInjector {
    fun inject(fragment: DeleteAccountFragment)
}
