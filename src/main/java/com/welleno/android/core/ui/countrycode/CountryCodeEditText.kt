/*
 * Phone-number field: a card with a country-code label next to a number input, holding the
 * selected country code and the number parsed from the input. A watcher added at construction
 * keeps number in step with the text and empties the field on input that does not parse. Callers
 * can add their own watchers, and getFullNumber joins the code and number into one string. A
 * styled attribute chooses between an elevated card and a flat, stroked card.
 */
package com.welleno.android.core.ui.countrycode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.UiDimenIds
import com.welleno.android.core.ui.UiStyleableIds
import app.binding3.EditTextCardBinding
import extensions.applyCardStyle
import extensions.dimensionPixelSize
import extensions.mediumPaddingPx
import extensions.zeroDpPx
import logging.Logger
import app.util.AndroidVersion
import app.util.resolveColor

class CountryCodeEditText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated straight into this layout as parent.
     */
    private val binding = EditTextCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set to the standard item in setupView; setCountryCode only replaces it with non-null items.
     */
    private var selectedCountryCode: CountryCodeItem? = null
    /**
     * Last value parsed from the input, or null while the field is empty.
     */
    private var number: Long? = null

    /**
     * Runs after the property initializers above, so binding already exists.
     */
    init {
        setupView(attrs)
    }

    private fun setupNumberWatcher() {
        binding.input.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text clears the parsed number. Clearing the field below fires this again
                // with empty text, which does not touch the field, so there is no loop.
                if (s != null && s.isNotEmpty()) {
                    try {
                        // Parses the whole text as a Long: "12a" throws. A value with more digits
                        // than Long holds also throws and empties the field. Leading zeros are
                        // dropped, so "0421" is kept as 421.
                        val newNumber = s.toString().toLong()
                        number = newNumber
                    } catch (e: NumberFormatException) {
                        // Non-numeric input is not kept in the field
                        Logger.log("Entered text, clearing view")
                        binding.input.editText.text = null
                    }
                } else {
                    number = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * The defaults do nothing. The watcher is added after the parsing watcher, so it runs after
     * it. It is returned so the caller can later remove it.
     */
    fun addTextWatcher(
        beforeTextChanged: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit) = { _, _, _, _ -> },
        onTextChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) = { _, _, _, _ -> },
        afterTextChanged: ((s: Editable?) -> Unit) = {}
    ): TextWatcher {

        val watcher = CallbackTextWatcher(
            afterCallback = afterTextChanged,
            beforeCallback = beforeTextChanged,
            changedCallback = onTextChanged
        )

        binding.input.editText.addTextChangedListener(watcher)

        return watcher
    }

    /**
     * Called from init. Each extra call resets the country code to the standard item and adds
     * another parsing watcher.
     */
    fun setupView(attrs: AttributeSet?) {
        selectedCountryCode = CountryCodeItem.standard(context)
        clipChildren = false

        // The attribute array is recycled right after the elevation flag is read. The flag is
        // false when unset.
        val a = context.obtainStyledAttributes(attrs, UiStyleableIds.countryCodeEditText)
        setElevation(a.getBoolean(UiStyleableIds.countryCodeEditTextElevated, false))
        a.recycle()

        setupNumberWatcher()

        binding.input.handleKeyboardFocusChange = false
        binding.card.applyCardStyle()

        // The autofill hint for the national part of a phone number is set only on Oreo and later,
        // where autofill exists.
        if (AndroidVersion.atLeastOreo()) {
            binding.input.setAutofillHints("phoneNational")
        }
    }

    /**
     * Elevated uses a shadow the size of medium padding and no stroke. Flat uses zero elevation
     * and the card stroke width and color. The input is given the same flag.
     */
    private fun setElevation(shouldElevate: Boolean) {

        if (shouldElevate) {
            binding.card.run {
                setCardElevation(this@CountryCodeEditText.context.mediumPaddingPx.toFloat())
                strokeWidth = this@CountryCodeEditText.context.zeroDpPx
                setStrokeColor(this@CountryCodeEditText.context.resolveColor(UiColorIds.elevatedCardStroke))
            }
        } else {
            binding.card.run {
                setCardElevation(this@CountryCodeEditText.context.zeroDpPx.toFloat())
                strokeWidth = this@CountryCodeEditText.context.dimensionPixelSize(UiDimenIds.cardStrokeWidth)
                setStrokeColor(this@CountryCodeEditText.context.resolveColor(UiColorIds.cardStroke))
            }
        }

        binding.input.setElevation(shouldElevate)
    }

    fun getFullNumber(): String {
        // Returns "" at once when no number has been parsed.
        val strNumber = number?.toString() ?: return ""
        val code = selectedCountryCode
        val fullNumber = code?.joinToPhoneNumber(strNumber)
        // Empty when no number was entered or no country code is selected.
        return fullNumber.orEmpty()
    }

    fun setCountryCode(code: CountryCodeItem?) {
        if (code != null) {
            selectedCountryCode = code
            binding.label.text = code.emojiWithCountryCode
        }
    }

    /**
     * Falls back to the standard item if no code is selected.
     */
    fun setCountryCodeOnClickListener(listener: (CountryCodeItem) -> Unit) {
        binding.card.setOnClickListener {
            listener(selectedCountryCode ?: CountryCodeItem.standard(context))
        }
    }

    /**
     * Super is not called, so only the label and input change state and this layout's own enabled
     * flag stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.label.isEnabled = enabled
        binding.input.isEnabled = enabled
    }

    fun setError(error: String?) {
        binding.input.setErrorText(error)
    }

    fun setLoading(loading: Boolean) {
        binding.input.setLoading(loading)
    }

    fun setNumber(number: String?) {
        binding.input.setText(number)
    }

    fun setOnFocusChangedListener(onFocusChanged: View.OnFocusChangeListener) {
        binding.input.setOnFocusChangedListener(onFocusChanged)
    }

    fun setOnSubmitListener(onSubmit: () -> Unit) {
        binding.input.setOnSubmitListener { onSubmit() }
    }

    fun requestAutofocus(onRequested: () -> Unit) {
        binding.input.requestFocusDelayed(true, onRequested)
    }

    /**
     * Forwards each TextWatcher event to the lambda of the same event.
     */
    class CallbackTextWatcher(
        private val afterCallback: ((s: Editable?) -> Unit),
        private val beforeCallback: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit),
        private val changedCallback: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterCallback.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeCallback.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            changedCallback.invoke(s, start, before, count)
        }
    }
}
