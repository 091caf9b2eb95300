/*
 * Renders one of three feed-event actions on a MaterialButton: reaction, comments or boost. Each
 * bind method checks whether the action is allowed: the matching permission or canBoostPost, and
 * never for an igcUser. It then sets or clears the click listener, shows or hides the button, and
 * tints the icon and text. Clicks push a CardClickAction into the shared PublishRelay. Reactions
 * also attach a picker, and both the tap and the picker hide the button afterwards through
 * disableButton.
 */
package com.welleno.android.ui.feed.feedcard.widget

import android.content.Context
import com.google.android.material.button.MaterialButton
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import app.feed.reaction.ReactionEvent
import app.feed.reaction.showReactionPicker
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIds3
import app.registration.model.Permission
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.jakewharton.rxrelay2.PublishRelay
import extensions.isTextCapsForced
import extensions.showOrHide
import extensions.textColor
import extensions.loadColorResourceDrawable

class FeedEventActionButton : MaterialButton {

    constructor(context: Context) : super(context)

    fun bindReaction(
            igcUser: Boolean,
            feedEvent: FeedEventModel,
            clickRelay: PublishRelay<CardClickAction>,
            color: Int
    ) {
        val canReact = feedEvent.hasPermission(Permission.CanLikeValreLio.instance) && !igcUser

        if (canReact) {
            // A tap sends a null reaction when one already exists and Like otherwise. The button
            // is hidden right after the action is posted.
            setClickAction(clickRelay, CardClickAction.FeedCardClick.ReactionAction(feedEvent.eventId, if (feedEvent.reaction != null) null else Reaction.Like), this::disableButton)
            // The picker turns each ReactionEvent into a ReactionAction with the event's own id
            // and reaction.
            showReactionPicker(feedEvent, { clickRelay.onReactionClick(it) }, ::disableButton)
        } else {
            // Clearing the listener stops a rebound button from keeping an earlier event's action.
            setOnClickListener(null)
        }

        showOrHide(canReact)

        val isReacted = feedEvent.reaction != null
        isTextCapsForced(isReacted)

        val reaction = Reaction.from(feedEvent.reaction)

        // A reacted button takes the reaction's colour for both text and icon
        val tintColor = if (isReacted) {
            reaction?.color ?: ColorRes.reactedColor
        } else {
            color
        }
        textColor = tintColor

        // The disabled icons apply only when the user cannot react and is not an igcUser. With no
        // reaction the plain disabled icon is used, and with a custom reaction the custom disabled
        // icon.
        val iconResId = when {
            !canReact && feedEvent.reaction == null && !igcUser -> DrawableRes.reactDisabledIcon
            !canReact && feedEvent.reaction is ReactionType.Custom && !igcUser -> DrawableRes.customReactionDisabledIcon
            else -> DrawableRes.reactIcon
        }

        setCompoundDrawablesWithIntrinsicBounds(
                context.loadColorResourceDrawable(iconResId, tintColor),
                null,
                null,
                null
        )


        setText(reaction?.label ?: ResourceIds3.defaultReactionLabel)

        // A resolved reaction replaces the tinted icon set above with its own icon, passing a null
        // tint.
        if (reaction != null) {
            setCompoundDrawablesWithIntrinsicBounds(
                    context.loadColorResourceDrawable(reaction.icon, null),
                    null,
                    null,
                    null
            )
        }
    }

    fun bindComments(
            igcUser: Boolean,
            feedEvent: FeedEventModel,
            clickRelay: PublishRelay<CardClickAction>,
            color: Int
    ) {
        val canComment = feedEvent.hasPermission(Permission.CanSendFeedComments.instance) && !igcUser

        if (canComment) {
            // Unlike reactions, no callback is passed, so the button stays visible after the tap.
            setClickAction(
                    relay = clickRelay,
                    action = CardClickAction.FeedCardClick.OpenComments(
                            feedEvent,
                            CardClickAction.FeedCardClick.OpenComments.Extra.Comment
                    )
            )
        } else {
            setOnClickListener(null)
        }

        showOrHide(canComment)

        setCompoundDrawablesWithIntrinsicBounds(
                context.loadColorResourceDrawable(
                        if (canComment || igcUser) DrawableRes.commentIcon else DrawableRes.commentDisabledIcon,
                        color
                ),
                null,
                null,
                null
        )

        textColor = color
    }

    fun bindBoost(
            igcUser: Boolean,
            feedEvent: FeedEventModel,
            clickRelay: PublishRelay<CardClickAction>,
            color: Int
    ) {
        // Boost also depends on the model's canBoostPost.
        val canBoost = feedEvent.canBoostPost() && !igcUser

        if (canBoost) {
            setClickAction(clickRelay, CardClickAction.FeedCardClick.BoostPost(feedEvent))
        } else {
            setOnClickListener(null)
        }

        showOrHide(canBoost)

        setCompoundDrawablesWithIntrinsicBounds(
                context.loadColorResourceDrawable(
                        DrawableRes.boostIcon,
                        color
                ),
                null,
                null,
                null
        )

        textColor = color
    }

    private fun disableButton() {
        showOrHide(false)
    }

    /**
     * The action is captured when bind runs, so it goes stale unless the next bind replaces or
     * clears the listener. The optional callback runs after the relay has accepted the action.
     */
    private fun FeedEventActionButton.setClickAction(
            relay: PublishRelay<CardClickAction>,
            action: CardClickAction,
            onClick: (() -> Unit)? = null
    ) {
        setOnClickListener {
            relay.accept(action)
            onClick?.invoke()
        }
    }

    private fun PublishRelay<CardClickAction>.onReactionClick(it: ReactionEvent) {
        accept(CardClickAction.FeedCardClick.ReactionAction(it.id, it.reaction))
    }
}
