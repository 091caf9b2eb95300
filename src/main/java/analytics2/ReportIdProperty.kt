/*
 * Wraps a report identifier as an event property under key "report_id".
 */
package analytics2

class ReportIdProperty(prop: String) : EventProperty {
    override val key = "report_id"
    override val value: String = prop
}
