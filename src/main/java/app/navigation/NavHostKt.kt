/*
 * Builds NavHostController instances that carry the three navigators registered in
 * configureNavController. A Compose Saver keeps them across configuration changes and process
 * recreation. rememberNavController creates or restores the controller, then registers any extra
 * navigators the caller passes.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

fun createNavController(context: Context): NavHostController = configureNavController(context)

/**
 * Saving stores the Bundle returned by NavControllerSaver. Restoring builds a freshly configured
 * controller first, so its navigators are registered before restoreState reads the saved back
 * stack.
 */
private fun navControllerSaver(context: Context) = Saver<NavHostController, Any>(
        save = { NavControllerSaver(this, it) },
        restore = {
            createNavController(context).apply {
                restoreState(it as Bundle)
            }
        }
)

private fun configureNavController(context: Context) = NavHostController(context).apply {
    navigatorProvider.addNavigator(ValreLio(navigatorProvider))
    navigatorProvider.addNavigator(BuildConfigApplication())
    navigatorProvider.addNavigator(CommentRowBinder())
}

@Composable
fun currentBackStackEntryAsState(navController: NavController): State<NavBackStackEntry?> =
        navController.currentBackStackEntryFlow.collectAsState(initial = null)

@Composable
fun rememberNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // The navigators are the remember keys, so passing a different set discards the remembered
    // controller and creates a new one.
    val navController = rememberSaveable(*navigators, saver = navControllerSaver(context)) {
        createNavController(context)
    }

    // This runs on every composition, including after a restore, so the caller's navigators are
    // registered on both new and restored controllers.
    navigators.forEach { navController.navigatorProvider.addNavigator(it) }

    return navController
}
