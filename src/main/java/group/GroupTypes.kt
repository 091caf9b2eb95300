package group

import app.group.GroupType

/** Standard groups and reporting teams are the user's teams. */
fun GroupType?.isTeam(): Boolean = this == GroupType.Standard || this == GroupType.ReportingTeam

/** Every group that is not a team, such as a community. */
fun GroupType?.isOther(): Boolean = !isTeam()
