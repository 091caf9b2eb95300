/*
 * Builds the home feed list by registering one rendering delegate per kind of feed row on an
 * adapter inherited from DiffItemAdapter, wiring the host's click callbacks into those delegates.
 * The featured-survey carousel delegate is kept in a field so onSurveysChanged can reach it later.
 * bindHomeActions must run before onSurveysChanged has any effect, because the field stays null
 * until then.
 */
package app.feed

import app.list.delegate.ShowAllDelegate
import app.list.delegate.EmptyStateDelegate
import app.list.delegate.FolderDelegate
import app.list.delegate.HeaderDelegate
import app.list.delegate.HelpDelegate
import app.list.delegate.MandatoryReadsDelegate
import app.list.delegate.NoOpDelegate
import app.list.delegate.ReportsDelegate
import app.list.delegate.StatusTextDelegate
import app.survey.ui.FeaturedCarouselAdapter
import app.survey.ui.SurveyPresenter as SurveysPresenter
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.folder.FolderItem

class HomeFeedPresenter(private val surveysPresenter: SurveysPresenter) : DiffItemAdapter() {

    /**
     * Set only inside bindHomeActions; while null, onSurveysChanged is a no-op.
     */
    private var surveyDelegate: FeaturedCarouselAdapter? = null

    fun onSurveysChanged() {
        // Destroys the carousel delegate, which still stays registered with the delegates manager.
        surveyDelegate?.destroy()
    }

    fun bindHomeActions(
        onClickMandatoryReadsShowAll: (() -> Unit),
        onClickMandatoryRead: (FolderItem) -> Unit,
        onClickSurvey: (String) -> Unit,
        onClickHelp: () -> Unit,
        onClickReports: () -> Unit
    ) {
        // The carousel shares the injected surveys presenter and reports clicks with a String
        // argument through onClickSurvey; apply stores it before it is registered below.
        val featuredSurveyDelegate =
            FeaturedCarouselAdapter(surveysPresenter, onClickSurvey).apply { surveyDelegate = this }
        delegatesManager
            .addDelegate(
                FolderDelegate(
                    onClickMandatoryRead
                )
            )
            .addDelegate(MandatoryReadsDelegate(onClickMandatoryReadsShowAll))
            .addDelegate(ShowAllDelegate(onClickMandatoryReadsShowAll))
            .addDelegate(StatusTextDelegate())
            .addDelegate(featuredSurveyDelegate)
            .addDelegate(EmptyStateDelegate())
            .addDelegate(NoOpDelegate())
            .addDelegate(HeaderDelegate())
            .addDelegate(HelpDelegate(onClickHelp))
            .addDelegate(ReportsDelegate(onClickReports))
    }
}
