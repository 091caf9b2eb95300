package app.groups.members

/** Injects the group members list; MembersFragment casts its component to this. */
interface GroupMembersInjector {
    fun inject(fragment: MembersFragment)
}
