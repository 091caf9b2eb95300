package app.navigation

import android.os.Bundle
import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavHostController

/**
 * Save function of the [NavHostController] saver: stores the controller's state in a [Bundle].
 */
object NavControllerSaver : (SaverScope, NavHostController) -> Bundle? {
    /**
     * The SaverScope argument is not used; the Bundle comes straight from saveState.
     */
    override fun invoke(controller: SaverScope, saverModel: NavHostController): Bundle? {
        return saverModel.saveState()
    }
}
