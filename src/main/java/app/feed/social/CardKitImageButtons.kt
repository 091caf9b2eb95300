/*
 * Renders a grid of image buttons for a card section. CardKitImageButtons picks one tile height
 * for the whole grid from the button count, splits the list into rows, and draws each row with
 * CardKitImageButton, adding ItemsSpacer padding to some later rows. Each tile shows a remotely
 * loaded attachment in a hosted Android image view, plus an optional caption. Tapping either part
 * passes the button's client action, wrapped in FileSizes, to the single callback handed down from
 * the top. Content descriptions are numbered in the order the tiles are drawn, running across
 * rows.
 */
package app.feed.social

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.di.ColorRes
import app.di.DimenIds
import app.di.ResourceIds3
import app.ui.style.TypographyTokens
import com.welleno.android.core.data.model.remote.feed.sections.CardSection.ImageButtons
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import extensions.defaultRadius
import extensions.halfPadding

/**
 * Takes weight 1 in its row, so tiles share the width evenly with each other and with any
 * ItemsSpacer. The card height comes from buttonHeightRes, so every tile in one grid gets the same
 * height whatever the image size.
 */
@Composable
fun RowScope.CardKitImageButton(modifier: Modifier = Modifier,
                               imageButton: ImageButtons.ImageButton,
                               buttonHeightRes: Int,
                               onClickImageButton: (FileSizes) -> Unit) {
    Column(modifier = modifier.weight(1f)) {
        Card(
            modifier = Modifier
                .fillMaxWidth().height(height = dimensionResource(id = buttonHeightRes)),
            shape = RoundedCornerShape(defaultRadius()),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = ColorRes.cardBackground),
                contentColor = colorResource(id = ColorRes.cardContent),
                disabledContainerColor = colorResource(id = ColorRes.cardBackground),
                disabledContentColor = colorResource(id = ColorRes.cardBackground),
            ),
            border = BorderStroke(
                width = dimensionResource(id = DimenIds.cardBorderWidth),
                color = colorResource(
                    id = ColorRes.cardBorder
                )
            )) {
            // The image view is built once by factory. Update reloads the attachment at the large
            // size when the tile recomposes, and onReset clears the view when Compose reuses the
            // node for another item.
            AndroidView(
                factory = { context ->
                    BlinkImageViewImpl(context = context)
                },
                modifier = Modifier.fillMaxSize().clickable {
                    // A missing clientAction is sent as an empty string instead of skipping the
                    // callback, so every tap on the image reaches onClickImageButton.
                    onClickImageButton(
                        FileSizes(imageButton.clientAction ?: "")
                    )
                },
                onReset = {
                    it.reset()
                },
                update = {
                    it.imageRequest().withDefaultOptions().withDefaultPlaceholder()
                        .loadAttachment(imageButton.attachmentId,
                            ImageSize.LARGE)
                })
        }

        imageButton.label?.let {
            // A null or empty label draws no caption, which leaves only the card in the column.
            if (it.isNotEmpty()) {
                Text(modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = halfPadding()).clickable {
                        // The caption repeats the card's click handling, so tapping either part
                        // triggers the same action.
                        onClickImageButton(
                            FileSizes(imageButton.clientAction ?: "")
                        )
                    },
                    text = it.toString(),
                    color = colorResource(id = ColorRes.cardContent),
                    textAlign = TextAlign.Center,
                    style = TypographyTokens.labelLargeEmphasized)
            }
        }
    }
}

@Composable
fun CardKitImageButtons(modifier: Modifier = Modifier,
                        imageButtons: ImageButtons,
                        onClickImageButton: (FileSizes) -> Unit) {
    // A null button list is treated as empty, which produces no rows and selects the up-to-three
    // height.
    val buttonList = imageButtons.buttons ?: listOf()
    val columnBS = getButtonSpacing(buttons = buttonList)

    Column(modifier = modifier.fillMaxWidth().padding(halfPadding())) {
        // Running 1-based position across all rows. With 5 buttons, the second row's tiles are
        // numbered 4 and 5, not 1 and 2.
        var index = 1

        chunkButtons(buttonList).mapIndexed { rIndex, rBs ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = halfPadding()),
                horizontalArrangement = Arrangement.spacedBy(halfPadding()),
            ) {
                // Spacers go on both sides so a short row is centred. Each has weight 0.5, so with
                // two weight-1 tiles the row totals 3 weights, like a full three-tile row.
                ItemsSpacer(rIndex, buttonList.size, rBs.size)

                rBs.map {
                    val buttonDescription = getContentDescription(
                        index,
                        it)
                    CardKitImageButton(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                // Applied to the tile's outer column. With mergeDescendants false,
                                // the card and caption keep their own semantics nodes.
                                contentDescription = buttonDescription
                            },
                        imageButton = it,
                        buttonHeightRes = columnBS,
                        onClickImageButton = onClickImageButton)
                    // Incremented after each tile so the next getContentDescription call gets the
                    // following number.
                    index++
                }
                ItemsSpacer(rIndex, buttonList.size, rBs.size)
            }
        }
    }
}

// Centres a two-button row that follows a fuller first row.
@Composable
private fun RowScope.ItemsSpacer(rIndex: Int,
                                 totalButtons: Int,
                                 rowButtonsSize: Int) {
    // With 5 buttons the rows are [3, 2], so the second row is padded. With 4 buttons the rows are
    // [2, 2] and stay unpadded. With 7 buttons the rows are [3, 3, 1], and the lone tile fills its
    // row. With 2 buttons there is only row 0, so no spacer is added.
    if (rIndex > 0 && rowButtonsSize == 2 && totalButtons != 4) {
        Spacer(modifier = Modifier.weight(0.5f))
    }
}

@Composable
private fun getContentDescription(buttonIndex: Int, button: ImageButtons.ImageButton): String {
    // Formats the string resource with the 1-based position and the label, using an empty string
    // when the label is null.
    return stringResource(id = ResourceIds3.imageButtonContentDescription,
        buttonIndex,
        button.label?.toString()
            ?: "")
}

// Four buttons form a 2x2 grid; otherwise rows hold up to three buttons.
private fun chunkButtons(buttonList: List<ImageButtons.ImageButton>): List<List<ImageButtons.ImageButton>> {
    val size = if (buttonList.size == 4) {
        2
    } else {
        3
    }
    // chunked puts any remainder in a shorter last row. For example, 8 buttons give rows of 3, 3
    // and 2.
    return buttonList.chunked(size)
}

/**
 * Returns a dimension resource id, not a pixel value. More than five buttons use the six-or-more
 * height, four or five use the four-or-five height, and zero to three use the up-to-three height.
 */
private fun getButtonSpacing(buttons: List<ImageButtons.ImageButton>): Int {
    return if (buttons.size > 5) {
        DimenIds.imageButtonHeightSixOrMore
    } else if (buttons.size > 3) {
        DimenIds.imageButtonHeightFourOrFive
    } else {
        DimenIds.imageButtonHeightUpToThree
    }
}
