package app.contact.detail

/** Injects the contact profile; BaseDetailFragment casts its component to this. */
interface ContactDetailInjector {
    fun inject(fragment: ContactDetailFragment)
}
