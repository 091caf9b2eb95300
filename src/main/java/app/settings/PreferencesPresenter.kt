/*
 * Builds the settings preferences list and renders it to SettingsView. The list is rebuilt each
 * time a RefreshEvent passes through the relay given to attachEvents. Each refresh runs
 * buildPreferences, wraps the result or failure in a UiModel, switches to the main thread and
 * hands it to renderResult. setDarkMode saves the new mode and then emits a refresh so the row
 * label matches. attachEvents must run while a view is attached, and onDestroy drops both the
 * subscription and the relay.
 */
package app.settings

import androidx.appcompat.app.AppCompatDelegate
import app.R
import app.branding.BrandingColorizer
import app.list.items.GenericListItemModel
import app.relay.EventRelay
import app.util.AndroidVersion
import app.util.buildConfigApplication
import app.ui.base.BasePresenter
import app.ui.separator.SeparatorItem
import app.ui.state.UiModel
import com.welleno.android.core.data.BrandingComponentsManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PreferencesPresenter(
  private val dataManager: DataManager,
  private val appComponentManager: BrandingComponentsManager,
  private val brandingService: BrandingColorizer
) : BasePresenter<SettingsView>() {

  /**
   * Subscription to the composed refresh stream; replaced by each attachEvents and disposed in
   * onDestroy.
   */
  private var subscription: Disposable? = null
  /**
   * Relay that emitRefresh pushes into; it is null before attachEvents and after onDestroy, and
   * then emitRefresh does nothing.
   */
  private var eventsRelay: EventRelay<PreferencesEvent.RefreshEvent>? = null

  private fun addHeaderItem(
        items: MutableList<DiffItem>,
        isNotAuth: Boolean
  ): MutableList<DiffItem> {
    if (isNotAuth) {
      items.add(
        SeparatorItem(
          titleRes = R.string.settings_preferences
        )
      )
    }
    return items
  }

  private fun addCustomIconItem(items: MutableList<DiffItem>): MutableList<DiffItem> {
    val grantSettings = dataManager.isCustomAppIconsEnabled
    // A saved preference wins. When none is saved, the toggle starts off.
    val showAll = dataManager.customIconEnabled ?: false
    // The toggle row is added only when the data manager enables custom app icons; otherwise the
    // list is returned unchanged.
    if (grantSettings) {
      items += GenericListItemModel("CustomIcon")
        .setTitleString(
          dataManager.context.getString(
            R.string.browser_custom_icons_setting,
            dataManager.appName
          )
        )
        .setIcon(
          iconRes = R.mipmap.icon_hide_arrow_18
        )
        .setToggle(
          toggle = SettingsOption.CustomIcon,
          defaultState = showAll,
        )
    }
    return items
  }

  private fun addDarkModeItem(
        items: MutableList<DiffItem>,
        isNotAuth: Boolean
   ): MutableList<DiffItem> {
     // Label choice: FOLLOW_SYSTEM with atLeastQ() true shows the battery label, and
     // MODE_NIGHT_YES shows on. Everything else shows off, including FOLLOW_SYSTEM when atLeastQ()
     // is false.
     val savedTheme = dataManager.nightMode
     val isSdk28 = AndroidVersion.atLeastQ()
     if (isNotAuth) {
       items +=
         GenericListItemModel("DarkMode")
           .setTitleRes(R.string.settings_dark_theme)
           .setIcon(iconRes = R.drawable.icon_dark_mode_outline_24)
           .setRightLabelRes(
             rightLabelRes =
             if (savedTheme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && isSdk28) {
               R.string.settings_dark_on_battery
             } else {
               if (savedTheme == AppCompatDelegate.MODE_NIGHT_YES) {
                 R.string.settings_on
               } else {
                 R.string.settings_off
               }
             }
         )
         .setClick(SettingsOption.DarkMode)
     }
     return items
   }

  private fun addLanguageItem(items: MutableList<DiffItem>): MutableList<DiffItem> {
    items.add(
      GenericListItemModel("LanguageSettings")
        .setTitleRes(R.string.settings_language)
        .setIcon(iconRes = R.drawable.zendesk_chevron_globe_24)
        .setHasChevron(true)
        .setClick(SettingsOption.LanguageSettings)
    )
    return items
  }

  private fun addSectionHeaderItem(items: MutableList<DiffItem>): MutableList<DiffItem> {
    items.add(
      SeparatorItem(
        titleRes = R.string.settings_section_title
      )
    )
    return items
  }

  // form the sequence of the items
  private fun buildPreferences(): Flowable<PreferencesUiModel> {
    // Every helper below appends to this one list and returns it, so the innermost call adds
    // first: header, dark mode, custom icon, section header, language. A production build with
    // custom icons disabled gets only the section header and the language row.
    val sequence = mutableListOf<DiffItem>()

    val isNotAuth = !dataManager.context.buildConfigApplication.isProductionBuild

    addLanguageItem(
        addSectionHeaderItem(
          addCustomIconItem(
            addDarkModeItem(
              addHeaderItem(sequence, isNotAuth),
              isNotAuth
            )
          )
        )
    )

    return Flowable.just(
      PreferencesUiModel(
        pageTitle = R.string.settings_page_title,
        items = sequence
      )
    )
  }

  private fun composeEvents(events: Flowable<PreferencesEvent.RefreshEvent>):
        Flowable<UiModel<PreferencesUiModel>> {
    return events.compose(eventsTransformer())
  }

  private fun eventsTransformer():
        FlowableTransformer<PreferencesEvent.RefreshEvent, UiModel<PreferencesUiModel>> {
    // flatMap builds a fresh list for every RefreshEvent, and observeOn delivers the results on
    // the main thread before renderResult touches the view.
    return FlowableTransformer { events ->
      events
        .flatMap { event -> loadPreferences(event) }
        .observeOn(AndroidSchedulers.mainThread())
    }
  }

  /**
   * The event carries nothing and is ignored. onErrorReturn on this inner flowable turns a failure
   * into an error model, so the outer event stream keeps running.
   */
  private fun loadPreferences(
    @Suppress("UNUSED_PARAMETER") event: PreferencesEvent.RefreshEvent
  ): Flowable<UiModel<PreferencesUiModel>> =
    buildPreferences()
      .map { events -> toSuccessResult(events) }
      .onErrorReturn { throwable -> toErrorResult(throwable) }

  private fun toSuccessResult(events: PreferencesUiModel): UiModel<PreferencesUiModel> {
    return UiModel.success(events)
  }

  private fun toErrorResult(error: Throwable): UiModel<PreferencesUiModel> {
    return UiModel.error(error)
  }

  private fun createEventConsumer(): Consumer<UiModel<PreferencesUiModel>> {
    return Consumer { result -> renderResult(result) }
  }

  private fun renderResult(result: UiModel<PreferencesUiModel>) {
    val error = result.errorCause
    // An error cause takes precedence; without one, items are shown only when non-null.
    if (error != null) {
      view?.showError(error)
    } else {
      result.items?.let {
        view?.showSettings(it)
      }
    }
  }

  private fun emitRefresh() {
    eventsRelay?.accept(PreferencesEvent.RefreshEvent)
  }

  fun setDarkMode(darkModeOnBattery: Boolean?) {
    val mode = when (darkModeOnBattery) {
      true -> AppCompatDelegate.MODE_NIGHT_YES
      false -> AppCompatDelegate.MODE_NIGHT_NO
      else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
    AppCompatDelegate.setDefaultNightMode(mode)
    view?.showMessage(mode)
    // Saved before the refresh below because addDarkModeItem reads nightMode to pick the row's
    // label.
    dataManager.nightMode = mode
    // updateTheme gets true for both true and null, and false only for false.
    brandingService.updateTheme(darkModeOnBattery != false)
    emitRefresh()
  }

  fun attachEvents(eventsRelays: EventRelay<PreferencesEvent.RefreshEvent>) {
    // Without an attached view, nothing is subscribed and the relay is not stored; otherwise any
    // earlier subscription is disposed so only one consumer remains.
    if (!isViewAttached()) return

    subscription?.dispose()

    subscription = composeEvents(eventsRelays.toFlowable(BackpressureStrategy.BUFFER))
      .subscribe(createEventConsumer())

    // The relay is stored after subscribing, so the refresh emitted next goes to a live
    // subscription.
    eventsRelay = eventsRelays

    emitRefresh()
  }

  fun setNotificationsEnabled(enabled: Boolean) {
    // Saved first, so the next rebuild uses it as the CustomIcon toggle's default; no refresh is
    // emitted here.
    dataManager.customIconEnabled = enabled
    when (enabled) {
      true -> appComponentManager.applyBrandedComponents(dataManager.currentOrganisationId)
      false -> appComponentManager.useDefaultComponents()
    }
  }

  override fun onDestroy() {
    // After this, emitRefresh is a no-op, so a later setDarkMode still saves the mode but rebuilds
    // nothing.
    subscription?.dispose()
    subscription = null
    eventsRelay = null
    super.onDestroy()
  }
}
