/*
 * Feeds a ViewPager2 with one QuestionFragment per item of the current
 * SurveyScreenState.Questions. Each page receives its position, the onRespond callback and any
 * answer already held for that position. Answers live in responses, keyed by page index, and drive
 * the text and completeness checks. setModel must be called before the pager asks for pages, or
 * createFragment throws.
 */
package app.feed

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import com.welleno.android.core.ui.EmptyStateUiModel
import com.welleno.android.core.ui.IlloExplainerFragment
import app.question.QuestionFragment
import app.survey.ui2.SurveyScreenState

class QuestionAdapter(
    fragment: SurveyFragment,
    private val onRespond: (Int, QuestionResponse) -> Unit
) : FragmentStateAdapter(
    fragment
) {

    private var model: SurveyScreenState.Questions? = null

    private fun createPlaceholderModel() = Placeholder.icon.let {
        EmptyStateUiModel(it, Placeholder.message, DrawableRes.reportPlaceholder)
    }

    private fun createFallbackFragment() = IlloExplainerFragment.create(createPlaceholderModel())

    internal val responses = mutableMapOf<Int, QuestionResponse>()

    private fun getResource(index: Int) = responses[index]?.questionResponse

    fun isTextResponse(pageIndex: Int) = getResource(pageIndex) is QuestionResponseResource.Text

    fun getResponses() : Map<Int, QuestionResponse> = responses

    /**
     * A text answer counts only when responseText is non-null and non-empty, an absent answer is
     * false and any other answer type is true, so "" gives false and "ok" gives true.
     */
    fun hasAnswerText(pageIndex: Int): Boolean {
        val response = getResource(pageIndex)
        return when (response) {
            is QuestionResponseResource.Text -> response.responseText?.length ?: 0 > 0
            null -> false
            else -> true
        }
    }

    /**
     * With no model itemCount is 0, so only index -1 matches.
     */
    fun isLastItem(index: Int) = index == itemCount - 1

    fun setModel(model: SurveyScreenState.Questions?) {
        this.model = model
    }

    override fun getItemCount(): Int = model?.items?.size ?: 0

    override fun createFragment(position: Int): Fragment =
        model?.let { model ->
            when {
                // Positions at or past itemCount get the placeholder explainer fragment instead of
                // a question.
                position < itemCount ->
                    model.items[position].let { item ->
                        QuestionFragment.create(
                            item,
                            onRespond,
                            responses[position],
                            position
                        )
                    }
                else -> createFallbackFragment()
            }
        } ?: error("Model not set, check adapter initialisation code")
}
