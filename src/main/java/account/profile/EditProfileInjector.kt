package account.profile

/** Injects the edit-profile screen; its BaseFragment casts its component to this. */
interface EditProfileInjector {
    fun inject(fragment: EditProfileFragment)
}
