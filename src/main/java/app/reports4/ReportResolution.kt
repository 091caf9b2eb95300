/*
 * Maps resolution strings to constants, and fromValue returns null for a null or unknown string.
 */
package app.reports4

enum class ReportResolution(val value: String) {
    Deleted("deleted"),
    Closed("closed");

    companion object {
        fun fromValue(rawValue: String?): ReportResolution? = when (rawValue) {
            Deleted.value -> Deleted
            Closed.value -> Closed
            else -> null
        }
    }
}
