package app.view

import android.app.Dialog
import app.base.HasFragment
import com.welleno.android.core.data.ConfigManager
import fragment.BaseFragment

/**
 * A helper that acts on a screen: the screen's fragment, the app's configuration (the links it
 * builds) and the dialogs it opens, which close with the screen.
 */
interface ScreenView : HasFragment {

    override val fragment: BaseFragment

    val configManager: ConfigManager

    fun registerDialog(dialog: Dialog)
}
