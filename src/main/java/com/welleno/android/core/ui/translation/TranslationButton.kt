/*
 * Base view for translation buttons. It inflates the label, icon and loading bar, injects the data
 * manager and event bus for subclasses, and renders a TranslationState. Subclasses pass a state
 * stream to observeState, which keeps one subscription at a time and feeds each emitted state to
 * the overridable showState on the main thread.
 */
package com.welleno.android.core.ui.translation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import databinding.TranslationButtonBinding
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.translation.TranslationState
import com.welleno.android.core.ui.StringResourceIds
import extensions.setVisible
import extensions.setVisibleOrGone
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger

@AndroidEntryPoint
open class TranslationButton(context: Context, attrs: AttributeSet?) : HiltTranslationView(context, attrs) {

    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var rxEventBus: EventBus

    private val binding = TranslationButtonBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var subscription: Disposable? = null

    private fun logStateError(it: Throwable) {
        Logger.log.error(it, "Error observing state")
    }

    private fun onStateReceived(state: TranslationState) {
        Logger.log.debug("Translation State: $state")
        showState(state)
    }

    protected fun observeState(state: Flowable<TranslationState>) {
        // The previous stream is disposed first, so a view reused for another item stops getting
        // the old item's states.
        subscription?.dispose()
        // Work runs on the io scheduler and states are delivered on the main thread. After an
        // error the stream ends, and the view keeps its last state until observeState is called
        // again.
        subscription = state
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::logStateError,
                onNext = ::onStateReceived
            )
    }

    protected open fun showState(state: TranslationState) {
        binding.loadingBar.setVisible(state == TranslationState.Loading)
        // The icon is hidden only while loading, with View.INVISIBLE passed as the hidden
        // visibility.
        binding.icon.setVisibleOrGone(state != TranslationState.Loading, View.INVISIBLE)

        // The when has no else branch, so every TranslationState value needs a label here.
        val string = when (state) {
            TranslationState.Translate -> StringResourceIds.translate
            TranslationState.Error -> StringResourceIds.translationError
            TranslationState.Loading -> StringResourceIds.translating
            TranslationState.LanguageSettings -> StringResourceIds.translationLanguageSettings
            TranslationState.Done -> StringResourceIds.translationDone
        }

        binding.label.setText(string)
    }

    override fun onDetachedFromWindow() {
        // Nothing here subscribes again on reattach. Only a later observeState call, such as one
        // from a subclass's bind, does.
        subscription?.dispose()
        super.onDetachedFromWindow()
    }
}
