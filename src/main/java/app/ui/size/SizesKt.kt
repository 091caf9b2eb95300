/*
 * Composable getters for the core UI dimension resources. Each reads its resource through the
 * current composition, so it can only be called from composable code.
 */
package app.ui.size

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.welleno.android.core.ui.R

@Composable
fun sixPadding() = dimensionResource(id = R.dimen.six_padding)

@Composable
fun leadingIconSize() = dimensionResource(id = R.dimen.leading_icon_size)

@Composable
fun trailingIconSize() = dimensionResource(id = R.dimen.trailing_icon_size)

@Composable
fun trailingIconSpacing() = dimensionResource(id = R.dimen.trailing_icon_spacing)
