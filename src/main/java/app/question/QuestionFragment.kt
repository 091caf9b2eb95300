package app.question

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.survey.ui2.QuestionItem
import app.survey.ui2.SurveyListItem
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseType
import survey.Question

/**
 * One page of the survey pager: the rows of one question, top to bottom, with the controls that
 * answer it. Each answer goes to onRespond with this page's position.
 */
class QuestionFragment : Fragment() {

    // Held in fields, not arguments, like the pager's other pages; the pager builds them again.
    private var item: QuestionItem? = null
    private var onRespond: ((Int, QuestionResponse) -> Unit)? = null
    private var response: QuestionResponse? = null
    private var position = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        item?.items?.forEach { row ->
            when (row) {
                is SurveyListItem.TimeRemaining -> rows.addView(TextView(requireContext()).apply { setText(row.remainingString) })
                is SurveyListItem.Title -> rows.addView(TextView(requireContext()).apply { text = row.title })
                is SurveyListItem.Response -> addResponse(rows, row.questionResource)
                // The spinner and separator rows carry nothing to show on a page of their own.
                SurveyListItem.Spinner, SurveyListItem.Separator -> Unit
            }
        }
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    private fun addResponse(rows: LinearLayout, question: Question) {
        when (QuestionResponseType.forType(question.responseType)) {
            QuestionResponseType.TEXT -> rows.addView(EditText(requireContext()).apply {
                (response?.questionResponse as? QuestionResponseResource.Text)?.let { setText(it.responseText) }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) =
                        respond(question, QuestionResponseResource.Text(s.toString()))
                })
            })
            QuestionResponseType.MULTIPLE_CHOICE -> question.responseOptions.orEmpty().forEach { option ->
                addChoice(rows, option.name) { respond(question, QuestionResponseResource.MultipleChoice(listOf(option.id))) }
            }
            QuestionResponseType.YES_NO -> QuestionResponseResource.YesNo.entries.forEach { answer ->
                addChoice(rows, answer.name) { respond(question, answer) }
            }
            QuestionResponseType.ENPS -> QuestionResponseResource.Enps.values.forEach { answer ->
                addChoice(rows, answer.title) { respond(question, answer) }
            }
            QuestionResponseType.AGREEMENT_LEVEL -> QuestionResponseResource.AgreementLevel.values.forEach { answer ->
                addChoice(rows, answer.title) { respond(question, answer) }
            }
            // An unknown response type shows no controls.
            null -> Unit
        }
    }

    private fun addChoice(rows: LinearLayout, label: String, onClick: () -> Unit) {
        rows.addView(Button(requireContext()).apply {
            text = label
            setOnClickListener { onClick() }
        })
    }

    private fun respond(question: Question, answer: QuestionResponseResource) {
        onRespond?.invoke(position, QuestionResponse(question.questionId, answer))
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
