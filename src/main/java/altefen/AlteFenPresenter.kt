package altefen

import app.ui.presenter.AccountBasePresenter
import presenter.AccountView
import com.welleno.android.core.data.DataManager

/**
 * Adds no behaviour; it is the concrete type that AlteFenView injects.
 */
class AlteFenPresenter(
    dataManager: DataManager
) : AccountBasePresenter<AccountView>(dataManager)
