package app.ui.context

import android.content.Context

/**
 * A view whose helpers need the context it is shown in.
 */
interface ContextHolder {
    fun viewContext(): Context
}
