package app.conversation.actions

import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.ui.GenericListItemView
import io.reactivex.Flowable
import io.reactivex.Scheduler
import notifications.NotificationSettings
import org.reactivestreams.Publisher

// RxJava's Flowable operators, the conversation's header values, the settings rows and the
// notification volume's label and icon, in the forms the conversation settings call them by.

fun <T, R> Flowable<T>.N(mapper: (T) -> Publisher<out R>): Flowable<R> = flatMap { mapper(it) }

fun <T> Flowable<T>.Z(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

fun <T> Flowable<T>.u(): Flowable<T> = distinctUntilChanged()

fun <T, R> Flowable<T>.W(mapper: (T) -> R): Flowable<R> = map { mapper(it) }

fun <T> Flowable<T>.f0(mapper: (Throwable) -> T): Flowable<T> = onErrorReturn { mapper(it) }

/** A private conversation (type "private") that is not a group's. */
val InboxItem.Conversation.isPrivateChat: Boolean
    get() = type == "private" && !isChannel

fun InboxItem.Conversation.getInitials(): String? = initials

/** Shows the row's switch in this state; the listener hears each toggle after that. */
fun GenericListItemView.setSwitch(isSelected: Boolean, listener: (android.widget.CompoundButton, Boolean) -> Unit) =
    setToggle(isSelected) { button, isChecked -> listener(button, isChecked) }

/** Whether the row's switch is on; null while it is not shown. */
fun GenericListItemView.isSwitchChecked(): Boolean? = toggleState()

fun GenericListItemView.setColoredTitle(titleRes: Int, colorRes: Int) = setTitle(titleRes, colorRes)

fun GenericListItemView.setTitleText(title: String) = setTitle(title)

fun GenericListItemView.setSubtitle(text: Int) = setSubtitle(titleRes = text)

/** The row label for a conversation's notification volume; an unset volume notifies on every message. */
fun NotificationSettings.Companion.labelFor(volume: String?): Int =
    if (isHourly(volume)) com.welleno.android.R.string.notifications_hourly_digest else com.welleno.android.R.string.notifications_every_message

fun NotificationSettings.Companion.iconFor(volume: String?): Int =
    if (isHourly(volume)) com.welleno.android.R.drawable.ic_notifications_empty else com.welleno.android.R.drawable.ic_notifications

/** The lightbox for one picture: a photo id, or a local picture's address when [isLocalUri]. */
fun actions.LightboxAction.FACTORY.create(imageIdOrLocalUri: String, isLocalUri: Boolean): actions.LightboxAction =
    ofPhoto(imageIdOrLocalUri)
