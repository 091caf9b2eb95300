package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import mapping.toJavaClass
import reflection.ModelClass

/**
 * Creates the [ViewModel] with [factory], falling back to the overloads taking a Java class
 * when the factory does not implement the newer ones.
 */
internal fun <VM : ViewModel> create(
    factory: ViewModelProvider.Factory,
    modelClass: ModelClass<VM>,
    extras: Extras,
): VM = try {
    factory.create(modelClass, extras)
} catch (error: AbstractMethodError) {
    try {
        factory.create(modelClass.toJavaClass(), extras)
    } catch (fallbackError: AbstractMethodError) {
        factory.create(modelClass.toJavaClass())
    }
}
