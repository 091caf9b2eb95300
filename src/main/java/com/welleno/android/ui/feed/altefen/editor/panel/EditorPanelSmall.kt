/*
 * A compact formatting strip that offers two size buttons plus bold and italic, sends PanelAction
 * values to a relay, and reflects a single bound EditorOptionState relay. Unlike the large panel
 * it remembers only one option-state relay, so a second bind changes which relay is resubscribed
 * on attach. Style-button listeners are installed only when setActionRelay is called, while the
 * back and more buttons call caller-supplied callbacks instead of emitting actions.
 */
package com.welleno.android.ui.feed.altefen.editor.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welleno.android.ui.feed.altefen.editor.EditorOptionState
import extensions.setEnabledState
import extensions.setVisibleWithAnimation
import io.reactivex.disposables.CompositeDisposable
import relay.Relay
import resources.R

class EditorPanelSmall(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
  private val disposables = CompositeDisposable()
  private var actionRelay: Relay<PanelAction>? = null
  /**
   * Only the most recently bound relay is remembered for resubscription in onAttachedToWindow.
   */
  private var optionStateRelay: Relay<EditorOptionState>? = null

  private var sizeSmallButton: View? = null
  private var sizeMediumButton: View? = null
  private var boldButton: View? = null
  private var italicButton: View? = null
  private var moreButton: View? = null
  private var backButton: View? = null

  init {
    View.inflate(this.context, R.layout.editor_panel_small, this)

    sizeSmallButton = findViewById(R.id.compact_size_small_button)
    sizeMediumButton = findViewById(R.id.compact_size_medium_button)
    boldButton = findViewById(R.id.bold_button)
    italicButton = findViewById(R.id.italic_button)
    moreButton = findViewById(R.id.compact_more_button)
    backButton = findViewById(R.id.compact_back_button)

    // Toggles the focus view's state off and on again
    val focusHack = findViewById<View>(R.id.compact_focus_view)
    focusHack.setEnabledState(false)
    focusHack.setEnabledState(true)

    setBackgroundColor(ContextCompat.getColor(this.context, R.color.editor_panel_small_background))
  }

  fun setActionRelay(actionRelay: Relay<PanelAction>?) {
    this.actionRelay = actionRelay

    // Listeners are attached here rather than in init, so the style buttons ignore taps until this
    // runs; passing null keeps the listeners, but each tap then does nothing.
    bindClickListeners()
  }

  fun bindOptionState(optionStateRelay: Relay<EditorOptionState>) {
    this.optionStateRelay = optionStateRelay
    disposables.add(optionStateRelay.subscribe(this::applyOptionState))
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Clearing before resubscribing leaves one subscription, to the current relay only, after each
    // attach.
    disposables.clear()
    optionStateRelay?.let { disposables.add(it.subscribe(this::applyOptionState)) }
  }

  override fun onDetachedFromWindow() {
    disposables.clear()
    super.onDetachedFromWindow()
  }

  private fun bindClickListeners() {
    sizeSmallButton?.setOnClickListener(this::onSizeSmallClicked)
    sizeMediumButton?.setOnClickListener(this::onSizeMediumClicked)
    boldButton?.setOnClickListener(this::onBoldClicked)
    italicButton?.setOnClickListener(this::onItalicClicked)
  }

  private fun onBoldClicked(view: View) {
    actionRelay?.accept(PanelAction.BoldAction())
  }

  private fun onItalicClicked(view: View) {
    actionRelay?.accept(PanelAction.ItalicAction())
  }

  private fun onSizeSmallClicked(view: View) {
    actionRelay?.accept(PanelAction.SizeAction(1))
  }

  private fun onSizeMediumClicked(view: View) {
    actionRelay?.accept(PanelAction.SizeAction(2))
  }

  private fun applyOptionState(optionState: EditorOptionState) {
    // Selection follows the heading level: value 1 selects small, 2 selects medium, and null or 3
    // selects neither.
    sizeSmallButton?.isSelected = optionState.heading?.value == 1
    sizeMediumButton?.isSelected = optionState.heading?.value == 2
    boldButton?.isSelected = optionState.isBold
    italicButton?.isSelected = optionState.isItalic

    // All four buttons share canStyleState, so they appear and disappear as one group.
    sizeSmallButton?.setVisibleWithAnimation(optionState.canStyleState)
    sizeMediumButton?.setVisibleWithAnimation(optionState.canStyleState)
    boldButton?.setVisibleWithAnimation(optionState.canStyleState)
    italicButton?.setVisibleWithAnimation(optionState.canStyleState)
  }

  /**
   * The callback's return value is ignored, and only a tap on the back button triggers it.
   */
  fun setOnBackPressedListener(onBackPressed: () -> Any) {
    backButton?.setOnClickListener {
      onBackPressed()
    }
  }

  fun setOnMorePressedListener(onMorePressed: () -> Any) {
    moreButton?.setOnClickListener {
      onMorePressed()
    }
  }
}
