package extensions

import android.content.Context

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.welleno.android.core.ui.UiResourceIdsOne

/**
 * getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at least 1px, e.g.
 * 0.25dp at density 1 gives 0.25px, which becomes 1.
 */
fun Context.dimensionPixelSize(@DimenRes id: Int) = resources.getDimensionPixelSize(id)

/** The height of the main screen's bottom navigation, which screens over the tabs keep clear of. */
fun Context.getBottomNavigationHeight() = dimensionPixelSize(core.R.dimen.bottom_navigation_height)

@Composable
fun eighthPadding() = dimensionResource(id = UiResourceIdsOne.eighth_padding)

/**
 * The Px readers need only a Context, so View code outside composition can use them.
 */
fun Context.eighthPaddingPx() = dimensionPixelSize(UiResourceIdsOne.eighth_padding)

@Composable
fun quarterPadding() = dimensionResource(id = UiResourceIdsOne.quarter_padding)

fun Context.quarterPaddingPx() = dimensionPixelSize(UiResourceIdsOne.quarter_padding)

@Composable
fun smallestRadius() = dimensionResource(id = UiResourceIdsOne.smallest_radius)

fun Context.threeEighthsPaddingPx() = dimensionPixelSize(UiResourceIdsOne.three_eighths_padding)

@Composable
fun halfPadding() = dimensionResource(id = UiResourceIdsOne.half_padding)

fun Context.halfPaddingPx() = dimensionPixelSize(UiResourceIdsOne.half_padding)

/**
 * The value is rounded to whole pixels first, then widened to Float for APIs that take Float
 * sizes.
 */
fun Context.fixedPaddingPx() = dimensionPixelSize(UiResourceIdsOne.fixed_padding).toFloat()

@Composable
fun threeSixteenthsPadding() = dimensionResource(id = UiResourceIdsOne.three_sixteenths_padding)

@Composable
fun zeroDp() = dimensionResource(id = UiResourceIdsOne.zero_dp)

fun Context.zeroDpPx() = dimensionPixelSize(UiResourceIdsOne.zero_dp)

@Composable
fun sixPadding() = dimensionResource(id = UiResourceIdsOne.six_padding)

fun Context.sixPaddingPx() = dimensionPixelSize(UiResourceIdsOne.six_padding)

fun Context.threeQuarterPaddingPx() = dimensionPixelSize(UiResourceIdsOne.three_quarter_padding)

@Composable
fun threeQuarterPadding() = dimensionResource(id = UiResourceIdsOne.three_quarter_padding)

fun Context.smallerIconSizePx() = dimensionPixelSize(UiResourceIdsOne.smaller_icon_size)

@Composable
fun smallerIconSize() = dimensionResource(UiResourceIdsOne.smaller_icon_size)

/**
 * Reads small_icon, a different resource id from the small_icon_size read by smallIconSize.
 */
fun Context.smallIconPx() = dimensionPixelSize(UiResourceIdsOne.small_icon).toFloat()

@Composable
fun smallIconSize() = dimensionResource(UiResourceIdsOne.small_icon_size)

@Composable
fun smallIconSizeNoPadding() = dimensionResource(UiResourceIdsOne.small_icon_size_no_padding)

/**
 * Returns whatever min_clickable_area holds as a Dp; nothing here enforces it as a touch-target
 * floor.
 */
@Composable
fun minClickableArea() = dimensionResource(UiResourceIdsOne.min_clickable_area)

@Composable
fun defaultPadding() = dimensionResource(UiResourceIdsOne.default_padding)

fun Context.defaultPaddingPx() = dimensionPixelSize(UiResourceIdsOne.default_padding)

@Composable
fun defaultRadius() = dimensionResource(UiResourceIdsOne.default_radius)

/**
 * Like the other Float Px readers built on dimensionPixelSize, this keeps the rounding, so the
 * Float has no fraction.
 */
fun Context.defaultRadiusPx() = dimensionPixelSize(UiResourceIdsOne.default_radius).toFloat()

@Composable
fun defaultElevation() = dimensionResource(UiResourceIdsOne.default_elevation)

fun Context.defaultElevationPx() = dimensionPixelSize(UiResourceIdsOne.default_elevation).toFloat()

@Composable
fun oneDp() = dimensionResource(id = UiResourceIdsOne.one_dp)

@Composable
fun largeRadius() = dimensionResource(UiResourceIdsOne.large_radius)

fun Context.largeRadiusPx() = dimensionPixelSize(UiResourceIdsOne.large_radius).toFloat()

/**
 * getDimension keeps the fraction, e.g. 41dp at density 2.625 gives 107.625, where the pixel-size
 * readers would round to 108.
 */
fun Context.largeAvatarPx() = resources.getDimension(UiResourceIdsOne.large_avatar)

fun Context.largeIconPx() = resources.getDimension(UiResourceIdsOne.large_icon)

fun Context.minimumIconPx() = resources.getDimension(UiResourceIdsOne.minimum_icon)

/**
 * Rounded to an Int, then widened to Float, unlike largeIconPx and minimumIconPx, which keep the
 * fraction.
 */
fun Context.standardIconPx() = dimensionPixelSize(UiResourceIdsOne.standard_icon).toFloat()

@Composable
fun standardAvatarSize() = dimensionResource(UiResourceIdsOne.standard_avatar_size)

@Composable
fun standardAvatarSizeNoPadding() = dimensionResource(UiResourceIdsOne.standard_avatar_size_no_padding)

@Composable
fun smallAvatarSize() = dimensionResource(UiResourceIdsOne.small_avatar_size)

/**
 * Reads small_avatar, not the small_avatar_size resource behind smallAvatarSize.
 */
fun Context.smallAvatarSizePx() = dimensionPixelSize(UiResourceIdsOne.small_avatar)

@Composable
fun halfElevation() = dimensionResource(UiResourceIdsOne.half_elevation)

fun Context.mediumRadiusPx() = dimensionPixelSize(UiResourceIdsOne.medium_radius).toFloat()

/**
 * A fixed 28dp taken from no resource, so resource qualifiers never change it.
 */
@Composable
fun icon28() = 28.dp
