/*
 * Base activity result contract in which subclasses build the launch intent, while the result is
 * read back from the INTENT_RESULT extra.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

abstract class ActivityLaunchContract<Args : Parcelable, Result : Parcelable>(
    private val activityClass: Class<out Activity>,
) : ActivityResultContract<Args?, Result?>() {

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ) =
        if (resultCode == Activity.RESULT_OK) {
            // Any code other than RESULT_OK, a null intent or an absent extra yields null.
            intent?.getParcelableExtra<Parcelable>(INTENT_RESULT) as? Result
        } else {
            null
        }

    companion object {
        const val INTENT_RESULT = "contract.intent.result"
    }
}
