/*
 * Returns the view model stored under a key, or creates one through the factory and stores it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import keys.ViewModelKeys
import reflection.ModelClass

public class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: Extras,
) {

    public fun <T : ViewModel> getViewModel(
        modelClass: ModelClass<T>,
        key: String = ViewModelKeys.keyFor(modelClass),
    ): T {
        val viewModel = store[key]
        // isInstance is false for null and for another class under the same key; either way, a new
        // model replaces that entry.
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // The key is added to a copy of extras under DEFAULT_KEY, so the factory can read it
        // without changing the shared extras.
        val viewModelExtras = MutableExtras(extras).apply {
            set(ViewModelKeys.DEFAULT_KEY, key)
        }
        val newViewModel: T = create(factory, modelClass, viewModelExtras)
        store.put(key, newViewModel)
        return newViewModel
    }
}
