/*
 * Singleton analytics event with no properties that reports the name SURVEY_WIZARD_SKIPPED through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class SurveyWizardSkippedEvent implements TrackingEvent {
    public static final SurveyWizardSkippedEvent INSTANCE = new SurveyWizardSkippedEvent();
    private static final String eventName = "SURVEY_WIZARD_SKIPPED";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private SurveyWizardSkippedEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
