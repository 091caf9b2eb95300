package app.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.questions.adapter.AgreementLevelAdapter
import app.questions.adapter.CountdownBadgeDelegate
import app.questions.adapter.EmptyAdapter
import app.questions.adapter.EnpsAdapter
import app.questions.adapter.ImageAdapter
import app.questions.adapter.MultipleChoiceAdapter
import app.questions.adapter.TextQuestionDelegate
import app.questions.adapter.TitleDelegate
import app.questions.adapter.YesNoQuestionDelegate
import app.survey.ui2.QuestionItem
import app.survey.ui2.SurveyListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * One page of the survey pager: the rows of one question, top to bottom, drawn by the question
 * adapters, with the controls that answer it. Each answer goes to onRespond with this page's position.
 */
class QuestionFragment : Fragment() {

    // Held in fields, not arguments, like the pager's other pages; the pager builds them again.
    private var item: QuestionItem? = null
    private var onRespond: ((Int, QuestionResponse) -> Unit)? = null
    private var response: QuestionResponse? = null
    private var position = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val respond = onRespond ?: { _, _ -> }
        val rows = object : ListDelegationAdapter<List<DiffItem>>() {
            init {
                delegatesManager.addDelegate(CountdownBadgeDelegate())
                    .addDelegate(ImageAdapter())
                    .addDelegate(TitleDelegate())
                    .addDelegate(YesNoQuestionDelegate(respond, position, response))
                    .addDelegate(TextQuestionDelegate(respond, position, response))
                    .addDelegate(MultipleChoiceAdapter(respond, position, response))
                    .addDelegate(EnpsAdapter(respond, position, response))
                    .addDelegate(AgreementLevelAdapter(respond, position, response))
                    .addDelegate(EmptyAdapter())
            }
        }
        // The separator row carries nothing to show on a page of its own.
        rows.setItems(item?.items.orEmpty().filter { it != SurveyListItem.Separator })
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = rows
        }
    }

    companion object {
        fun create(
            item: QuestionItem,
            onRespond: (Int, QuestionResponse) -> Unit,
            response: QuestionResponse?,
            position: Int
        ) = QuestionFragment().apply {
            this.item = item
            this.onRespond = onRespond
            this.response = response
            this.position = position
        }
    }
}
