/*
 * Shows a horizontal, snapping list of survey cards as a single row inside a larger delegated
 * list, and ties that row's lifetime to SurveyPresenter. When the row's holder attaches to the
 * window, it starts a scroll-to-top observer and attaches itself as the presenter's view. It then
 * replays cached surveys, starts the query stream with one Idle event, and turns carousel adapter
 * changes into sync events. When the holder detaches, the observer and change subscription are
 * released and the presenter drops its view and both streams. Binding does nothing; content
 * arrives only through the holder's showSurveys.
 */
package app.survey.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.survey.R
import app.ui.list.createScrollToTopObserver
import app.util.getColorCompat
import app.util.itemContext
import app.binding3.RecyclerLayoutBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.halfPaddingPx
import extensions.setPaddingPosted
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import tasks.TasksListItem
import tasks.TasksSyncState
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import relay.EventRelay
import logging.Logger

/**
 * Featured survey carousel list delegate.
 */
internal class FeaturedCarouselAdapter(
    private val presenter: SurveyPresenter,
    private val onClickSurvey: (String) -> Unit
) : AbsListItemAdapterDelegate<TasksListItem, DiffItem, FeaturedCarouselAdapter.CarouselViewHolder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        // Claims only the SurveyCarousel row; other TasksListItem kinds go to other delegates.
        return item is TasksListItem.SurveyCarousel
    }

    /**
     * Left empty because the holder's content is pushed by the presenter through showSurveys
     * rather than taken from the bound item.
     */
    override fun onBindViewHolder(item: TasksListItem, holder: CarouselViewHolder, payloads: MutableList<Any>) {
    }

    override fun onCreateViewHolder(parent: ViewGroup) = CarouselViewHolder(
        binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClickSurvey = onClickSurvey
    )

    /**
     * The helper's bind methods return at once while isViewAttached is false, so attachView has to
     * run before onViewAttached and the two bind calls.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as CarouselViewHolder).registerObserver()
        holder.recyclerView.setPaddingPosted(holder.itemContext.halfPaddingPx)
        presenter.attachView(holder)
        presenter.onViewAttached()
        // A single Idle event triggers exactly one survey query here; later queries come from the
        // presenter's syncRelay once the first sync response arrives.
        presenter.bindSurveyEvents(Flowable.just(TasksSyncState.Idle))
        bindEvents(holder)
    }

    /**
     * destroy detaches the presenter, which disposes both presenter subscriptions, so a later
     * attach rebinds them from scratch.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as CarouselViewHolder).unregisterObserver()
        destroy()
    }

    private fun bindEvents(holder: CarouselViewHolder) {
        // BUFFER keeps every sync event queued instead of dropping any while a sync is running.
        presenter.bindSyncEvents(holder.subject.toFlowable(BackpressureStrategy.BUFFER))
        // Disposing the previous subscription first keeps repeated attach calls from stacking
        // several listeners on the same adapter.
        holder.disposable?.dispose()
        // Each emission of the carousel adapter's changes pushes a TasksSyncEvent(false) into
        // subject, which the presenter turns into a survey sync.
        holder.disposable = holder.adapter.getChanges().subscribe { holder.subject.accept(TasksSyncState.TasksSyncEvent(false)) }
    }

    fun destroy() = presenter.detachView()

    /**
     * Acts as the SurveyView the presenter talks to, so one holder owns the inner list, its
     * adapter and the relay feeding sync events.
     */
    internal inner class CarouselViewHolder(
        binding: RecyclerLayoutBinding,
        onClickSurvey: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root), SurveyView {

        val recyclerView = binding.carouselRecycler
        private val container = binding.container
        val adapter = SurveyCarouselAdapter()
        // Bridges inner adapter changes to the presenter's sync stream; it is subscribed in
        // bindEvents.
        val subject: EventRelay<TasksSyncState.TasksSyncEvent> = EventRelay.create()
        // Created once so that the same observer instance is registered on attach and unregistered
        // on detach.
        private val observer = recyclerView.createScrollToTopObserver()
        private val snapHelper = LinearSnapHelper()

        // Subscription to the adapter's changes; replaced on each attach and disposed on detach.
        var disposable: Disposable? = null

        init {
            adapter.setOnClickSurvey(onClickSurvey)
            recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter
            container.setBackgroundColor(itemContext.getColorCompat(R.color.carousel_background))
            snapHelper.attachToRecyclerView(recyclerView)
        }

        fun registerObserver() = adapter.registerAdapterDataObserver(observer)

        fun unregisterObserver() {
            // RecyclerView throws when asked to unregister an observer it does not hold, so
            // removal is skipped while the adapter has no observers.
            if (adapter.hasObservers()) {
                adapter.unregisterAdapterDataObserver(observer)
            }
            disposable?.dispose()
        }

        // Replaces the whole card list; each SurveyItem is drawn by SurveyCardAdapter.
        override fun showSurveys(list: List<SurveyItem>) {
            adapter.items = list
        }

        // Errors are only logged; the cards already shown stay as they are.
        override fun showError(error: Throwable) {
            Logger.Log2.error(error, "Featured carousel error.")
        }
    }
}
