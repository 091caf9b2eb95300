package account.delete

/** The delete account screen as its presenter sees it: it renders the rows it is given. */
interface DeferredLoginPresenter {
    fun render(uiModel: AccountUiModel)
}
