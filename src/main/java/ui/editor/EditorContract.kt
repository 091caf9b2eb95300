package ui.editor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import editor.settings.PesdkSettingsModel
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.EditorActivity
import ly.img.android.pesdk.ui.activity.f_2
import sdk.Product

/**
 * An [ActivityResultContract] for launching a [EditorActivity] and retrieving an
 * [EditorSDKResult].
 *
 * You can customize the activity to launch by passing a class literal to the constructor of
 * [EditorContract]. Otherwise the editor's default activity is launched.
 */
class EditorContract(
    private val editorActivity: Class<out EditorActivity>? = null,
) : ActivityResultContract<SettingsList, EditorSDKResult>() {
    /**
     * Creates the intent for the editor activity and stores the provided [SettingsList] in it.
     */
    override fun createIntent(
        context: Context,
        input: SettingsList,
    ): Intent =
        Intent(context, (editorActivity ?: f_2.i)).apply {
            // Puts the input settings list into the intent before launch.
            f_2(this).i(input)
        }

    /**
     * Extracts the [EditorSDKResult] from the returned intent. Without an intent the result is
     * canceled by the system.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): EditorSDKResult {
        // A missing intent still yields a non-null result. It is marked canceled by the system and
        // tagged with the PESDK product and a settings model.
        if (intent == null) {
          val data = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED_BY_SYSTEM)
          data.d(Product.PESDK)
          data.f(PesdkSettingsModel(false))
          return data.build()
        }
        // When an intent is present, the result is read from it whatever resultCode says.
        return EditorSDKResult(intent)
    }
}
