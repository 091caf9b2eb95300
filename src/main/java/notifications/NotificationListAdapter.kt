/*
 * Feeds notification rows into a RecyclerView through adapter delegates and exposes two streams to
 * the list view: notificationSubject, which the view treats as clicks, and loadMoreSignal, which
 * it turns into sync requests.
 */
package notifications

import app.branding.BrandingColorizer
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import app.notification.list.LoadMoreAdapter
import app.notification.list.NotificationAdapter
import app.notification.list.NotificationEmptyAdapter
import app.markdown.MarkdownRenderer
import app.ui.list.DiffItemAdapter
import io.reactivex.Observable

class NotificationListAdapter(private val markdownProvider: MarkdownRenderer, private val brandingService: BrandingColorizer) : DiffItemAdapter() {

    val notificationSubject: com.jakewharton.rxrelay2.PublishRelay<NotificationItem.Notification> = com.jakewharton.rxrelay2.PublishRelay.create()

    private lateinit var notificationItemDelegate: NotificationAdapter

    fun setupDelegates(vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>) {
        // A new NotificationAdapter is built on each call, but it always gets the same
        // notificationSubject, so existing subscribers keep receiving from it.
        this.notificationItemDelegate = NotificationAdapter(notificationSubject, brandingService, markdownProvider)
        // Caller-supplied delegates are registered before the built-in load-more, empty and
        // notification delegates.
        delegates.map { delegatesManager.addDelegate(it) }
        delegatesManager.addDelegate(LoadMoreAdapter())
                .addDelegate(NotificationEmptyAdapter())
                .addDelegate(notificationItemDelegate)
    }

    /** Shows these rows in place of the current ones. */
    fun update(items: List<NotificationItem>) = setItems(items)

    /** The position of the load-more row, each time it is bound. */
    fun loadMoreSignal(): Observable<Int> = getChanges().filter { getItems().getOrNull(it) is NotificationItem.LoadMoreItem }
}
