/*
 * Holds the editor's mode, chosen reason and initial text, turns them into ReportEditor models for
 * the attached view, and runs the report request. setMode or start must come before render or
 * submitReport, since both log and return when mode is null. A submission renders a loading state
 * and calls the DataManager endpoint chosen by mode. On the main thread it then either notifies
 * the view or logs the error and renders the non-loading state again. One Disposable tracks the
 * request, so a new submission or detachView cancels the previous one.
 */
package app.report2

import timber.log.Timber
import app.branding.BrandingColorizer
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.report.ReportReason
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

class ReportEditorPresenter constructor(
  private val dataManager: DataManager,
  private val rxEventBus: EventBus,
  private val brandingService: BrandingColorizer
) : BasePresenter<ReportEditorView>() {

  private var mode: ReportMode? = null
  private var text: String? = null
  private var reason: ReportReason? = null
  private var disposable: Disposable? = null

  /**
   * Loading and enabled are always opposite, so a model built while isLoading is true is disabled.
   */
  private fun buildState(mode: ReportMode, isLoading: Boolean): ReportEditor = ReportEditor.create(mode, reason, text, isLoading, !isLoading)

  private fun logError(it: Throwable) {
    Timber.Forest.e(it, "Error reporting comment")
  }

  /**
   * Any emission counts as success; the resource content is not inspected.
   */
  private fun onReportSuccess(resource: ApiResource<Any>) {
    view?.onReportSubmitted()
  }

  fun setMode(newMode: ReportMode) {
    mode = newMode
  }

  fun setReason(newReason: ReportReason) {
    reason = newReason
  }

  fun render(isLoading: Boolean) {
    val mode = mode
    if (mode == null) {
      Timber.Forest.d("Mode null, developer issue")
      return
    }

    view?.renderState(buildState(mode, isLoading))
  }

  override fun detachView() {
    disposable?.dispose()
    super.detachView()
  }

  fun start(text: String?, mode: ReportMode) {
    mode.also { this.mode = it }
    this.text = text
    render(false)
  }

  fun getMode(): ReportMode? = mode

  fun getReason(): ReportReason? = reason

  fun submitReport(reportId: String, reason: ReportReason, text: String?) {
    val mode = mode
    if (mode == null) {
      Timber.Forest.e("Mode null")
      return
    }

    disposable?.dispose()

    render(true)
    // Comment posts through reportMessage; FeedEvent and Story share reportEvent.
    disposable = when (mode) {
      ReportMode.Comment -> dataManager.reportMessage(reportId, reason, text)
      ReportMode.FeedEvent, ReportMode.Story -> dataManager.reportEvent(reportId, reason, text)
    }.observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          logError(it)
          render(false)
        },
        onNext = ::onReportSuccess
      )
  }
}
