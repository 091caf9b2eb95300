package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import extensions.defaultCornerRadius

/**
 * [GenericIcon] in the form the feed card's menu calls it: the icon and its tint as resources; a
 * selected icon gets its tinted background.
 */
@Composable
fun GenericIcon(
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    drawable: Int,
    tint: Int,
    contentDescription: String? = null,
    selected: Boolean,
    contentPadding: Dp,
    onClick: (() -> Unit)? = null,
) = GenericIcon(
    modifier = modifier,
    shape = shape,
    iconRes = drawable,
    colorRes = tint,
    contentDescription = contentDescription,
    showBackground = selected,
    iconPadding = contentPadding,
    onLeadingClick = onClick,
)

/**
 * [GenericIcon] in the form the feed card's header calls it: the tint is a colour (a post type's
 * own), the background a colour resource.
 */
@Composable
fun GenericIcon(
    resourceId: Int,
    tintColor: Int,
    backgroundColor: Int,
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    padding: Dp,
) {
    Box(
        modifier = modifier.clip(shape ?: RoundedCornerShape(defaultCornerRadius()))
            .background(colorResource(backgroundColor)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(resourceId),
            contentDescription = null,
            modifier = Modifier.padding(padding).fillMaxSize(),
            tint = Color(tintColor)
        )
    }
}
