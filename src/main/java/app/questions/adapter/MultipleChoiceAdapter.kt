/*
 * Draws one Tertiary button per choice of a multiple-choice question and reports the single picked
 * choice. Unlike the fixed-level adapters, onBindViewHolder removes the previous buttons from the
 * card and builds a fresh set from the item's choices on every bind, because the number and labels
 * of choices vary per question. A button is highlighted when its choice id equals the first id of
 * the response given at construction. A tap resets every button, highlights the tapped one, and
 * after half the platform's short animation time sends onRespond a response holding just that
 * choice's id.
 */
package app.questions.adapter

import app.binding.CardContentBinding
import app.feed.ColorRes
import app.survey.model.Choice
import app.survey.ui2.SurveyListItem
import app.util.color
import app.util.getItemContext
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseType
import com.welleno.android.core.ui.Button
import extensions.defaultPaddingPx
import extensions.eighthPaddingPx
import extensions.setMargins

/**
 * Renders multiple-choice questions as a stack of Tertiary [Button]s, one per
 * [Choice] in the question. Tapping a choice resets the others and submits a
 * response containing only that choice.
 *
 * Selected choices get:
 *   - [ColorRes.selectedText] text color
 *   - [ColorRes.selectedChoiceBackground] card background
 *   - bold text
 */
class MultipleChoiceAdapter(
    private val onRespond: (Int, QuestionResponse) -> Unit,
    private val position: Int,
    private var response: QuestionResponse?
) : AbsListItemAdapterDelegate<SurveyListItem.Response2, DiffItem, MultipleChoiceAdapter.MultipleChoiceViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: List<DiffItem>,
        position: Int
    ): Boolean {
        return item is SurveyListItem.Response2 &&
                QuestionResponseType.forType(item.labelRes.type) == QuestionResponseType.MULTIPLE_CHOICE
    }

    override fun onBindViewHolder(
        item: SurveyListItem.Response2,
        holder: MultipleChoiceViewHolder,
        payloads: List<Any>
    ) {
        val questionId = item.labelRes.questionId
        holder.itemView.setMargins(
            start = holder.getItemContext().defaultPaddingPx,
            end = holder.getItemContext().defaultPaddingPx
        )
        // Old buttons are removed before new ones are built; otherwise a recycled card would stack
        // both sets.
        holder.buttons.forEach { holder.binding.contentLayout.removeView(it) }
        val choices = item.labelRes.choices
        // A null choice list yields an empty button list, so later resets do nothing.
        holder.buttons = choices?.mapIndexed { index, choice ->
            val button = Button(holder.itemView.context).apply {
                setText(choice.label)
                applyStyle(Button.ButtonStyle.Tertiary)
                // Starts unselected; the check below may highlight it.
                styleChoiceButton(this)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A non-null response must hold a MultipleChoice, since the nullable cast throws
                // ClassCastException for any other kind. Only the first id counts: with ids [7,
                // 9], only choice 7 is highlighted.
                val responseId = (response?.questionResponse as QuestionResponseResource.MultipleChoice?)
                    ?.responseIds?.getOrNull(0)
                // A missing response or an empty id list gives null here.
                if (responseId == choice.id) {
                    highlightSelectedChoice(this)
                }
                setOnClickListener {
                    // The listener captures this holder and choice; after a rebind these buttons
                    // are removed from the card.
                    onChoiceClicked(holder, this, questionId, choice)
                }
                holder.binding.contentLayout.addView(this)
                // Every choice but the last gets a bottom gap; with three choices, indices 0 and 1
                // get it.
                if (index != (choices.size - 1)) {
                    setMargins(bottom = holder.getItemContext().eighthPaddingPx)
                }
            }
            button
        } ?: emptyList()
    }

    /**
     * Only inflates the card; the buttons are added in onBindViewHolder because they depend on the
     * item.
     */
    override fun onCreateViewHolder(parent: ViewGroup): MultipleChoiceViewHolder {
        val binding = CardContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MultipleChoiceViewHolder(binding)
    }

    private fun onChoiceClicked(
        holder: MultipleChoiceViewHolder,
        button: Button,
        questionId: String,
        choice: Choice
    ) {
        // Clears all buttons of the current bind so only the tapped choice stays highlighted.
        resetAllChoiceButtons(holder)
        highlightSelectedChoice(button)

        // Waits half the short animation time before reporting; for example, 200 ms gives 100 ms.
        val animationDuration = holder.getItemContext().resources
            .getInteger(android.R.integer.config_shortAnimTime)
            .toLong() / 2
        button.postDelayed({ dispatchChoiceResponse(questionId, choice) }, animationDuration)
    }

    private fun highlightSelectedChoice(button: Button) {
        button.animateCardBackground(ColorRes.cardBackground, ColorRes.selectedChoiceBackground)
        button.animateTextColor(ColorRes.unselectedText, ColorRes.selectedText)
        button.setTextBold(true)
    }

    /**
     * The response always holds exactly one id, so picking another choice replaces the earlier
     * pick rather than adding to it.
     */
    private fun dispatchChoiceResponse(questionId: String, choice: Choice) {
        onRespond(
            position,
            QuestionResponse(
                questionId,
                QuestionResponseResource.MultipleChoice(
                    responseIds = listOf(choice.id)
                )
            )
        )
    }

    private fun resetAllChoiceButtons(holder: MultipleChoiceViewHolder) {
        holder.buttons.forEach { styleChoiceButton(it) }
    }

    private fun styleChoiceButton(button: Button) {
        val context = button.context
        // Restores the plain card color and square corners.
        button.setCardBackgroundColor(context.color(ColorRes.cardBackground))
        button.setRadius(0f)
        // Animates text back only if it currently has the selected color, avoiding a flash on
        // buttons already unselected.
        if (button.getTextColor() == context.color(ColorRes.selectedText)) {
            button.animateTextColor(ColorRes.selectedText, ColorRes.unselectedText)
        }
        button.setTextBold(false)
    }

    class MultipleChoiceViewHolder(val binding: CardContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Replaced on every bind and read by resetAllChoiceButtons, so a tap resets only the
         * buttons from the current bind.
         */
        var buttons: List<Button> = emptyList()
    }
}
