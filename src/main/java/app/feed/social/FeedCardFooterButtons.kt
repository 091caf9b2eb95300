/*
 * Renders a feed card's footer as a Compose row that hosts classic Android button views.
 * renderFooterButtons looks for the card's footer-buttons section and, only if one exists, calls
 * the reaction, comment, boost and alias-selector helpers in that order. Each helper checks the
 * event to decide whether its button appears. Each button view is built once in an AndroidView
 * factory and rebound in update with the section's read-only flag, the event, the shared click
 * relay and the position value, so clicks flow out through the relay instead of through callbacks.
 */
package app.feed.social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import app.R
import app.alias.AliasSenderWidget
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.feed.feedcard.widget.FeedEventActionButton
import com.jakewharton.rxrelay2.PublishRelay
import extensions.quarterPaddingPx
import extensions.setTextAppearanceCompat
import extensions.setTextColorRes

/**
 * The position argument is never read here. It is only forwarded to bindReaction, bindComments and
 * bindBoost, and when omitted it takes the resource id R.color.footer_button_tint.
 */
@Composable
fun renderFooterButtons(
    modifier: Modifier,
    event: FeedEventModel,
    cardClickRelay: PublishRelay<CardClickAction>,
    showAliasSelector: Boolean,
    position: Int = R.color.footer_button_tint
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Yields null when cardBody or sections is null or when no section is a FooterButtons; if
        // several exist, only the first is used.
        val footerButtons = event.cardBody?.sections?.filterIsInstance<CardSection.FooterButtons>()?.firstOrNull()
        // With no footer section the Row is still laid out but stays empty, and the alias selector
        // is skipped as well, even when showAliasSelector is true.
        if (footerButtons != null) {

            // Arrangement.Start places the buttons left to right in call order; a hidden button
            // emits nothing, so the remaining ones close up.
            event.renderReactionsButton(footerButtons, cardClickRelay, position)
            event.renderCommentsButton(footerButtons, cardClickRelay, position)
            event.renderBoostButton(footerButtons, cardClickRelay, position)
            renderAliasSelectorButton(showAliasSelector, event, cardClickRelay)

        }
    }
}

@Composable
private fun FeedEventModel.renderReactionsButton(
    footerButtons: CardSection.FooterButtons,
    actionsRelay: PublishRelay<CardClickAction>,
    position: Int
) {
    // The comment and boost helpers below follow the same pattern: the Box plus Modifier.align
    // centers the hosted view within its slot.
    if (shouldShowReactionsButton()) {
        Box {
            // The label is read during composition because stringResource is composable; the
            // semantics block then gives the hosted view its spoken description.
            val label = stringResource(id = R.string.reaction_button_description)
            // factory runs once per view instance, so only fixed styling belongs there; update
            // reruns on recomposition and rebinds the button to the latest event, relay and
            // read-only flag.
            AndroidView(
                modifier = Modifier.align(Alignment.Center).semantics(mergeDescendants = false) {
                    contentDescription = label
                },
                factory = { context ->
                    val likeButton = FeedEventActionButton(context).apply {
                        id = R.id.reaction_button
                        // A minWidth of 0 and the null background and tint let the button shrink
                        // to its text and icon instead of keeping a default button size and look.
                        minWidth = 0
                        setTextColorRes(R.color.footer_button_text)
                        setTextAppearanceCompat(R.style.footer_button_text_appearance)
                        compoundDrawablePadding = context.quarterPaddingPx()
                        includeFontPadding = false
                        backgroundTintList = null
                        background = null
                    }
                    likeButton
                },
                update = { view ->
                    view.bindReaction(
                        footerButtons.isReadOnly,
                        this@renderReactionsButton,
                        actionsRelay,
                        position
                    )
                }
            )
        }
    }
}

@Composable
private fun FeedEventModel.renderCommentsButton(
    footerButtons: CardSection.FooterButtons,
    actionsRelay: PublishRelay<CardClickAction>,
    position: Int
) {
    // Shown only when canComment is true; renderAliasSelectorButton checks the same condition.
    if (canComment()) {
        Box {
            val label = stringResource(id = R.string.comment_button_description)
            // Unlike the reaction button, this button's text is set in update, so it is reapplied
            // on every rebind.
            AndroidView(
                modifier = Modifier.align(Alignment.Center).semantics(mergeDescendants = false) {
                    contentDescription = label
                },
                factory = { context ->
                    val likeButton = FeedEventActionButton(context).apply {
                        id = R.id.comment_button
                        minWidth = 0
                        setTextColorRes(R.color.footer_button_text)
                        setTextAppearanceCompat(R.style.footer_button_text_appearance)
                        compoundDrawablePadding = context.quarterPaddingPx()
                        includeFontPadding = false
                        backgroundTintList = null
                        background = null
                    }
                    likeButton
                },
                update = { view ->
                    view.setText(R.string.comment_button_text)
                    view.bindComments(
                        footerButtons.isReadOnly,
                        this@renderCommentsButton,
                        actionsRelay,
                        position
                    )
                }
            )
        }
    }
}

@Composable
private fun FeedEventModel.renderBoostButton(
    footerButtons: CardSection.FooterButtons,
    actionsRelay: PublishRelay<CardClickAction>,
    position: Int
) {
    // Shown only when canBoostPost is true; its text is also set in update, as with the comment
    // button.
    if (canBoostPost()) {
        Box {
            val label = stringResource(id = R.string.boost_button_description)
            AndroidView(
                modifier = Modifier.align(Alignment.Center).semantics(mergeDescendants = false) {
                    contentDescription = label
                },
                factory = { context ->
                    val boostButton = FeedEventActionButton(context).apply {
                        id = R.id.boost_button
                        minWidth = 0
                        setTextColorRes(R.color.footer_button_text)
                        setTextAppearanceCompat(R.style.footer_button_text_appearance)
                        compoundDrawablePadding = context.quarterPaddingPx()
                        includeFontPadding = false
                        backgroundTintList = null
                        background = null
                    }

                    boostButton
                },
                update = {
                    it.setText(R.string.boost_button_text)
                    it.bindBoost(
                        footerButtons.isReadOnly,
                        this@renderBoostButton,
                        actionsRelay,
                        position
                    )
                }
            )
        }
    }
}

@Composable
private fun renderAliasSelectorButton(
    showAliasSelector: Boolean,
    event: FeedEventModel,
    actionsRelay: PublishRelay<CardClickAction>
) {
    // Requires both the caller's flag and canComment, so the selector never appears on a card that
    // does not allow comments.
    if (showAliasSelector && event.canComment()) {
        val aliasLabel = stringResource(id = R.string.alias_selector_description)
        // No Box wraps this view, so it is not centered like the other buttons. onReset runs when
        // the view is reused for other content and onRelease when it leaves composition; both call
        // unbind, and update calls bind again before the view is shown.
        AndroidView(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = aliasLabel
            },
            factory = { context ->
                AliasSenderWidget(context).apply { id = R.id.alias_selector }
            },
            onReset = { view ->
                view.unbind()
            },
            onRelease = { view ->
                view.unbind()
            },
            update = { view ->
                view.bind()
                view.setOnClickListener {
                    // The listener is replaced on every update, so a click always sends
                    // OpenAliasPicker with the event from the latest composition.
                    actionsRelay.accept(CardClickAction.FeedCardClick.OpenAliasPicker(event))
                }
            }
        )
    }
}
