/*
 * Wraps a folder or survey id as its target property; the private constructor admits only the two
 * nested subclasses.
 */
package analytics.events

import analytics2.EventProperty
import analytics2.FolderIdProperty
import analytics2.SurveyIdProperty

abstract class ItemTarget private constructor(val target: EventProperty) {
    class FolderTarget(folderId: String) : ItemTarget(FolderIdProperty(folderId))
    class SurveyTarget(surveyId: String) : ItemTarget(SurveyIdProperty(surveyId))
}
