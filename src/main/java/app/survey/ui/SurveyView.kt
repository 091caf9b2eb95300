package app.survey.ui

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.tasks.SurveyItem

/**
 * The survey carousel as SurveyPresenter drives it.
 */
interface SurveyView : MvpView {

    fun showSurveys(list: List<SurveyItem>)

    fun showError(error: Throwable)
}
