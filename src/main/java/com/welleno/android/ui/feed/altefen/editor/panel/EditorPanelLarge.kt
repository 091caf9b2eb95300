/*
 * A card-style formatting panel that inflates its own layout, turns button taps into PanelAction
 * values pushed to an injected relay, and redraws button selection and visibility from
 * EditorOptionState values received from bound relays. Every tap handler uses a safe call on the
 * action relay, so taps before setEditorClickRelay is called are dropped. Option-state
 * subscriptions share one CompositeDisposable that is emptied on detach and rebuilt on attach from
 * the remembered relays. Toolbar expansion is purely local view state, opened by the edit button
 * and closed by the toolbar area or the close button.
 */
package com.welleno.android.ui.feed.altefen.editor.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.welleno.android.ui.feed.altefen.editor.EditorOptionState
import extensions.setVisible
import extensions.setVisibleWithAnimation
import extensions.smallPaddingPx
import io.reactivex.disposables.CompositeDisposable
import relay.Relay
import resources.R

class EditorPanelLarge(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
  /**
   * Null until setEditorClickRelay runs; nothing is queued while it is null, so actions from
   * earlier taps are lost.
   */
  private var editorClickRelay: Relay<PanelAction>? = null
  private val disposables = CompositeDisposable()
  /**
   * Every relay passed to bindOptionState is kept here so onAttachedToWindow can resubscribe after
   * a detach has disposed the subscriptions; the list is never trimmed, so binding the same relay
   * twice gives two subscriptions.
   */
  private val optionStateRelays = mutableListOf<Relay<EditorOptionState>>()
  private var closeButton: View? = null
  private var boldButton: View? = null
  private var italicButton: View? = null
  private var underlineButton: View? = null
  private var strikeButton: View? = null
  private var headingButton: View? = null
  private var subheadingButton: View? = null
  private var bulletButton: View? = null
  private var linkButton: View? = null
  private var numberedListButton: View? = null
  private var imageButton: View? = null
  private var spareView: View? = null
  private var editButton: View? = null
  private var styleLabel: AppCompatTextView? = null
  private var titleLabel: AppCompatTextView? = null
  private var titleFallbackView: View? = null
  private var separatorOne: View? = null
  private var separatorTwo: View? = null
  private var dismissButton: View? = null
  private var toolbarContainer: View? = null
  private var dividerView: View? = null
  private var moreButton: View? = null
  private var sizeSmallButton: View? = null
  private var sizeMediumButton: View? = null
  private var sizeLargeButton: View? = null
  private var fontSizeRow: View? = null

  init {
    // Runs the full inflate-and-bind pass at construction, so the view fields are resolved before
    // any public method is called.
    refreshLayout()
  }

  fun setEditorClickRelay(editorClickRelay: Relay<PanelAction>) {
    this.editorClickRelay = editorClickRelay
  }

  fun bindOptionState(optionStateRelay: Relay<EditorOptionState>) {
    optionStateRelays.add(optionStateRelay)
    // Subscribes at once so that state pushed before the view is attached is still applied; the
    // attach hook later replaces this subscription.
    disposables.add(optionStateRelay.subscribe(this::applyOptionState))
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Clearing first disposes the subscriptions made in bindOptionState, so after attach there is
    // one live subscription per list entry rather than two.
    disposables.clear()
    optionStateRelays.forEach { relay -> disposables.add(relay.subscribe(this::applyOptionState)) }
  }

  override fun onDetachedFromWindow() {
    // Disposing on detach stops relay emissions from reaching views that are off screen; the
    // relays stay in the list for the next attach.
    disposables.clear()
    super.onDetachedFromWindow()
  }

  fun refreshLayout() {
    // Removing the existing children first lets refreshLayout be called again without stacking a
    // second copy of the layout inside the card.
    removeAllViews()

    View.inflate(this.context, R.layout.editor_panel_large, this)
    strokeWidth = context.smallPaddingPx
    strokeColor = ContextCompat.getColor(this.context, R.color.editor_panel_stroke)
    shapeAppearanceModel =
        ShapeAppearanceModel.builder(this.context, R.style.editor_panel_shape, R.style.editor_panel_shape).build()
    setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.editor_panel_background))

    // Every view reference is re-resolved from the newly inflated layout; a callback set through
    // setOnClosePressedListener sat on the previous close button, so it has to be set again after
    // this runs.
    titleLabel = findViewById(R.id.title_label)
    titleFallbackView = findViewById(R.id.title_fallback_view)
    closeButton = findViewById(R.id.close_button)
    boldButton = findViewById(R.id.bold_button)
    italicButton = findViewById(R.id.italic_button)
    underlineButton = findViewById(R.id.underline_button)
    strikeButton = findViewById(R.id.strike_button)
    headingButton = findViewById(R.id.heading_button)
    subheadingButton = findViewById(R.id.subheading_button)
    bulletButton = findViewById(R.id.bullet_button)
    linkButton = findViewById(R.id.link_button)
    numberedListButton = findViewById(R.id.numbered_list_button)
    imageButton = findViewById(R.id.image_button)
    spareView = findViewById(R.id.spare_view)
    editButton = findViewById(R.id.edit_button)
    styleLabel = findViewById(R.id.style_label)
    separatorOne = findViewById(R.id.separator_one)
    separatorTwo = findViewById(R.id.separator_two)
    dismissButton = findViewById(R.id.dismiss_button)
    toolbarContainer = findViewById(R.id.toolbar_container)
    dividerView = findViewById(R.id.divider_view)
    moreButton = findViewById(R.id.more_button)
    sizeSmallButton = findViewById(R.id.size_small_button)
    sizeMediumButton = findViewById(R.id.size_medium_button)
    sizeLargeButton = findViewById(R.id.size_large_button)
    fontSizeRow = findViewById(R.id.font_size_row)

    // Listeners are bound only after all the lookups above, because they go onto the newly found
    // views.
    bindClickListeners()
    // The dismiss button and the second separator start hidden and appear only once an option
    // state with canPreviewState true arrives.
    dismissButton?.setVisibleWithAnimation(false)
    separatorTwo?.setVisibleWithAnimation(false)
  }

  private fun bindClickListeners() {
    boldButton?.setOnClickListener(this::onBoldClicked)
    italicButton?.setOnClickListener(this::onItalicClicked)
    underlineButton?.setOnClickListener(this::onUnderlineClicked)
    strikeButton?.setOnClickListener(this::onStrikeClicked)
    headingButton?.setOnClickListener(this::onHeadingClicked)
    subheadingButton?.setOnClickListener(this::onSubheadingClicked)
    bulletButton?.setOnClickListener(this::onBulletClicked)
    numberedListButton?.setOnClickListener(this::onNumberedListClicked)
    linkButton?.setOnClickListener(this::onLinkClicked)
    imageButton?.setOnClickListener(this::onImageClicked)
    editButton?.setOnClickListener(this::showToolbar)
    dismissButton?.setOnClickListener(this::onDismissClicked)
    // Tapping the toolbar area collapses it, the counterpart of the edit button, which expands it.
    toolbarContainer?.setOnClickListener(this::hideToolbar)
    moreButton?.setOnClickListener(this::onMoreClicked)
    sizeSmallButton?.setOnClickListener(this::onSizeSmallClicked)
    sizeMediumButton?.setOnClickListener(this::onSizeMediumClicked)
    sizeLargeButton?.setOnClickListener(this::onSizeLargeClicked)
  }

  /**
   * Only one close callback takes effect because setOnClickListener replaces any earlier one; the
   * toolbar is collapsed before the callback runs, so the caller sees the panel already folded.
   */
  fun setOnClosePressedListener(onClosePressed: () -> Unit) {
    closeButton?.setOnClickListener {
      setToolbarVisible(false)
      onClosePressed()
    }
  }

  /**
   * Sizes 1 to 3 match the heading values that applyOptionState maps to labels, so the small
   * button sends 1, the same value that makes the label read Title.
   */
  private fun onSizeSmallClicked(view: View) {
    editorClickRelay?.accept(PanelAction.SizeAction(1))
  }

  private fun onSizeMediumClicked(view: View) {
    editorClickRelay?.accept(PanelAction.SizeAction(2))
  }

  private fun onSizeLargeClicked(view: View) {
    editorClickRelay?.accept(PanelAction.SizeAction(3))
  }

  private fun onMoreClicked(view: View) {
    editorClickRelay?.accept(PanelAction.MoreAction())
  }

  private fun onDismissClicked(view: View) {
    editorClickRelay?.accept(PanelAction.DismissAction())
  }

  private fun showToolbar(view: View) {
    setToolbarVisible(true)
  }

  private fun hideToolbar(view: View) {
    setToolbarVisible(false)
  }

  private fun onBoldClicked(view: View) {
    editorClickRelay?.accept(PanelAction.BoldAction())
  }

  private fun onItalicClicked(view: View) {
    editorClickRelay?.accept(PanelAction.ItalicAction())
  }

  private fun onUnderlineClicked(view: View) {
    editorClickRelay?.accept(PanelAction.UnderlineAction())
  }

  private fun onStrikeClicked(view: View) {
    editorClickRelay?.accept(PanelAction.StrikeAction())
  }

  private fun onHeadingClicked(view: View) {
    editorClickRelay?.accept(PanelAction.HeadingAction())
  }

  private fun onSubheadingClicked(view: View) {
    editorClickRelay?.accept(PanelAction.SubheadingAction(1))
  }

  private fun onBulletClicked(view: View) {
    editorClickRelay?.accept(PanelAction.BulletAction(0))
  }

  private fun onNumberedListClicked(view: View) {
    editorClickRelay?.accept(PanelAction.NumberedListAction())
  }

  private fun onLinkClicked(view: View) {
    editorClickRelay?.accept(PanelAction.LinkAction())
  }

  private fun onImageClicked(view: View) {
    editorClickRelay?.accept(PanelAction.ImageAction())
  }

  /**
   * Each emission from any bound relay overwrites every button's selection and visibility in one
   * pass; nothing is merged with earlier emissions, so the latest state wins.
   */
  private fun applyOptionState(optionState: EditorOptionState) {
    boldButton?.isSelected = optionState.isBold
    italicButton?.isSelected = optionState.isItalic
    underlineButton?.isSelected = optionState.isLink
    strikeButton?.isSelected = optionState.isHighlight
    headingButton?.isSelected = optionState.isQuote
    subheadingButton?.isSelected = optionState.isOrderedList
    bulletButton?.isSelected = optionState.isBulletList

    headingButton?.setVisibleWithAnimation(optionState.isNotList)
    subheadingButton?.setVisibleWithAnimation(optionState.isNotQuote)
    bulletButton?.setVisibleWithAnimation(optionState.isNotQuote)
    linkButton?.setVisibleWithAnimation(optionState.canIndentState)
    numberedListButton?.setVisibleWithAnimation(optionState.canDecreaseIndentState)
    separatorOne?.setVisibleWithAnimation(optionState.canPreviewState)
    separatorTwo?.setVisibleWithAnimation(optionState.canPreviewState)
    dismissButton?.setVisibleWithAnimation(optionState.canPreviewState)
    underlineButton?.setVisibleWithAnimation(optionState.canLinkState && optionState.canStyleState)
    boldButton?.setVisibleWithAnimation(optionState.canStyleState)
    italicButton?.setVisibleWithAnimation(optionState.canStyleState)
    strikeButton?.setVisibleWithAnimation(optionState.canStyleState)

    // A null heading, or any value outside 1 to 3, falls through to Normal text; for example,
    // heading value 2 shows Heading.
    styleLabel?.setText(
        when (optionState.heading?.value) {
          1 -> "Title"
          2 -> "Heading"
          3 -> "Subheading"
          else -> "Normal text"
        }
    )
    // The same heading value is passed on so that the font-size row lines up with the level the
    // label has just shown.
    applyFontSizeConstraint(optionState.heading?.value)
  }

  // Constrains the row to the button that matches the current heading level
  private fun applyFontSizeConstraint(headingValue: Int?) {
    // Does nothing when the layout has no such row; as with the label, a null or unknown value
    // falls back to the more button, while for example value 3 picks the large size button.
    fontSizeRow?.let { rowView ->
      val lp = rowView.layoutParams as ConstraintLayout.LayoutParams?
      if (lp != null) {
        when (headingValue) {
          1 -> {
            lp.i = R.id.size_small_button
            lp.l = R.id.size_small_button
          }
          2 -> {
            lp.i = R.id.size_medium_button
            lp.l = R.id.size_medium_button
          }
          3 -> {
            lp.i = R.id.size_large_button
            lp.l = R.id.size_large_button
          }
          else -> {
            lp.i = R.id.more_button
            lp.l = R.id.more_button
          }
        }
      }
      // Assigning the layout params back, rather than only changing them in place, makes the view
      // request a new layout with the changed constraints.
      rowView.layoutParams = lp
    }
  }

  /**
   * Shared by the edit, toolbar and close handlers; it shows or hides the toolbar, divider and
   * font-size row together, so the three cannot drift out of step.
   */
  private fun setToolbarVisible(visible: Boolean) {
    toolbarContainer?.setVisible(visible)
    dividerView?.setVisible(visible)
    fontSizeRow?.setVisible(visible)
    // When the layout has no title label, a fallback view is shown or hidden in its place;
    // otherwise the label stays visible and only swaps between the expanded and collapsed strings.
    if (titleLabel == null) {
      titleFallbackView?.setVisible(visible)
    } else {
      titleLabel?.setText(if (visible) R.string.editor_panel_title_expanded else R.string.editor_panel_title_collapsed)
    }
  }
}
