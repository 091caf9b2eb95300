package app.report

/** Posted from a contact's profile to report the user [userId]. */
data class ReportContactEvent(val userId: String)
