// Stand-in for androidx.compose.ui.platform's ComposeView: a plain FrameLayout holder that stores its content lambda; Compose cannot render on Android here, so the content is kept, never drawn.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The latest content given to setContent, or null before that and after disposal. */
    var content: (@Composable () -> Unit)? = null
        private set

    private var uninstallStrategy: (() -> Unit)? = null

    /** Replaces any earlier content, as a new composition would. */
    fun setContent(content: @Composable () -> Unit) {
        this.content = content
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        uninstallStrategy?.invoke()
        uninstallStrategy = strategy.installFor(this) { content = null }
    }
}
