/*
 * Draws one Tertiary button per agreement level inside an inflated card and reports a tap to the
 * caller. onCreateViewHolder builds the buttons once per holder and stores them there.
 * onBindViewHolder restyles them all as unselected, highlights the one whose value matches the
 * response passed at construction, and wires click listeners for the bound question. A tap
 * restyles the row at once and posts the onRespond call after half the platform's short animation
 * time, so the highlight starts before the callback runs. The position and response are fixed per
 * adapter instance, not per item.
 */
package app.questions.adapter

import app.binding.ItemCardBinding
import app.feed.ColorRes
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
 * Renders agreement-level questions as a stack of Tertiary [Button]s,
 * one for each [QuestionResponseResource.AgreementLevel] value.
 *
 * Selected level gets:
 *   - [ColorRes.selectedText] text on [QuestionResponseResource.AgreementLevel.selectedColor]
 *     background
 *   - bold text
 *
 * Tapping a level captures the response via [onRespond].
 */
class AgreementLevelAdapter(
    private val onRespond: (Int, QuestionResponse) -> Unit,
    private val position: Int,
    private val response: QuestionResponse?
) : AbsListItemAdapterDelegate<SurveyListItem.Response2, DiffItem, AgreementLevelAdapter.AgreementViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: List<DiffItem>,
        position: Int
    ): Boolean {
        // Claims only Response2 items whose label type maps to AGREEMENT_LEVEL.
        return item is SurveyListItem.Response2 &&
                QuestionResponseType.forType(item.labelRes.type) == QuestionResponseType.AGREEMENT_LEVEL
    }

    override fun onBindViewHolder(
        item: SurveyListItem.Response2,
        holder: AgreementViewHolder,
        payloads: List<Any>
    ) {
        val questionId = item.labelRes.questionId
        holder.itemView.setMargins(
            start = holder.getItemContext().defaultPaddingPx,
            end = holder.getItemContext().defaultPaddingPx
        )
        // Reset first because a recycled holder may still show the highlight from an earlier bind
        // or tap.
        resetAllLevelButtons(holder)
        // All buttons but the last get a bottom gap; with five buttons, indices 0 to 3 get it and
        // index 4 does not.
        holder.buttons.forEachIndexed { index, button ->
            if (index != (holder.buttons.size - 1)) {
                button.setMargins(bottom = holder.getItemContext().eighthPaddingPx)
            }
            // Button order matches the level order used when the buttons were created, so the
            // index picks the level this button shows.
            val agreementLevel = QuestionResponseResource.AgreementLevel.values[index]
            // Compares the stored response value with the level value, not the level objects
            // themselves.
            if (response?.questionResponse?.value == agreementLevel.value) {
                highlightSelectedLevel(button, agreementLevel)
            }
            button.setOnClickListener {
                // questionId is captured for this bind, so a recycled holder reports the question
                // it was last bound to.
                onAgreementClicked(holder, button, agreementLevel, questionId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): AgreementViewHolder {
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = AgreementViewHolder(binding)

        // Buttons are made once per holder and reused across binds; binding only restyles them and
        // replaces their listeners.
        holder.buttons = QuestionResponseResource.AgreementLevel.values().map { level ->
            Button(parent.context).apply {
                setText(level.title)
                applyStyle(Button.ButtonStyle.Tertiary)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                styleUnselectedLevel(this)
                holder.binding.contentLayout.addView(this)
            }
        }
        return holder
    }

    private fun onAgreementClicked(
        holder: AgreementViewHolder,
        button: Button,
        level: QuestionResponseResource.AgreementLevel,
        questionId: String
    ) {
        // Clears every button before highlighting, so only the tapped one stays selected.
        resetAllLevelButtons(holder)
        highlightSelectedLevel(button, level)

        // The delay is half the platform's short animation time; for example, 200 ms gives a 100
        // ms wait before the callback.
        val animationDuration = holder.getItemContext().resources
            .getInteger(android.R.integer.config_shortAnimTime)
            .toLong() / 2
        button.postDelayed({ dispatchAgreementResponse(questionId, level) }, animationDuration)
    }

    private fun highlightSelectedLevel(
        button: Button,
        level: QuestionResponseResource.AgreementLevel
    ) {
        // Animates from the plain card color to the level's own selected color.
        button.animateCardBackground(ColorRes.cardBackground, level.selectedColor)
        button.animateTextColor(ColorRes.unselectedText, ColorRes.selectedText)
        button.setTextBold(true)
    }

    private fun dispatchAgreementResponse(
        questionId: String,
        level: QuestionResponseResource.AgreementLevel
    ) {
        // Reports the position given to the constructor, not the holder's current adapter
        // position.
        onRespond(position, QuestionResponse(questionId, level))
    }

    private fun resetAllLevelButtons(holder: AgreementViewHolder) {
        holder.buttons.forEach { styleUnselectedLevel(it) }
    }

    private fun styleUnselectedLevel(button: Button) {
        val context = button.context
        button.setCardBackgroundColor(context.color(ColorRes.cardBackground))
        // Restores the plain card color and square corners.
        button.setRadius(0f)
        // Only a button whose text currently has the selected color animates back, so unselected
        // buttons do not flash on each reset.
        if (button.getTextColor() == context.color(ColorRes.selectedText)) {
            button.animateTextColor(ColorRes.selectedText, ColorRes.unselectedText)
        }
        button.setTextBold(false)
    }

    class AgreementViewHolder(val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Filled in onCreateViewHolder and empty until then, so the reset and bind loops do
         * nothing on a holder without buttons.
         */
        var buttons: List<Button> = emptyList()
    }
}
