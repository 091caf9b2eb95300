/*
 * Draws a tinted icon inside a clipped box that can carry a translucent background and act as a
 * button. The caller's modifier is clipped first and the background is drawn inside that clip.
 * When a click handler is given, it is attached both around the box and on the icon itself.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import com.welleno.android.core.ui.UiResourceIdsOne
import extensions.defaultCornerRadius
import extensions.smallIconSizeNoPadding
import app.util.getColorCompat
import app.util.getFloatValue
import app.util.withAlpha

/**
 * The same colorRes tints the icon at full opacity and, when backgroundColor is null, the
 * background at the resource alpha. backgroundColor goes straight to Color, so it is read as a
 * packed ARGB int.
 */
@Composable
fun GenericIcon(
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    iconRes: Int,
    colorRes: Int,
    backgroundColor: Int? = null,
    contentDescription: String? = null,
    showBackground: Boolean = true,
    iconPadding: Dp = smallIconSizeNoPadding(),
    onLeadingClick: (() -> Unit)? = null,
    enabled: Boolean = true
) {
    // Clipping before the background keeps the background inside the rounded corners.
    val base = modifier.clip(shape ?: RoundedCornerShape(defaultCornerRadius()))

    // Without an explicit background colour, the tint colour is used at the configured alpha
    val withBg = if (showBackground) {
        val res = LocalContext.current.resources
        val alpha = res.getFloatValue(UiResourceIdsOne.iconBackgroundAlpha)
        base.background(
            Color(backgroundColor ?: LocalContext.current.getColorCompat(colorRes).withAlpha(alpha))
        )
    } else base

    // This clickable is prepended, so it sits outside the caller's modifier, clip and background.
    // It shows no indication, leaving the ripple to the icon's clickable. With a null handler, no
    // click or Role.Button semantics are added.
    val withClick = if (onLeadingClick != null) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            role = Role.Button,
            onClick = { onLeadingClick() }
        ).then(withBg)
    } else withBg

    Box(modifier = withClick, contentAlignment = Alignment.Center) {
        var iconModifier = Modifier.padding(iconPadding).fillMaxSize()
        // Placing clickable before padding makes the ripple and touch area span the padded box,
        // not just the glyph. Both clickables call the same handler and obey enabled.
        if (onLeadingClick != null) {
            iconModifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = enabled,
                role = Role.Button,
                onClick = { onLeadingClick() }
            ).then(iconModifier)
        }

        // tint recolours the drawable with colorRes.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = iconModifier,
            tint = colorResource(colorRes)
        )
    }
}
