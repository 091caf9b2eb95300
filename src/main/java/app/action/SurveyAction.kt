/*
 * Closed set of survey Action2 variants, so a when over SurveyAction can be exhaustive without
 * else. Only the dismiss variant is a singleton object, and none are data classes.
 */
package app.action

import actions.Action2

sealed class SurveyAction : Action2 {

    class SurveyOpenAction(val surveyId: String) : SurveyAction()

    object SurveyDismissAction : SurveyAction()

    class SurveyDetailAction(val surveyId: String?) : SurveyAction()

    class SubmitSurveyAction(val surveyId: String?, val responseId: String?) : SurveyAction()

    class ViewQuestionAction(val questionId: String?) : SurveyAction()

    class QuestionAnswerAction(val questionId: String?, val answer: String?) : SurveyAction()

}
