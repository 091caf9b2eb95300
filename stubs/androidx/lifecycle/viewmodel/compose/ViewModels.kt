// Stand-in for androidx.lifecycle's viewmodel-compose: viewModel() gets the view model of its class (and key, if given) from the owner the composition provides.
package androidx.lifecycle.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

object LocalViewModelStoreOwner {
    private val local = compositionLocalOf<ViewModelStoreOwner?> { null }

    /**
     * Returns only an owner provided to the composition, or null; the library's getter falls back
     * to the owner of the view tree.
     */
    val current: ViewModelStoreOwner?
        @Composable get() = local.current

    infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> =
        local provides viewModelStoreOwner
}

@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner" },
    key: String? = null,
): VM = ViewModelProvider(viewModelStoreOwner).let { if (key != null) it.get(key, modelClass.java) else it.get(modelClass.java) }

@Composable
inline fun <reified VM : ViewModel> viewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner" },
    key: String? = null,
): VM = viewModel(VM::class, viewModelStoreOwner, key)
