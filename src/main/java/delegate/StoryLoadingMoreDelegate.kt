/*
 * Draws the placeholder story card shown while more stories load. It is a fixed-size card with
 * loading colors and an empty body, faded by loadingAlpha through a graphics layer.
 */
package delegate

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import resources.R
import extensions.cardCornerRadius
import extensions.loadingAlpha

@Composable
fun LoadingStoryCard(
    modifier: Modifier
) {
    // Read during composition and captured by the graphicsLayer block below.
    val alpha = loadingAlpha()

    // Width and height are chained after the caller's modifier. Caller padding therefore sits
    // outside the fixed card size, so an end halfPadding makes the total width story_card_width
    // plus that padding.
    Card(
        modifier = modifier
            .width(dimensionResource(R.dimen.story_card_width))
            .height(dimensionResource(R.dimen.story_card_height))
            .graphicsLayer {
                applyAlpha(alpha, this)
            },
        shape = RoundedCornerShape(CornerSize(cardCornerRadius())),
        colors = CardColors(
            containerColor = colorResource(R.color.story_loading_background),
            contentColor = colorResource(R.color.story_loading_content),
            disabledContentColor = colorResource(R.color.story_loading_background),
            disabledContainerColor = colorResource(R.color.story_loading_background)
        ),
        content = LoadingMoreComposables.cardPreviewContent
    )
}

/**
 * Sets the layer alpha: 0f hides the card and 1f draws it fully opaque.
 */
private fun applyAlpha(alpha: Float, scope: GraphicsLayerScope) {
    scope.alpha = alpha
}
