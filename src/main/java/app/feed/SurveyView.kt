package app.feed

import app.survey.ui2.SurveyScreenState
import app.ui.base.MvpView

/**
 * The survey screen as SurveyPresenter drives it: one call per screen state, plus loading and
 * errors.
 */
interface SurveyView : MvpView {

    fun setLoading(loading: Boolean)

    fun onLoadError(error: Throwable)

    fun showQuestions(model: SurveyScreenState.Questions)

    fun onCompleted(model: SurveyScreenState.Completed)

    fun showCompleted(model: SurveyScreenState.Completed)

    fun showIdle(model: SurveyScreenState.Idle)

    fun showClosed(model: SurveyScreenState.Closed)

    fun showError(error: Throwable)

    fun hideEmptyState()
}
