package app.invite

/** Injects the people picker that adds members to a conversation; InviteMemberFragment casts its component to this. */
interface InviteMemberInjector {
    fun inject(fragment: InviteMemberFragment)
}
