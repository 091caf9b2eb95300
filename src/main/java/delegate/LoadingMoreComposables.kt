/*
 * Holds the shared composable lambdas for the loading placeholder: the padded loading card and the
 * empty body drawn inside it.
 */
package delegate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import extensions.halfPadding

internal object LoadingMoreComposables {

    /**
     * The card gets end padding only, the same spacing the story delegates give their cards.
     */
    val loadingMoreContent: @Composable () -> Unit = {
        LoadingStoryCard(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = halfPadding(),
                bottom = 0.dp
            )
        )
    }

    val cardPreviewContent: @Composable ColumnScope.() -> Unit = {}
}
