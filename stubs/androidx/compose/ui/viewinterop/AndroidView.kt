// Stand-in for androidx.compose.ui.viewinterop's AndroidView: creates, updates and releases the Android view, which is not attached to any window here.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * The view is made once per call site by factory; update runs after every composition and
 * onRelease when the call leaves the composition. The modifier sizes an empty slot, as no Android
 * view can be drawn into the Compose canvas. There is no view pool, so onReset is never called.
 */
@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    onReset: ((T) -> Unit)? = null,
    onRelease: (T) -> Unit = {},
    update: (T) -> Unit = {}
) {
    val context = LocalContext.current
    val view = remember(context) { factory(context) }
    SideEffect { update(view) }
    DisposableEffect(view) {
        onDispose { onRelease(view) }
    }
    Box(modifier)
}
