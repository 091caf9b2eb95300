// Stand-in for androidx.compose.ui.platform's ViewCompositionStrategy: says when a ComposeView drops its content.
package androidx.compose.ui.platform

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * installFor hooks the strategy to a view and returns a function that unhooks it again; dispose
 * is what the view runs to drop its content.
 */
fun interface ViewCompositionStrategy {
    fun installFor(view: View, dispose: () -> Unit): () -> Unit

    /**
     * Drops the content when the lifecycle owning the view is destroyed. The owner is the first
     * LifecycleOwner found along the view's context chain (the hosting activity).
     */
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy {
        override fun installFor(view: View, dispose: () -> Unit): () -> Unit {
            val lifecycle = ownerOf(view.context)?.lifecycle ?: return {}
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dispose()
            }
            lifecycle.addObserver(observer)
            return { lifecycle.removeObserver(observer) }
        }

        private fun ownerOf(context: Context?): LifecycleOwner? = when (context) {
            is LifecycleOwner -> context
            is ContextWrapper -> ownerOf(context.baseContext)
            else -> null
        }
    }
}
