/*
 * Maps each built-in reaction type to its display resources: a string label, an icon, and
 * foreground and background colors for light and dark appearance. Each reaction is a singleton
 * object of the sealed class, so instances compare by identity and a when over Reaction can be
 * exhaustive. The companion object gives the display order for the reaction list and converts a
 * possibly null ReactionType into its Reaction, yielding null for any type without a built-in
 * entry.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.entity.feed.ReactionType
import resources.AppColors
import app.result.DrawableRes
import app.result.StringRes

sealed class Reaction(
    val label: Int,
    val icon: Int,
    val color: Int,
    val backgroundColor: Int,
    lightColorRes: Int,
    darkColorRes: Int,
    val reactionType: ReactionType,
) {
    /**
     * Dark-appearance foreground, taken from the constructor's lightColorRes argument; for Like
     * this is AppColors.DarkBlue01.
     */
    val onDarkColor = lightColorRes
    /**
     * Dark-appearance background, taken from darkColorRes; for Like this is AppColors.DarkBlue02.
     */
    val onDarkBackgroundColor = darkColorRes

    object Like : Reaction(
        label = StringRes.reaction_tile_like,
        icon = DrawableRes.like,
        color = AppColors.Blue01,
        backgroundColor = AppColors.Blue02,
        lightColorRes = AppColors.DarkBlue01,
        darkColorRes = AppColors.DarkBlue02,
        reactionType = ReactionType.Like,
    )

    object Love : Reaction(
        label = StringRes.reaction_tile_love,
        icon = DrawableRes.love,
        color = AppColors.Red01,
        backgroundColor = AppColors.Red02,
        lightColorRes = AppColors.DarkRed01,
        darkColorRes = AppColors.DarkRed02,
        reactionType = ReactionType.Love,
    )

    object Care : Reaction(
        label = StringRes.reaction_tile_care,
        icon = DrawableRes.care,
        color = AppColors.Magenta01,
        backgroundColor = AppColors.Magenta02,
        lightColorRes = AppColors.DarkMagenta01,
        darkColorRes = AppColors.DarkMagenta02,
        reactionType = ReactionType.Care,
    )

    object Celebrate : Reaction(
        label = StringRes.reaction_tile_celebrate,
        icon = DrawableRes.celebrate,
        color = AppColors.Green01,
        backgroundColor = AppColors.Green02,
        lightColorRes = AppColors.DarkGreen01,
        darkColorRes = AppColors.DarkGreen02,
        reactionType = ReactionType.Celebrate,
    )

    object Laugh : Reaction(
        label = StringRes.reaction_tile_laugh,
        icon = DrawableRes.laugh,
        color = AppColors.Orange01,
        backgroundColor = AppColors.Orange02,
        lightColorRes = AppColors.DarkOrange01,
        darkColorRes = AppColors.DarkOrange02,
        reactionType = ReactionType.Laugh,
    )

    object Unsure : Reaction(
        label = StringRes.reaction_tile_unsure,
        icon = DrawableRes.unsure,
        color = AppColors.Yellow01,
        backgroundColor = AppColors.Yellow02,
        lightColorRes = AppColors.DarkYellow01,
        darkColorRes = AppColors.DarkYellow02,
        reactionType = ReactionType.Unsure,
    )

    companion object {
        // Builds a new list on each call, in display order rather than declaration order, so
        // Celebrate comes last, after Unsure.
        fun allReactions(): List<Reaction> = listOf(Like, Love, Care, Laugh, Unsure, Celebrate)

        // Null input and any Custom type both give null, so callers must handle a reaction that
        // has no built-in styling; the when is exhaustive, so a new ReactionType case will not
        // compile until it is mapped here.
        fun from(reactionType: ReactionType?): Reaction? = when (reactionType) {
            null -> null
            ReactionType.Like -> Like
            ReactionType.Love -> Love
            ReactionType.Care -> Care
            ReactionType.Celebrate -> Celebrate
            ReactionType.Laugh -> Laugh
            ReactionType.Unsure -> Unsure
            is ReactionType.Custom -> null
        }
    }
}
