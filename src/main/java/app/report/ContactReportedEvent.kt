package app.report

/** Posted once the report of the user [userId] was sent. */
data class ContactReportedEvent(val userId: String?)
