/*
 * Renders a pill-shaped chip with an image icon and the number of items in a feed event's gallery
 * section. The gallery comes from the event's card body, and nothing is drawn when the body, the
 * gallery or its data list is missing. Screen readers get a formatted count string set on the
 * outer Surface, while the icon stays silent.
 */
package app.feed.social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import dimensions.Dimens
import resources.Colors
import resources.Drawables
import resources.Strings
import typography.AppTypography

@Composable
fun GalleryChip(
    modifier: Modifier,
    event: FeedEventModel,
) {
    // Either the card body or gallery() can be null, and both cases skip the chip.
    val gallery: CardSection.Gallery? = event.cardBody?.gallery()
    val count = gallery?.data?.size
    // An empty data list still gives a count of 0, so the chip shows "0" and is not hidden.
    if (gallery != null && count != null) {
        val ctx = LocalContext.current
        val description = ctx.getString(Strings.Feed_GalleryCountDescription, count)
        // RoundedCornerShape(50) rounds each corner by half the height, giving fully round ends.
        Surface(
            modifier = modifier.semantics(mergeDescendants = false) {
                contentDescription = description
            },
            shape = RoundedCornerShape(50),
            color = colorResource(Colors.feed_default_social_stat_chip_background),
        ) {
            Row(
                modifier = Modifier.padding(
                    start = Dimens.spacingMedium(),
                    top = Dimens.spacingSmall(),
                    end = Dimens.spacingMedium(),
                    bottom = Dimens.spacingSmall()
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null description marks the icon as decorative, since the Surface already
                // announces the count.
                Icon(
                    painter = painterResource(Drawables.common_ic_image_16),
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.spacingLarge() - Dimens.spacingMedium()),
                    tint = colorResource(Colors.feed_overlay_icon_tint),
                )
                Spacer(Modifier.width(Dimens.spacingSmall()))
                // Shows the bare integer, while the spoken form uses the formatted string
                // resource.
                Text(
                    text = count.toString(),
                    color = colorResource(Colors.feed_overlay_icon_tint),
                    style = AppTypography.labelLargeEmphasized,
                )
            }
        }
    }
}
