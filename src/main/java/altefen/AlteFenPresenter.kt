package altefen

import app.ui.presenter.AccountBasePresenter
import presenter.AccountView
import com.welleno.android.core.data.DataRepository

/**
 * Adds no behaviour; it is the concrete type that AlteFenView injects.
 */
class AlteFenPresenter(
    dataManager: DataRepository
) : AccountBasePresenter<AccountView>(dataManager)
