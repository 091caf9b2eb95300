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

/**
 * Text padding comes from style in pixels and is converted to dp. The shape defaults to rounded
 * corners of the default radius.
 */
@Composable
fun ButtonCompose(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(defaultCornerRadius()),
    colors: ButtonColors,
    onClick: () -> Unit,
    text: ButtonLabel,
    style: UiConfig
) {
    // The label is resolved inside content because stringResource must be called from a composable
    // scope.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        content = {
            val textModifier = Modifier.padding(pxToDp(style.getPaddingPx()))
            val resolved = when (text) {
                is ButtonLabel.Resource -> stringResource(text.resource)
                is ButtonLabel.Text -> text.text
            }
            Text(
                text = resolved,
                modifier = textModifier,
                style = style.getTheme()
            )
        }
    )
}
