/*
 * Wraps a survey identifier as an event property under key "survey_id".
 */
package analytics2

class SurveyIdProperty(prop: String) : EventProperty {
    override val key = "survey_id"
    override val value: String = prop
}
