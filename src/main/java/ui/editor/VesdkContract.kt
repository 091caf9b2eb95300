/*
 * Activity result contract that launches an editor activity with a SettingsList and turns the
 * returned intent into an EditorSDKResult.
 */
package ui.editor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import editor.settings.VesdkSettingsModel
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.EditorActivity
import ly.img.android.pesdk.ui.activity.g_2
import sdk.Product

class VesdkContract(
    private val editorActivity: Class<out EditorActivity>? = null,
) : ActivityResultContract<SettingsList, EditorSDKResult>() {
    override fun createIntent(
        context: Context,
        input: SettingsList,
    ): Intent =
        Intent(context, (editorActivity ?: g_2.g)).apply {
            g_2(this).i(input)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): EditorSDKResult {
        // With no intent, the builder creates a result canceled by the system and is passed
        // Product.VESDK and a VesdkSettingsModel(false); resultCode is never read in either
        // branch.
        if (intent == null) {
          val data = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED_BY_SYSTEM)
          data.d(Product.VESDK)
          data.f(VesdkSettingsModel(false))
          return data.build()
        }
        return EditorSDKResult(intent)
    }
}
