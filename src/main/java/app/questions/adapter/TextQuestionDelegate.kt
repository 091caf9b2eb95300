/*
 * Shows a free-text question as an edit field and sends each text change to onRespond as a Text
 * response. The delegate is built with one fixed position and one optional saved response, and
 * onBindViewHolder uses them for every item it binds. The text-change subscription made in bind is
 * kept on the view holder and is disposed on rebind and on recycle.
 */
package app.questions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditTextBinding
import app.survey.ui2.SurveyListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseType
import com.welleno.android.core.ui.EditText
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TextQuestionDelegate(
    private val onRespond: (Int, QuestionResponse) -> Unit,
    private val position: Int,
    private val questionResponse: QuestionResponse?,
) : AbsListItemAdapterDelegate<SurveyListItem.Response2, DiffItem, TextQuestionDelegate.TextViewHolder>() {
    class TextViewHolder(private val binding: EditTextBinding) : RecyclerView.ViewHolder(binding.root) {
        var disposable: Disposable? = null
        var secondaryDisposable: Disposable? = null
        val editText: EditText = binding.editText
    }

    /**
     * Only Response2 items whose labelRes.type maps to TEXT are claimed; other response types are
     * left to other delegates.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is SurveyListItem.Response2 && QuestionResponseType.forType(item.labelRes.type) == QuestionResponseType.TEXT

    override fun onBindViewHolder(
        item: SurveyListItem.Response2,
        holder: TextViewHolder,
        payloads: MutableList<Any>,
    ) {
        val questionId = item.labelRes.id

        // The cast assumes a saved response for this question holds a Text resource; any other
        // resource type throws ClassCastException here.
        if (questionResponse != null) {
            holder.editText.editText.setText((questionResponse.questionResponse as QuestionResponseResource.Text).responseText)
        }

        // Disposing first stops a rebound holder from reporting through its older subscription,
        // which would carry the previous item's questionId.
        holder.disposable?.dispose()
        // Each emission builds a new QuestionResponse holding the full current text. It is keyed
        // by the question id and by the constructor's position, not by the holder's adapter
        // position.
        holder.disposable = holder.editText.observeText().subscribe {
            onRespond(position, QuestionResponse(questionId, QuestionResponseResource.Text(responseText = it.toString())))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder =
        LayoutInflater.from(parent.context).let { inflater ->
            EditTextBinding.inflate(inflater, parent, false).let { binding ->
                TextViewHolder(binding)
            }
        }

    /**
     * The cast assumes this delegate only receives its own holders; disposing here stops callbacks
     * from a view that may be reused for another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder as TextViewHolder
        holder.disposable?.dispose()
        holder.secondaryDisposable?.dispose()
    }
}
