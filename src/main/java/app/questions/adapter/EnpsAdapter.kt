/*
 * Draws one square button per ENPS value in a flow layout and reports a tap to the caller.
 * onCreateViewHolder creates the buttons once, gives each a generated view id and hands those ids
 * to the flow helper so they are arranged together. onBindViewHolder resets each button to its
 * value's unselected color and highlights the one matching the response given at construction. A
 * tap highlights at once and calls onRespond after half the platform's short animation time.
 * Unlike the plain card buttons, each value keeps its own unselected and selected colors.
 */
package app.questions.adapter

import app.binding.FlowLayoutBinding
import app.feed.ColorRes
import app.feed.ReportDefaults
import app.survey.ui2.SurveyListItem
import app.util.color
import app.util.getItemContext
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseType
import com.welleno.android.core.ui.Button
import extensions.dimensionPixelSize

/**
 * Renders ENPS questions as a flow of square [Button]s, one for each
 * [QuestionResponseResource.Enps] value. The selected value gets:
 *   - [ColorRes.selectedText] text color
 *   - bold text
 *   - [QuestionResponseResource.Enps.selectedColor] card background
 *
 * Tapping a value captures the response and dispatches it via [onRespond].
 */
class EnpsAdapter(
    private val onRespond: (Int, QuestionResponse) -> Unit,
    private val position: Int,
    private var response: QuestionResponse?
) : AbsListItemAdapterDelegate<SurveyListItem.Response2, DiffItem, EnpsAdapter.EnpsViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: List<DiffItem>,
        position: Int
    ): Boolean {
        return item is SurveyListItem.Response2 &&
                QuestionResponseType.forType(item.labelRes.type) == QuestionResponseType.ENPS
    }

    override fun onBindViewHolder(
        item: SurveyListItem.Response2,
        holder: EnpsViewHolder,
        payloads: List<Any>
    ) {
        val questionId = item.labelRes.questionId
        // Each button returns to its own value's unselected color before the stored response is
        // applied.
        resetAllEnpsButtons(holder)
        holder.buttons.forEachIndexed { index, button ->
            val enpsValue = QuestionResponseResource.Enps.values[index]
            if (response?.questionResponse?.value == enpsValue.value) {
                highlightSelectedEnps(button, enpsValue)
            }
            button.setOnClickListener {
                onEnpsClicked(holder, button, enpsValue, questionId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): EnpsViewHolder {
        val binding = FlowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = EnpsViewHolder(binding)

        // Holds one slot per value, filled with generated ids as the buttons are made.
        val ids = IntArray(QuestionResponseResource.Enps.values.size)
        holder.buttons = QuestionResponseResource.Enps.values().mapIndexed { index, enpsValue ->
            Button(parent.context).apply {
                setText(enpsValue.title)
                setTextAsHeading()
                applyStyle(Button.ButtonStyle.Tertiary)
                setCardBackgroundColor(context.color(enpsValue.unselectedColor))
                // Generated ids do not clash with other generated ids, so the flow can reference
                // each button by id.
                val id = View.generateViewId()
                this.id = id
                ids[index] = id
                // Square buttons: width and height are both ReportDefaults.buttonSize.
                layoutParams = ConstraintLayout.LayoutParams(
                    context.dimensionPixelSize(ReportDefaults.buttonSize),
                    context.dimensionPixelSize(ReportDefaults.buttonSize)
                )
                // Reassigned on every pass; after the last button it holds every button's id.
                holder.binding.flowLayout.referencedIds = ids
                holder.binding.contentLayout.addView(this)
            }
        }
        return holder
    }

    private fun onEnpsClicked(
        holder: EnpsViewHolder,
        button: Button,
        enpsValue: QuestionResponseResource.Enps,
        questionId: String
    ) {
        resetAllEnpsButtons(holder)
        highlightSelectedEnps(button, enpsValue)

        // Waits half the short animation time; for example, 250 ms gives 125 ms.
        val animationDuration = holder.getItemContext().resources
            .getInteger(android.R.integer.config_shortAnimTime)
            .toLong() / 2
        button.postDelayed({ dispatchEnpsResponse(questionId, enpsValue) }, animationDuration)
    }

    private fun highlightSelectedEnps(button: Button, enpsValue: QuestionResponseResource.Enps) {
        // Animates from this value's unselected color to its selected one, so each value keeps its
        // own palette.
        button.animateCardBackground(enpsValue.unselectedColor, enpsValue.selectedColor)
        // Text starts from the ENPS-specific unselected color rather than the generic one.
        button.animateTextColor(ColorRes.enpsUnselectedText, ColorRes.selectedText)
        button.setTextBold(true)
    }

    private fun dispatchEnpsResponse(questionId: String, enpsValue: QuestionResponseResource.Enps) {
        onRespond(position, QuestionResponse(questionId, enpsValue))
    }

    private fun resetAllEnpsButtons(holder: EnpsViewHolder) {
        // Buttons and Enps.values share indices, so each button is reset to its own value's color.
        holder.buttons.forEachIndexed { index, button ->
            styleEnpsButton(button, QuestionResponseResource.Enps.values[index])
        }
    }

    private fun styleEnpsButton(button: Button, enpsValue: QuestionResponseResource.Enps) {
        val context = button.context
        button.setCardBackgroundColor(context.color(enpsValue.unselectedColor))
        // Only text currently in the selected color animates back; other buttons keep their color
        // without an animation.
        if (button.getTextColor() == context.color(ColorRes.selectedText)) {
            button.animateTextColor(ColorRes.selectedText, ColorRes.enpsUnselectedText)
        }
        button.setTextBold(false)
    }

    class EnpsViewHolder(val binding: FlowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set once in onCreateViewHolder, in the same order as the Enps values.
         */
        var buttons: List<Button> = emptyList()
    }
}
