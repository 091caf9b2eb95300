/*
 * Renders a Material 3 button whose text comes from a ButtonLabel, either a string resource looked
 * up during composition or a literal string. The text's padding and style are both taken from the
 * UiConfig.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import extensions.defaultCornerRadius
import extensions.pxToDp

@Composable
fun ButtonCompose(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(defaultCornerRadius()),
    colors: ButtonColors,
    onClick: () -> Unit,
    label: ButtonLabel,
    config: UiConfig
) {
    // The shape defaults to a rounded rectangle with the default corner radius. The config's
    // padding is in pixels, so it is passed through pxToDp before use as the text padding.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        content = {
            val textModifier = Modifier.padding(pxToDp(config.getPaddingPx()))
            val resolved = when (label) {
                is ButtonLabel.Resource -> stringResource(label.resource)
                is ButtonLabel.TextLabel -> label.label
            }
            Text(
                text = resolved,
                modifier = textModifier,
                style = config.getTheme()
            )
        }
    )
}
