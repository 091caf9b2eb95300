/*
 * Carousel adapter whose survey card delegate is added by setOnClickSurvey, called before items
 * are shown.
 */
package app.survey.ui

import app.ui.list.DiffItemAdapter

internal class SurveyCarouselAdapter : DiffItemAdapter() {

    fun setOnClickSurvey(onClickSurvey: (String) -> Unit) {
        delegatesManager.addDelegate(SurveyCardAdapter(onClickSurvey))
    }
}
