/*
 * Builds the launcher and share component names for the app's icon variants and exposes four of
 * them through AppComponentsSource. Each AppComponents pairs an icon resource and a drawable with
 * three components: the main entry, feed sharing and message sharing. Most names are built from
 * the package name plus a suffix, so for a package p, the feed share entry of mainTargets is
 * p.FeedShareComponent.
 */
package app.main.di

import android.content.ComponentName
import android.content.Context
import app.di.AppIconRes
import app.di.DrawableRes
import com.welleno.android.ui.main.MainActivity
import com.welleno.android.ui.share.ShareMessageActivity
import components.AndroidComponent
import components.AppComponents
import components.AppComponentsSource

/**
 * Holds the launcher and share component sets for each app variant.
 */
class ShareComponents(
    private val context: Context
) : AppComponentsSource {

    /**
     * MainActivity and ShareMessageActivity are named here by class, so their names follow the
     * classes' own packages rather than the package name.
     */
    private val defaultTargets = AppComponents(
        AppIconRes.defaultVariant,
        DrawableRes.defaultVariant,
        AndroidComponent(ComponentName(context, MainActivity::class.java)),
        AndroidComponent(ComponentName(context, context.packageName + ".FeedShareComponent")),
        AndroidComponent(ComponentName(context, ShareMessageActivity::class.java))
    )

    private val mainTargets = AppComponents(
        AppIconRes.defaultVariant,
        DrawableRes.defaultVariant,
        AndroidComponent(ComponentName(context, context.packageName + ".MainActivity")),
        AndroidComponent(ComponentName(context, context.packageName + ".FeedShareComponent")),
        AndroidComponent(ComponentName(context, context.packageName + ".MessageShareComponent"))
    )

    /**
     * This set and the two after it add a variant segment after the package name, so a variant's
     * three components share that prefix.
     */
    private val altTargets = AppComponents(
        AppIconRes.altVariant,
        DrawableRes.altVariant,
        AndroidComponent(ComponentName(context, context.packageName + ".FetchVets.MainActivity")),
        AndroidComponent(ComponentName(context, context.packageName + ".FetchVets.FeedShareComponent")),
        AndroidComponent(ComponentName(context, context.packageName + ".FetchVets.MessageShareComponent"))
    )

    private val mainVariantTargets = AppComponents(
        AppIconRes.mainVariant,
        DrawableRes.mainVariant,
        AndroidComponent(ComponentName(context, context.packageName + ".CoachUSA.MainActivity")),
        AndroidComponent(ComponentName(context, context.packageName + ".CoachUSA.FeedShareComponent")),
        AndroidComponent(ComponentName(context, context.packageName + ".CoachUSA.MessageShareComponent"))
    )

    private val roundTargets = AppComponents(
        AppIconRes.roundVariant,
        DrawableRes.roundVariant,
        AndroidComponent(ComponentName(context, context.packageName + ".ChildrensAlabama.MainActivity")),
        AndroidComponent(ComponentName(context, context.packageName + ".ChildrensAlabama.FeedShareComponent")),
        AndroidComponent(ComponentName(context, context.packageName + ".ChildrensAlabama.MessageShareComponent"))
    )

    /**
     * The overrides do not map one-for-one by name: defaultVariant exposes mainTargets, while
     * mainVariant exposes mainVariantTargets.
     */
    override val mainVariant = mainVariantTargets
    override val defaultVariant = mainTargets
    override val roundVariant = roundTargets
    override val altVariant = altTargets
}
