package app.registration

/** Injects the add-phone screen; BaseRegistrationFragment casts its component to this. */
interface AddPhoneInjector {
    fun inject(fragment: AddPhoneFragment)
}
