/*
 * Turns tone clicks into assist requests and pushes editor models to a ToneListener view.
 * subscribe2 links the fragment's relay to fetchAssist, whose results flow through deliverResult
 * into onUpdate. After a success that carries a next mode, they also reach onLoaded. The public
 * mode field is shared state: the fragment sets it, and both the request and the editor built in
 * buildModel depend on it. bindView must be called before subscribe2, and unbind disposes the
 * subscription.
 */
package app.tone

import com.jakewharton.rxrelay2.PublishRelay
import app.branding.BrandingColorizer
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.remote.assist.AssistResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import org.reactivestreams.Publisher

class AssistEditorPresenter @Inject constructor(
    private val dataManager: DataManager,
    private val rxEventBus: EventBus,
    private val brandingService: BrandingColorizer
) : BasePresenter<ToneListener>() {

    private var eventRelay: PublishRelay<AssistEvent.Fetch>? = null
    private var subscription: Disposable? = null

    /**
     * This is read when a request is built and again when its result is mapped, so changing it
     * mid-request changes both the editor kind and nextMode.
     */
    var mode: AssistMode = AssistMode.Write

    /**
     * Builds three models. A success holds the response text with nextMode set to mode.next(). A
     * failure holds the original text with isError set and no next mode. A loading model holds the
     * original text. Only the success path can trigger navigation. The response data is cast to
     * AssistResponse, so any other type throws, and that error becomes the error model.
     */
    private fun fetchAssist(event: AssistEvent.Fetch): Flowable<UiModel<AssistPresenterModel>> {
        return dataManager.requestAssist(mode.toAssistResource(event.text, event.click.label)).map { events ->
            UiModel.success(
                buildModel(
                    assistText = (events.data as AssistResponse).response,
                    isLoading = false,
                    isError = false,
                    nextMode = mode.next()
                )
            )
        }.onErrorReturn {
            UiModel.success(
                buildModel(
                    assistText = event.text,
                    isLoading = false,
                    isError = true,
                    nextMode = null
                )
            )
        }.k0(
            UiModel.success(
                buildModel(
                    assistText = event.text,
                    isLoading = true,
                    isError = false,
                    nextMode = null
                )
            )
        )
    }

    /**
     * A model without nextMode only updates the view. A model with nextMode first calls onLoaded,
     * which schedules navigation in the fragment, and then onUpdate.
     */
    private fun deliverResult(uiModel: UiModel<AssistPresenterModel>) {
        uiModel.error?.let {
            view?.onFailure(it)
        }

        when (val model = uiModel.items) {
            null -> Unit
            else -> {
                when (val nextMode = model.nextMode) {
                    null -> Unit
                    else -> {
                        view?.onLoaded(nextMode)
                    }
                }
                view?.onUpdate(model.assistEditor)
            }
        }
    }

    private fun transformEvents(eventSource: Flowable<AssistEvent.Fetch>):
        Flowable<UiModel<AssistPresenterModel>> {
        return eventSource.compose(eventTransformer())
    }

    private fun eventTransformer():
        FlowableTransformer<AssistEvent.Fetch, UiModel<AssistPresenterModel>> {
        return FlowableTransformer { events -> processEvents(events) }
    }

    private fun buildModel(
        assistText: String?,
        isLoading: Boolean,
        isError: Boolean = false,
        nextMode: AssistMode? = null
    ): AssistPresenterModel {
        // The editor counts as open only when the text is not empty and no load is in progress.
        // For example, "hi" while idle is open, but "hi" while loading is not, and neither is an
        // empty text.
        val isOpen = assistText.isNullOrEmpty().not() && isLoading.not()
        val editor = when (mode) {
            AssistMode.Write -> AssistEditor.forWrite(
                text = assistText,
                error = isLoading,
                disable = isOpen,
                showError = isError
            )

            AssistMode.Improve -> AssistEditor.forImprove(
                text = assistText,
                error = isLoading,
                disable = isOpen,
                showError = isError
            )
        }
        editor.isExpanded = isLoading

        return AssistPresenterModel(
            assistEditor = editor,
            nextMode = nextMode
        )
    }

    private fun createConsumer(): Consumer<UiModel<AssistPresenterModel>> =
        Consumer { uiModel ->
            deliverResult(uiModel)
        }

    private fun processEvents(
        events: Flowable<AssistEvent.Fetch>
    ): Publisher<UiModel<AssistPresenterModel>> {
        return events.N { msg -> fetchAssist(msg) }.Z(AndroidSchedulers.mainThread())
    }

    /**
     * This also overwrites mode, so each text change re-asserts the fragment's mode before a
     * non-loading model is built.
     */
    fun loadAssistText(assistText: String?, mode: AssistMode) {
        this@AssistEditorPresenter.mode = mode
        buildModel(assistText, isLoading = false).let { model ->
            view?.onUpdate(model.assistEditor)
        }
    }

    /**
     * Returns early when no view is attached. Any previous subscription is disposed first so
     * events are not handled twice, and the relay is buffered into a Flowable.
     */
    fun subscribe2(events: PublishRelay<AssistEvent.Fetch>) {
        if (isViewAttached().not()) return

        subscription?.dispose()
        subscription = transformEvents(
            eventSource = events.toFlowable(BackpressureStrategy.BUFFER)
        ).subscribe(createConsumer())
    }

    override fun unbind() {
        subscription?.dispose()
        subscription = null
        eventRelay = null

        super.unbind()
    }
}
