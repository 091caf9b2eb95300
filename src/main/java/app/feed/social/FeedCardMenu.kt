/*
 * Renders the trailing action row of a feed card: an optional launch button taken from the card's
 * header section, an optional important marker, and a more button that is always shown. Every tap
 * goes back to the caller as a CardClickAction through the single onClick callback. The
 * composables keep no state of their own beyond the launch button's remembered interaction source.
 */
package app.feed.social

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import app.ui.compose.GenericIcon
import extensions.quarterPadding
import extensions.smallIconSize
import app.di.ColorRes
import app.di.DrawableRes
import res.Strings

@Composable
fun FeedCardMenu(
    event: FeedEventModel,
    hasAdmin: Boolean,
    onClick: (CardClickAction) -> Unit
) {
    // Only the first FeedCardHeader among the body sections is used. A null body, null sections or
    // no header all give null, and LaunchButton then draws nothing.
    val cardHeader = event.cardBody?.sections?.filterIsInstance<CardSection.FeedCardHeader>()?.firstOrNull()

    // The call order sets the left-to-right placement: launch, important, more.
    Row(verticalAlignment = Alignment.CenterVertically) {
        LaunchButton(cardHeader, onClick)
        ImportantIcon(event)
        MoreButton(event, onClick, hasAdmin)
    }
}

@Composable
private fun ImportantIcon(model: FeedEventModel) {
    // When the event is not important nothing is composed, so the row closes up instead of leaving
    // an empty slot.
    if (model.isImportant()) {
        GenericIcon(
            modifier = Modifier.padding(smallIconSize()),
            drawable = DrawableRes.Important,
            tint = ColorRes.ImportantTint,
            selected = false,
            contentPadding = quarterPadding()
        )
    }
}

@Composable
private fun LaunchButton(cardHeader: CardSection.FeedCardHeader?, onClick: (CardClickAction) -> Unit) {
    val buttonContentDescription = stringResource(Strings.FeedEventLaunchIcon)
    // A header without a button hides the launch icon just as a missing header does.
    val button = cardHeader?.header?.button

    if (button != null) {
        // The icon is a view-based image hosted in AndroidView. update loads button.iconUrl into
        // it, and onReset clears the view when it is reused, so a recycled view does not keep a
        // previous card's icon.
        AndroidView(
            factory = { context -> BlinkImageViewImpl(context) },
            modifier = Modifier
                .padding(smallIconSize())
                .background(Color.Transparent)
                .semantics {
                    // The hosted view carries no label of its own, so the accessibility
                    // description is set on the Compose node.
                    contentDescription = buttonContentDescription
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button
                ) {
                    // Buttons without a client action do nothing when tapped
                    button.clientAction?.let { onClick(CardClickAction.CardClick.ClientAction(it)) }
                },
            onReset = { view -> view.reset() },
            update = { view -> view.loader().load(button.iconUrl) }
        )
    }
}

@Composable
private fun MoreButton(model: FeedEventModel, onClick: (CardClickAction) -> Unit, hasAdmin: Boolean) {
    // The tint is FeaturedTint only when featured is exactly true; false and null both fall back
    // to DefaultTint. The tap handler receives the whole model together with the hasAdmin flag.
    GenericIcon(
        modifier = Modifier.padding(smallIconSize()),
        shape = CircleShape,
        drawable = DrawableRes.More,
        tint = if (model.featured == true) ColorRes.FeaturedTint else ColorRes.DefaultTint,
        contentDescription = stringResource(Strings.GenericIconMore),
        selected = false,
        contentPadding = quarterPadding(),
        onClick = {
            onClick(CardClickAction.FeedCardClick.OpenMenu(model, hasAdmin))
        }
    )
}
