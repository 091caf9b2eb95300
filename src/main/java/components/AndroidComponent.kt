/*
 * Wraps a ComponentName so its enabled state can be read and changed through Context helpers.
 */
package components

import android.content.ComponentName
import android.content.Context
import app.util.isComponentEnabled
import app.util.setComponentEnabled

data class AndroidComponent(
    private val name: ComponentName
) {
    fun isEnabled(context: Context) = context.isComponentEnabled(name)
    fun setEnabled(context: Context, enabled: Boolean) = context.setComponentEnabled(name, enabled)
}
