package app.groups

/** Injects the groups list; GroupsFragment casts its component to this. */
interface GroupsInjector {
    fun inject(fragment: GroupsFragment)
}
