/*
 * Shows a yes/no question as two buttons on a card and reports the tapped choice to onRespond.
 * Each bind first resets both buttons to their plain style. bindButton then highlights the button
 * whose answer matches the saved response given to the constructor, and attaches a click listener.
 * A click resets both buttons, animates the tapped one into the selected style, and after half the
 * short animation time calls onRespond with the constructor's position and the chosen YesNo
 * answer.
 */
package app.questions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardBinding
import app.feed.ColorRes
import app.survey.ui2.SurveyListItem
import app.util.getColor
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseType
import com.welleno.android.core.ui.Button
import extensions.applyPadding
import extensions.defaultPaddingPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class YesNoQuestionDelegate(
    private val onRespond: (Int, QuestionResponse) -> Unit,
    private val position: Int,
    private val questionResponse: QuestionResponse?,
) : AbsListItemAdapterDelegate<SurveyListItem.Response2, DiffItem, YesNoQuestionDelegate.YesNoViewHolder>() {
    /**
     * In this layout the secondary button stands for No and the primary button for Yes.
     */
    class YesNoViewHolder(private val binding: ActionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        var noButton: Button = binding.secondaryButton
        var yesButton: Button = binding.primaryButton
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) =
        item is SurveyListItem.Response2 && QuestionResponseType.forType(item.labelRes.type) == QuestionResponseType.YES_NO

    private fun bindButton(button: Button, holder: YesNoViewHolder, questionId: String, answer: QuestionResponseResource.YesNo) {
        // A saved response only highlights the matching button at bind time; it does not call
        // onRespond.
        if (questionResponse?.questionResponse?.value == answer.value) {
            applySelectedStyle(button)
        }
        button.setOnClickListener {
            // Both buttons are reset, not just the other one, so a second tap on the same button
            // starts again from the plain style before it animates.
            holder.noButton.let { resetButtonStyle(it) }
            holder.yesButton.let { resetButtonStyle(it) }
            applySelectedStyle(button)

            // Report the answer after half of the short animation time
            button.postDelayed(
                {
                    onRespond(position, QuestionResponse(questionId, answer))
                },
                getItemContext(holder).resources.getInteger(android.R.integer.config_shortAnimTime).toLong() / 2
            )
        }
    }

    /**
     * The background and the text color both animate from their plain to their selected colors,
     * and the text turns bold.
     */
    private fun applySelectedStyle(button: Button) {
        button.animateCardBackground(
            fromColor = ColorRes.buttonBackground,
            toColor = ColorRes.buttonBackgroundSelected
        )

        // Switch the text to the selected color in bold
        button.animateTextColor(
            fromColor = ColorRes.buttonText,
            toColor = ColorRes.buttonTextSelected
        )
        button.setTextBold(true)
    }

    /**
     * The background and the radius change at once with no animation. The text color only animates
     * back when it currently equals the selected color, so a plain button gets no extra animation.
     */
    private fun resetButtonStyle(button: Button) {
        button.setCardBackgroundColor(getColor(button.context, ColorRes.buttonBackground))
        button.radius = 0f
        if (button.getTextColor() == getColor(button.context, ColorRes.buttonTextSelected)) {
            button.animateTextColor(
                fromColor = ColorRes.buttonTextSelected,
                toColor = ColorRes.buttonText
            )
        }
        button.setTextBold(false)
    }

    /**
     * Both buttons are reset before bindButton runs, so a recycled holder drops the previous
     * item's highlight before the saved answer is applied.
     */
    override fun onBindViewHolder(item: SurveyListItem.Response2, holder: YesNoViewHolder, payloads: MutableList<Any>) {
        val questionId = item.labelRes.id

        // Only horizontal padding is set here, and it is applied on every bind to the whole card.
        holder.itemView.applyPadding(
            start = getItemContext(holder).defaultPaddingPx,
            end = getItemContext(holder).defaultPaddingPx
        )

        resetButtonStyle(holder.yesButton)
        resetButtonStyle(holder.noButton)

        // Each bind replaces both click listeners, so a recycled button reports the current item's
        // questionId.
        bindButton(holder.yesButton, holder, questionId, QuestionResponseResource.YesNo.Yes)
        bindButton(holder.noButton, holder, questionId, QuestionResponseResource.YesNo.No)
    }

    override fun onCreateViewHolder(parent: ViewGroup): YesNoViewHolder =
        LayoutInflater.from(parent.context).let { inflater ->
            ActionCardBinding.inflate(inflater, parent, false).let { binding ->
                YesNoViewHolder(binding)
            }
        }
}
