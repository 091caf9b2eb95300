/*
 * Draws a full-width banner from a BottomBannerModel: an optional leading icon, a title and
 * optional subtitle each clipped to one line, and a trailing icon. The whole column is a single
 * button-role click target with ripple feedback that calls bannerClicked. The TITLE and SUBTITLE
 * test tags let UI tests find the two texts.
 */
package app.ui.bottombanner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.welleno.android.core.ui.ColorRes
import app.ui.compose.GenericIcon
import app.ui.style.TypographyTokens
import app.ui.size.leadingIconSize
import app.ui.size.sixPadding
import app.ui.size.trailingIconSize
import app.ui.size.trailingIconSpacing

@Composable
fun BottomBanner(modifier: Modifier = Modifier, bannerModel: BottomBannerModel, bannerClicked: () -> Unit) {
  // remember keeps one interaction source across recompositions, so the ripple's press state is
  // not lost when the banner redraws.
  val interactionSource = remember { MutableInteractionSource() }
  Column(modifier = modifier
    .background(colorResource(id = bannerModel.backgroundColor))
    .clickable(
      interactionSource = interactionSource,
      indication = ripple(),
      role = Role.Button,
      onClick = bannerClicked)) {
    Row(Modifier.padding(sixPadding())) {
      // Without iconRes the leading icon is skipped. The spacer below is still added, so the text
      // always keeps a sixPadding gap from the edge.
      bannerModel.iconRes?.let {
        GenericIcon(
          modifier = Modifier.align(Alignment.CenterVertically).size(leadingIconSize()), iconRes = it,
          colorRes = bannerModel.iconTintRes)
      }
      Spacer(Modifier.width(sixPadding()))
      // weight(1f) gives the text column whatever width is left, so long text is ellipsized
      // instead of pushing the trailing icon off the row.
      Column(modifier = Modifier.align(Alignment.CenterVertically).weight(1f)) {
        Text(text = stringResource(id = bannerModel.textRes), modifier = Modifier.testTag("TITLE"),
             color = colorResource(id = bannerModel.textColorRes), overflow = TextOverflow.Ellipsis, maxLines = 1,
             style = TypographyTokens.headlineSmall)
        bannerModel.subtitle?.let {
          Text(text = it, modifier = Modifier.testTag("SUBTITLE"),
               color = colorResource(id = bannerModel.subtitleColor), overflow = TextOverflow.Ellipsis, maxLines = 1,
               style = TypographyTokens.bodyLarge)
        }
      }
      Spacer(Modifier.width(trailingIconSpacing()))
      // The trailing tint is fixed to ColorRes.colorOne whatever the model holds.
      Icon(painter = painterResource(id = bannerModel.iconRightRes), contentDescription = null,
           modifier = Modifier.align(Alignment.CenterVertically).size(trailingIconSize()),
           tint = colorResource(id = ColorRes.colorOne))
    }
  }
}
