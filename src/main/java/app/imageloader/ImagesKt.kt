/*
 * Bridges Compose layout and Coil image loading. It clamps values to constraints, adds image
 * semantics for accessibility and merges per-state callbacks into one listener. It also builds
 * remembered ImageRequests whose size resolver depends on the ContentScale, and converts Compose
 * sizes, scales and constraints into Coil's types.
 */
package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.SizeResolver
import kotlin.math.roundToInt
import coil.size.Size as CoilSize

/**
 * Fixed 0 by 0 constraints, for which toCoilSizeOrNull returns null.
 */
val zeroConstraints = Constraints.fixed(0, 0)

/**
 * One shared resolver that asks Coil for the image's original size, used when no scaling applies.
 */
private val defaultSizeResolver = SizeResolver(CoilSize.ORIGINAL)

/**
 * Keeps the value inside the height bounds; for example, with min 0 and max 100, 150 becomes 100.
 */
fun Constraints.clampHeight(value: Float): Float {
    return value.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
}

fun Constraints.clampWidth(value: Float): Float {
    return value.coerceIn(minWidth.toFloat(), maxWidth.toFloat())
}

/**
 * A null description returns the modifier unchanged, adding no semantics; otherwise the node gets
 * the description and the Image role.
 */
fun Modifier.applyContentDescription(contentDescription: String?): Modifier {
    return if (contentDescription != null) {
        semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        this
    }
}

/**
 * Anything under half a pixel in either dimension counts as invisible, so 0.4 by 100 gives false.
 */
fun Size.hasVisibleSize(): Boolean = width >= 0.5 && height >= 0.5

/**
 * Combines the optional per-state callbacks into a single listener, or returns null when none is given.
 */
fun createListener(
    onLoading: ((ImagePainter.State.Loading) -> Unit)?,
    onSuccess: ((ImagePainter.State.Success) -> Unit)?,
    onError: ((ImagePainter.State.Error) -> Unit)?,
): ((ImagePainter.State) -> Unit)? {
    // When callbacks exist, the returned lambda never forwards Empty and drops any state whose
    // callback is null.
    return if (onLoading == null && onSuccess == null && onError == null) {
        null
    } else {
        { state ->
            when (state) {
                is ImagePainter.State.Loading -> onLoading?.invoke(state)
                is ImagePainter.State.Success -> onSuccess?.invoke(state)
                is ImagePainter.State.Error -> onError?.invoke(state)
                is ImagePainter.State.Empty -> {}
            }
        }
    }
}

@Composable
fun rememberImageRequest(data: Any?): ImageRequest {
    // A ready request is returned as is, without remembering; other data builds a request that is
    // rebuilt only when context or data changes.
    if (data is ImageRequest) return data
    val context = LocalContext.current
    return remember(context, data) {
        ImageRequest.Builder(context).data(data).build()
    }
}

@Suppress("ComposableNaming")
@Composable
fun rememberScaledImageRequest(data: Any?, scale: ContentScale): ImageRequest {
    // An ImageRequest that already has a size resolver is returned as-is.
    if (data is ImageRequest && data.defined.sizeResolver != null) return data
    // With ContentScale.None the image loads at its original size; every other scale uses a
    // LayoutSizeResolver kept across recompositions.
    val sizeResolver: SizeResolver = if (scale == ContentScale.None) {
        defaultSizeResolver
    } else {
        remember { LayoutSizeResolver() }
    }
    // An existing request without a resolver is copied with the chosen resolver, keyed on the
    // request and resolver.
    if (data is ImageRequest) {
        return remember(data, sizeResolver) {
            data.newBuilder().size(sizeResolver).build()
        }
    }
    val context = LocalContext.current
    return remember(context, data, sizeResolver) {
        ImageRequest.Builder(context).data(data).size(sizeResolver).build()
    }
}

/**
 * Rounds each side separately, so 10.5 by 3.4 becomes 11 by 3.
 */
fun Size.toRoundedIntSize(): IntSize = IntSize(width.roundToInt(), height.roundToInt())

fun ContentScale.toCoilScale(): Scale {
    // Only Fit and Inside map to FIT; all other scales, including Crop and None, map to FILL.
    return if (this == ContentScale.Fit || this == ContentScale.Inside) Scale.FIT else Scale.FILL
}

/**
 * A bounded axis uses its max and an unbounded one is Undefined, so max width 300 with unbounded
 * height gives Size(300, Undefined).
 */
fun Constraints.toCoilSizeOrNull(): CoilSize? {
    if (isZero) return null
    val width = if (hasBoundedWidth) Dimension(maxWidth) else Dimension.Undefined
    val height = if (hasBoundedHeight) Dimension(maxHeight) else Dimension.Undefined
    return CoilSize(width, height)
}
