/*
 * A form input card that wraps an inflated inner edit field with a floating label, stroke, error
 * line, counter, progress view and one right-side image button. Attributes read in init configure
 * the field once, and later public setters change it at runtime. Focus, text and error changes all
 * feed into setStroke and the label-position methods, which rebuild the inner layout's
 * constraints. The flags elevated, elevationSuspended, fieldEnabled and multiline are shared state
 * that those methods read, so a setter has to update its flag before the stroke or label is
 * recomputed.
 */
package com.welleno.android.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.addTextChangedListener
import com.jakewharton.rxbinding3.widget.textChanges
import app.binding3.FormCardBinding
import extensions.applyTextStyle
import extensions.defaultPaddingPx
import extensions.dpToPx
import extensions.halfPaddingPx
import extensions.isPasswordInput
import extensions.largeIconPx
import extensions.loadTintedDrawable
import extensions.mediumPaddingPx
import extensions.minimumIconPx
import extensions.moveCursorToEnd
import extensions.quarterPaddingPx
import extensions.setMargins
import extensions.setVisible
import extensions.setVisibleOrGone
import extensions.zeroDpPx
import io.reactivex.Observable
import logging.Logger
import util.getThemeColor
import app.util.toggleKeyboard

class EditText(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // region Binding
    private val binding: FormCardBinding = FormCardBinding.inflate(LayoutInflater.from(context), this)
    // endregion

    // region Flags
    private var elevated: Boolean = false
    /**
     * Set to true only while setEnabled(false) has removed elevation from an elevated card, so
     * that a later setEnabled(true) can restore it.
     */
    private var elevationSuspended: Boolean = false
    /**
     * Tracks the last setEnabled value so that setErrorText can restore the matching background
     * once an error is cleared.
     */
    private var fieldEnabled: Boolean = true
    /**
     * When false, focus changes skip the layout transition and the keyboard call, but the stroke
     * and label still update.
     */
    var handleKeyboardFocusChange = true
    /**
     * Set by showChevron and by showLock, and never reset by the code in this class.
     */
    private var chevronActive: Boolean = false
    private var lockActive: Boolean = false
    private var multiline: Boolean = false
    // endregion

    // region Private Properties
    private var placeholder: String? = null
    /**
     * The caller's own focus listener, set through setOnFocusChangedListener and notified after
     * the class has done its own focus handling.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    /**
     * Rebuilt and re-tinted with the theme icon colour on every read, so each call returns a fresh
     * drawable.
     */
    private val chevron: Drawable?
        get() = context.loadTintedDrawable(DrawableResources.arrow_down, context.getThemeColor(UiColors.icon))

    /**
     * Derived from the shown error text rather than from a flag, so it only changes once
     * setErrorText has written that text.
     */
    private val hasError: Boolean
        get() = binding.errorText.text.isNotEmpty()

    private val lock: Drawable?
        get() = context.loadTintedDrawable(DrawableResources.padlock, context.getThemeColor(UiColors.icon))

    private val pencil: Drawable?
        get() = context.loadTintedDrawable(DrawableResources.pencil, context.getThemeColor(UiColors.icon))
    // endregion

    // region Callbacks
    private fun onFocusChanged(view: View?, hasFocu: Boolean) {
        // Updates the card first, then forwards the event, so a caller's listener sees the new
        // stroke and label already applied.
        onFocusStateChanged(hasFocu)
        focusChangeListener?.onFocusChange(view, hasFocu)
    }

    private fun onFocusStateChanged(hasFocus: Boolean) {
        if (handleKeyboardFocusChange) {
            binding.editTextInnerCardLayout.enableLayoutTransition()
            // The third argument is the inverse of the focus state.
            context.toggleKeyboard(binding.editText, Handler(Looper.getMainLooper()), !hasFocus)
        }
        setStroke(hasFocus)
        setLabelPositionFocus(hasFocus)
    }

    /**
     * Multiline fields always keep the raised label. A single-line field raises its label on focus
     * only when label text exists, and otherwise falls back to setLabelCollapsed.
     */
    private fun setLabelPositionFocus(hasFocus: Boolean) {
        when {
            multiline -> setLabelMultiline()
            hasFocus && !binding.editTextHint.text.isNullOrEmpty() -> setLabelRaised()
            else -> setLabelCollapsed()
        }
    }

    private fun setMaxLength(length: Int) {
        with(binding.editText) {
            // Appends to the existing filters instead of replacing them, so repeated calls stack.
            // With a 30 max-length attribute plus a 20 counter, both filters apply and the text
            // stops at 20.
            filters = filters + InputFilter.LengthFilter(length)
        }
    }

    private fun setStroke(hasFocus: Boolean) {
        // Priority runs error, then focus, then elevation, then default. An elevated card with no
        // error and no focus loses its stroke width and keeps whatever colour it had before.
        when {
            hasError -> {
                binding.card.strokeWidth = dpToPx(2)
                binding.card.setStrokeColor(context.getThemeColor(UiColors.error))
            }
            hasFocus -> {
                binding.card.strokeWidth = dpToPx(2)
                binding.card.setStrokeColor(context.getThemeColor(UiColors.focused))
            }
            elevated -> binding.card.strokeWidth = dpToPx(0)
            else -> {
                binding.card.strokeWidth = dpToPx(2)
                binding.card.setStrokeColor(context.getThemeColor(UiColors.stroke))
            }
        }
    }

    private fun setLabelCollapsed() {
        // Does nothing when the field holds text, so a filled, unfocused field keeps its raised
        // label layout.
        if (binding.editText.text?.isEmpty() == true) {
            if (binding.editTextHint.text.isNotEmpty()) {
                binding.editText.setHintTextColor(context.getThemeColor(UiColors.hintCollapsed))
            }
            // The label grows to the large size and is centred vertically, overlapping the input's
            // position, with default padding on both sides.
            binding.editTextHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.largeIconPx)
            ConstraintSet().apply {
                clone(binding.editTextInnerCardLayout)
                connect(binding.editTextHint.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, context.defaultPaddingPx)
                connect(binding.editTextHint.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, context.defaultPaddingPx)
                connect(binding.editText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, context.defaultPaddingPx)
                connect(binding.editText.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, context.defaultPaddingPx)
                applyTo(binding.editTextInnerCardLayout)
            }
        }
    }

    private fun updateLabelPosition() {
        // A field that is both labelled and filled gets the raised label. An empty field, or one
        // with no label, collapses.
        if (multiline) setLabelMultiline() else if (!binding.editTextHint.text.isNullOrEmpty() && !binding.editText.text.isNullOrEmpty()) {
            setLabelRaised()
        } else {
            setLabelCollapsed()
        }
    }

    private fun setLabelRaised() {
        // The label shrinks and is chained directly above the input, with half padding at the top
        // and bottom of the inner layout.
        binding.editText.setHintTextColor(context.getThemeColor(UiColors.hintRaised))
        binding.editTextHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.minimumIconPx)
        ConstraintSet().apply {
            clone(binding.editTextInnerCardLayout)
            connect(binding.editTextHint.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, context.halfPaddingPx)
            connect(binding.editTextHint.id, ConstraintSet.BOTTOM, binding.editText.id, ConstraintSet.TOP, 0)
            connect(binding.editText.id, ConstraintSet.TOP, binding.editTextHint.id, ConstraintSet.BOTTOM, 0)
            connect(binding.editText.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, context.halfPaddingPx)
            applyTo(binding.editTextInnerCardLayout)
        }
    }

    private fun setLabelMultiline() {
        setLabelRaised()
        // Multiline text starts at the top because the raised label sits above the input.
        binding.editText.gravity = Gravity.TOP
    }

    private fun updatePasswordToggle() {
        val isPassword = binding.editText.isPasswordInput()
        if (isPassword) {
            // Both eye drawables are loaded once here and captured by the click listener below.
            val toggleOnDrawable = context.loadTintedDrawable(DrawableResources.eye_on, context.getThemeColor(UiColors.textPrimary))
            val toggleOffDrawable = context.loadTintedDrawable(DrawableResources.eye_off, context.getThemeColor(UiColors.textPrimary))
            binding.editText.applyTextStyle(ErrorStringIds.passwordText)
            // Text starts hidden whenever the input type is a password type.
            binding.editText.transformationMethod = PasswordTransformationMethod()
            binding.imageButton.setImageDrawable(toggleOnDrawable)
            binding.imageButton.setOnClickListener {
                // The arguments are passed off-then-on. As a result, revealing the text shows the
                // eye_off drawable and hiding it again shows eye_on.
                togglePasswordVisibility(toggleOffDrawable, toggleOnDrawable)
            }
        }
        // For input types that are not passwords, this hides the button even if a right drawable
        // was set earlier.
        binding.imageButton.setVisible(isPassword)
    }
    // endregion

    // region Public Properties
    private val editTextLazy: Lazy<AppCompatEditText> = lazy { binding.editText }

    /**
     * Exposes the inner field so callers can reach properties the wrapper does not forward.
     */
    val editText: AppCompatEditText
        get() = editTextLazy.value

    val editableText: String
        get() = binding.editText.text.toString()

    val text: Editable?
        get() = binding.editText.text

    /**
     * Read from editableText, unlike text, which may be null.
     */
    val textLength: Int
        get() = binding.editText.editableText.length
    // endregion

    // region Lifecycle
    init {
        init(attrs)
    }

    override fun onDetachedFromWindow() {
        // Hides the progress view when the card leaves the window.
        setLoading(false)
        super.onDetachedFromWindow()
    }
    // endregion

    // region Click Handlers
    private fun requestEditFocus() {
        binding.editText.requestFocus()
    }

    /**
     * Requests focus on the input right away and once more after a delay,
     * optionally moving the cursor to the end on the delayed request.
     */
    fun requestFocusDelayed(shouldMoveCursorToEnd: Boolean = false, onRequested: () -> Unit) {
        // The delay comes from an integer resource. The callback and the focus request run twice:
        // once right away and once after the delay.
        binding.editText.postDelayed({
            binding.editText.requestFocus()
            onRequested()
            if (shouldMoveCursorToEnd) {
                binding.editText.moveCursorToEnd()
            }
        }, context.resources.getInteger(StringResourceIds2.focusDelay).toLong())
        binding.editText.requestFocus()
        onRequested()
    }
    // endregion

    // region Utility Methods
    private fun togglePasswordVisibility(toggleOn: Drawable?, toggleOff: Drawable?) {
        // The current transformation method decides the state, so there is no separate flag to
        // keep in sync.
        if (binding.editText.transformationMethod is PasswordTransformationMethod) {
            binding.editText.transformationMethod = null
            binding.imageButton.setImageDrawable(toggleOn)
        } else {
            binding.editText.transformationMethod = PasswordTransformationMethod()
            binding.imageButton.setImageDrawable(toggleOff)
        }
        // Swapping the transformation method moves the cursor, so it is put back at the end of the
        // text.
        binding.editText.setSelection(binding.editText.length())
    }

    private fun setupFocusListener() {
        // Re-registers the internal listener on every call, which replaces any listener set
        // directly on the inner field.
        binding.editText.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        updateLabelPosition()
        val hasFocus = binding.editText.hasFocus()
        setStroke(binding.editText.hasFocus())
        // The caller's listener is notified once straight away with the current focus, not only on
        // the next change.
        focusChangeListener?.onFocusChange(binding.editText, hasFocus)
    }

    private fun refreshLabel() {
        // Only repositions the label when the field is not focused and has been laid out, since a
        // focused field keeps its focus-driven label.
        if (!binding.editText.isFocused && binding.editText.isLaidOut) {
            binding.editTextInnerCardLayout.enableLayoutTransition()
            updateLabelPosition()
        }
    }
    // endregion

    // region Flag Update Methods
    private fun showChevron() {
        chevronActive = true
        setRightDrawable(chevron)
    }

    private fun showLock() {
        lockActive = true
        setRightDrawable(lock)
    }
    // endregion

    // region Public Methods
    fun setClickAreaListener(onClickListener: OnClickListener) {
        // The click area takes clicks instead of the input, which becomes non-clickable, and the
        // chevron marks the field as a picker.
        binding.clickArea.setVisible(true)
        binding.clickArea.setOnClickListener(onClickListener)
        binding.editText.isClickable = false
        showChevron()
    }

    fun addTextListener(listener: (String) -> Unit) {
      // The listener receives the full current text after every change, not only the inserted
      // part.
      binding.editText.addTextChangedListener(
        afterTextChanged = {},
        beforeTextChanged = { _, _, _, _ -> },
        onTextChanged = { s, _, _, _ -> listener(s.toString()) },
      )
    }

    fun observeText(): Observable<CharSequence> {
        // The observable is backed by a text watcher on the inner field.
        return binding.editText.textChanges()
    }

    @SuppressLint("SetTextI18n")
    fun setCounterEnabled(counterEnabled: Boolean, counterMaxLength: Int?) {
        setProgressMargins(counterEnabled)
        if (counterEnabled) {
            // A null max length turns the counter on without a practical limit, so the counter
            // reads, for example, "5 / 2147483647".
            val b = counterMaxLength ?: Integer.MAX_VALUE
            setMaxLength(b)
            binding.counterText.setVisible(true)
            // Adds a new watcher on every enabling call, so calling this twice updates the counter
            // twice per edit.
            binding.editText.addTextChangedListener(
                afterTextChanged = { s ->
                    val length = s?.length ?: 0
                    binding.counterText.text = "$length / $b"
                },
                beforeTextChanged = { _, _, _, _ -> },
                onTextChanged = { _, _, _, _ -> },
            )
        }
    }

    fun init(attrs: AttributeSet?) {
        clipChildren = false
        // Each attribute falls back to a default, and -1 marks a missing length. Without an
        // explicit input type, the field uses plain text with suggestions turned off.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AspectRatioAttributes.editTextStyleable
        )
        val labelRes = typedArray.getResourceId(AspectRatioAttributes.labelRes, View.NO_ID)
        val placeholderRes = typedArray.getResourceId(AspectRatioAttributes.placeholderRes, View.NO_ID)
        val inputTypeAttr = typedArray.getInt(AspectRatioAttributes.inputTypeAttr, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        val imeOptions = typedArray.getInt(AspectRatioAttributes.imeOptionsAttr, EditorInfo.IME_NULL)
        val maxLength = typedArray.getInt(AspectRatioAttributes.maxLengthAttr, -1)
        val isElevated = typedArray.getBoolean(AspectRatioAttributes.elevatedAttr, false)
        val counterEnabled = typedArray.getBoolean(AspectRatioAttributes.counterEnabledAttr, false)
        val counterMaxLength = typedArray.getInt(AspectRatioAttributes.counterMaxLengthAttr, -1)
        // A stable id from the attribute allows state saving and lookups. Without one, a fresh id
        // is generated for each instance.
        binding.editText.id = typedArray.getResourceId(AspectRatioAttributes.editTextIdAttr, View.generateViewId())
        if (labelRes != View.NO_ID) setLabel(labelRes)
        if (placeholderRes != View.NO_ID) setPlaceholder(context.getString(placeholderRes))
        if (counterEnabled) {
            // An enabled counter with no max length only logs a warning and shows no counter.
            if (counterMaxLength != -1) setCounterEnabled(counterEnabled, counterMaxLength)
            else Logger.warn("Counter enabled but no max length set")
        }
        if (maxLength != -1) setMaxLength(maxLength)
        setElevation(isElevated)
        setImeOptions(imeOptions)
        setInputType(inputTypeAttr)
        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()
        setOnClickListener { requestEditFocus() }
      // Any edit clears the current error message and restores the normal background and stroke.
      binding.editText.addTextChangedListener(
        afterTextChanged = { setErrorText(null) },
        beforeTextChanged = { _, _, _, _ -> },
        onTextChanged = { _, _, _, _ -> },
      )
        // The container itself is not focusable. Clicks on it are forwarded to the inner field
        // through requestEditFocus.
        isFocusable = false
        setupFocusListener()
        binding.editTextInnerCardLayout.enableLayoutTransition()
    }

    fun isEditTextEnabled() = binding.editText.isEnabled

    override fun setAutofillHints(vararg autofillHints: String?) {
        binding.editText.setAutofillHints(*autofillHints)
    }

    fun setEditTextFocusChangedListener(listener: OnFocusChangeListener) {
        // Replaces the internal listener, so focus stops updating the stroke and label until
        // setupFocusListener runs again, for example through setLabel.
        binding.editText.setOnFocusChangeListener(listener)
    }

    fun setElevation(isElevated: Boolean) {
        elevated = isElevated
        // Elevation is either medium padding or zero, converted to the float the card expects.
        binding.card.cardElevation = (if (isElevated) context.mediumPaddingPx else context.zeroDpPx).toFloat()
    }

    override fun setEnabled(enabled: Boolean) {
        fieldEnabled = enabled
        binding.editText.isEnabled = enabled
        binding.editText.isClickable = enabled
        binding.card.setCardBackgroundColor(context.getThemeColor(if (enabled) UiColors.cardBackground else UiColors.cardBackgroundDisabled))
        binding.editText.setTextColor(context.getThemeColor(if (enabled) UiColors.textPrimary else UiColors.textDisabled))
        // Trace: for an elevated card, setEnabled(false) drops elevation, which also clears
        // elevated, and sets elevationSuspended. A later setEnabled(true) passes this check
        // through elevationSuspended, restores elevation and clears the suspension.
        if (elevated || elevationSuspended) {
            setElevation(enabled)
            elevationSuspended = !enabled
            setStroke(isFocused)
        }
    }

    fun setInputType(inputType: Int) {
        binding.editText.inputType = inputType
        // The toggle is re-evaluated because a password state depends on the input type.
        updatePasswordToggle()
    }

    private fun setImeOptions(options: Int) {
        // Any supplied options always get the no-fullscreen flag added.
        binding.editText.imeOptions = options or EditorInfo.IME_FLAG_NO_FULLSCREEN
    }

    fun setLabel(labelRes: Int) {
        setLabel(context.getString(labelRes))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setLines(lines: Int) {
        with(binding.editText) {
            isSingleLine = false
            this.setLines(lines)
            maxLines = lines
        }
        // One line counts as single-line for label placement, even though single-line mode has
        // already been turned off.
        multiline = lines > 1
        // The touch handler keeps the parent from taking over drags, so the text inside can
        // scroll.
        binding.editText.setOnTouchListener { view, event -> handleTouch(view, event) }
    }

    fun setLoading(isLoading: Boolean) {
        binding.progress.setVisible(isLoading)
    }

    fun setLocked(isLocked: Boolean) {
        if (isLocked) {
            showLock()
            binding.editText.setTextColor(context.getThemeColor(UiColors.textDisabled))
        } else {
            // Clears the right image button, including the lock or chevron.
            setRightDrawable(null)
            binding.editText.setTextColor(context.getThemeColor(UiColors.textPrimary))
        }
        binding.editText.isEnabled = !isLocked
        binding.editText.isClickable = !isLocked
    }

    fun setLockedAndDisabled(lockedAndDisabled: Boolean) {
        // The enabled state is applied before the lock, so setLocked's text colour replaces the
        // one setEnabled chose.
        isEnabled = !lockedAndDisabled
        setLocked(lockedAndDisabled)
    }

    fun setOnFocusChangedListener(onFocusChanged: OnFocusChangeListener) {
        focusChangeListener = onFocusChanged
        // Re-running setup notifies the new listener of the current focus right away.
        setupFocusListener()
    }

    override fun setOnKeyListener(listener: OnKeyListener?) {
        binding.editText.setOnKeyListener(listener)
    }

    fun setOnSubmitListener(onSubmit: () -> Unit) {
        // Both the hardware Enter key and the Done editor action call onSubmit.
        binding.editText.setOnKeyListener { view, keyCode, event -> onEnterKey(onSubmit, view, keyCode, event) }
        binding.editText.setOnEditorActionListener { view, actionId, event -> onEditorAction(onSubmit, view, actionId, event) }
    }

    fun setPlaceholder(placeholder: String?) {
        binding.editText.hint = placeholder
        this.placeholder = placeholder
        // Rechecks the label position and stroke, because the placeholder colour depends on the
        // label state.
        setupFocusListener()
    }

    fun setRightDrawable(drawable: Drawable?) {
        binding.imageButton.setVisible(drawable != null)
        binding.imageButton.setImageDrawable(drawable)
    }

    fun setText(text: String?) {
        binding.editText.setText(text)
        refreshLabel()
    }

    fun setErrorText(error: String?, shouldShowIcon: Boolean = false) {
        // An empty string is treated the same as null, meaning no error.
        val hasError = error != null && error.isNotEmpty()
        binding.errorIcon.setVisible(hasError && shouldShowIcon)
        binding.errorText.setVisible(hasError)
        binding.card.setCardBackgroundColor(if (hasError) context.getThemeColor(UiColors.errorBackground) else context.getThemeColor(if (fieldEnabled) UiColors.cardBackground else UiColors.cardBackgroundDisabled))
        // Must be written before setStroke, because hasError reads this text to pick the error
        // stroke.
        binding.errorText.text = error
        setStroke(binding.editText.isFocused)
    }

    fun setLabel(label: String?) {
        // A null or empty label hides the label view completely (gone).
        binding.editTextHint.setVisibleOrGone(label != null && label.isNotEmpty())
        binding.editTextHint.text = label
        setupFocusListener()
    }
    // endregion

    // region Utility Methods
    private fun setProgressMargins(counterEnabled: Boolean) {
        binding.progress.setMargins(
            top = context.quarterPaddingPx,
            bottom = if (counterEnabled) context.defaultPaddingPx else 0
        )
    }
    // endregion

    companion object {
        private fun onEnterKey(_onSubmit: () -> Unit, view: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Enter is consumed on both the down and the up event, but onSubmit runs only on the
            // up event, so it fires once per press.
            return if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event?.action == KeyEvent.ACTION_UP) _onSubmit.invoke()
                true
            } else {
                false
            }
        }
        private fun onEditorAction(_onSubmit: () -> Unit, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only the Done action submits. Other actions are left for default handling.
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                _onSubmit.invoke()
                true
            } else {
                false
            }
        }
        private fun handleTouch(view: View?, event: MotionEvent?): Boolean {
            // The parent is blocked from intercepting for the whole gesture and released on
            // ACTION_UP. Returning false lets the field still handle the touch itself.
            view?.parent?.requestDisallowInterceptTouchEvent(true)
            if (event?.actionMasked == MotionEvent.ACTION_UP) {
                view?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            return false
        }
    }
}
