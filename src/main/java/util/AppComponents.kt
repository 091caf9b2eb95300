package util

import android.content.Context
import com.welleno.android.BlinkApplication

/**
 * What the running app knows of the signed-in account, as the screens show it.
 */
class AppComponents private constructor(private val application: BlinkApplication) {

    /** The signed-in account as the user knows it: its name at its organisation. */
    fun accountLabel(): String = application.c.getAccountState().let { "${it.accountName} (${it.organisationName})" }

    companion object {
        fun from(context: Context) = AppComponents(context.applicationContext as BlinkApplication)
    }
}
