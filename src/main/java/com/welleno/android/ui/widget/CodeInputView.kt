package com.welleno.android.ui.widget

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import com.google.android.material.card.MaterialCardView
import app.ui.binding4.VerificationCodeBinding
import extensions.dimensionPixelSize
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable
import res.R
import app.util.getColor

@Suppress("LargeClass")
class CodeInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = VerificationCodeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The order of this list defines cell indices 0 to 5, which index into editTexts and code.
     */
    @VisibleForTesting
    var cards: List<MaterialCardView> =
            listOf(
                findViewById<MaterialCardView>(R.id.code_input_card_1)!!,
                findViewById<MaterialCardView>(R.id.code_input_card_2)!!,
                findViewById<MaterialCardView>(R.id.code_input_card_3)!!,
                findViewById<MaterialCardView>(R.id.code_input_card_4)!!,
                findViewById<MaterialCardView>(R.id.code_input_card_5)!!,
                findViewById<MaterialCardView>(R.id.code_input_card_6)!!
            )

    @VisibleForTesting
    var editTexts: List<CodeInputEditText> =
            cards.map { it.findViewById<CodeInputEditText>(R.id.code_edit_text)!! }

    private var disposables: CompositeDisposable? = null
    /**
     * Index of the last cell that handled input. A click on the whole view refocuses this cell.
     */
    private var currentIndex = 0
    var codeCompleteRelay: PublishRelay<String> = PublishRelay.create()

    private val code = CharArray(6)
    var errorLayout: View = binding.footer.container
    var errorText: TextView = binding.footer.label

    init {
        clipChildren = false
        setupview(context)
    }

    private fun emitCodeIfComplete() {
        // Emits on every change that leaves all six slots filled, so replacing one character of a
        // full code emits the new code again.
        if (!code.contains('\u0000')) codeCompleteRelay.accept(code.joinToString(separator = ""))
    }

    private fun attachFocusListeners() {
        editTexts.forEachIndexed { index, text ->
            text.setOnFocusChangeListener { view, focused ->
                updateStrokeOnFocus(index, text, view, focused)
            }
        }
    }

    /**
     * Resets the stroke width of all cards, then sets the stroke width of the card at [index];
     * the hint is cleared while the field is focused and restored when it is left empty
     */
    private fun updateStrokeOnFocus(
            index: Int,
            text: CodeInputEditText,
            focusedView: View,
            focused: Boolean
    ) {
        // Resets the stroke width
        cards.forEach { it.strokeWidth = context.dimensionPixelSize(R.dimen.neutral_border) }
        // This runs on focus loss as well as gain, so the card at index gets the small border in
        // both cases.
        cards[index].strokeWidth = context.dimensionPixelSize(R.dimen.small_border)
        if (focused) {
            text.hint = null
        } else {
            if (text.text?.isEmpty() == true) {
                text.setHint(R.string.code_input_hint)
            }
        }
    }

    private fun subscribeToAttachEvents() {
        // If disposables were still null here, the safe call would skip its argument and the click
        // subscription would never be made. setupview therefore binds the edit texts first.
        disposables?.add(
                this.clicks().subscribe {
                    focusCurrentIndex()
                }
        )
    }

    private fun bindEditText(index: Int, text: CodeInputEditText) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(
                text.textChanges()
                        .skip(1)
                        .subscribe {
                            onCharEntered(it, index)
                        }
        )
        disposables?.add(
                text.deletePressedObservable
                        .subscribe {
                            onCharDeleted(index)
                        }
        )
        disposables?.add(
                text.maximumLengthHitObservable
                        .subscribe {
                            autoFillNext(it, index)
                        }
        )
    }

    private fun requestFocusAt(index: Int) {
        editTexts[index].requestFocus()
    }

    private fun focusCurrentIndex() {
        requestFocusAt(currentIndex)
    }

    private fun initEditTexts(context: Context) {
        bindAllEditTexts()
    }

    private fun bindAllEditTexts() {
        for (index in 0..5) {
            bindEditText(index, editTexts[index])
        }
    }

    private fun onCharEntered(charSequence: CharSequence, index: Int) {
        currentIndex = index
        if (charSequence.isNotEmpty()) {
            // Only the first character is kept. For example, typing into cell 2 stores it in
            // code[2] and focuses cell 3, while cell 5 keeps focus on itself.
            code[index] = charSequence[0]
            if (currentIndex < editTexts.size - 1) {
                requestFocusAt(index + 1)
            } else {
                requestFocusAt(editTexts.size - 1)
            }
        } else {
            setErrorVisibility(false)
            code[index] = '\u0000'
            if (currentIndex != 0) {
                requestFocusAt(index - 1)
            }
        }
        emitCodeIfComplete()
    }

    private fun onCharDeleted(index: Int) {
        // Only focus moves here. The code array is not changed.
        currentIndex = index
        if (index != 0) {
            requestFocusAt(index - 1)
        }
    }

    private fun autoFillNext(charSequence: CharSequence, index: Int) {
        // Has no effect for the last cell. For index 4, the text goes into cell 5 if that cell is
        // empty, and no further focus is requested.
        if (index < editTexts.size - 1) {
            currentIndex = index + 1
            val editText = editTexts[currentIndex]
            if (editText.text?.isEmpty() == true) {
                // This setText also reaches cell currentIndex's text-change subscription, which
                // runs onCharEntered for that cell.
                editText.setText(charSequence)
            }
            code[currentIndex] = charSequence[0]
            if (currentIndex < editTexts.size - 1) {
                requestFocusAt(currentIndex + 1)
            }
        }
    }

    private fun setupview(context: Context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // View.setMinimumHeight takes pixels, so this value is not scaled by density.
        minimumHeight = 65
        initEditTexts(context)
        subscribeToAttachEvents()
        attachFocusListeners()
    }

    /**
     * Needs a string of at least six characters, because one is read per cell. The clear and
     * insert pass through each cell's text-change subscription, so the array and relay update as
     * if the code had been typed.
     */
    fun setCode(code: String) {
        for (i in editTexts.indices) {
            editTexts[i].editableText.clear()
            editTexts[i].editableText.insert(0, code[i].toString())
        }
    }

    fun setErrorVisibility(showError: Boolean) {
        errorLayout.setVisible(showError)
        val strokeColor = if (showError) R.color.error_stroke else R.color.default_stroke
        // Every card gets the same stroke and background, both chosen by showError.
        cards.forEach {
            it.strokeColor = getColor(context, strokeColor)
            it.setCardBackgroundColor(getColor(context, if (showError) R.color.error_background else R.color.default_background))
        }
    }

    fun setErrorMessage(errorText: String?) {
        this.errorText.text = errorText
    }

    fun setErrorMessage(@StringRes errorTextRes: Int) {
        this.errorText.setText(errorTextRes)
    }
}
