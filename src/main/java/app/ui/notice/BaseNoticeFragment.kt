package app.ui.notice

import android.net.Uri
import androidx.fragment.app.Fragment
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.base.activity.BaseActivity

/**
 * Base of the notices that cover a screen. A parent that shows the notice as a sheet is its
 * [NoticeHost]; otherwise the notice sits in the activity's content and dismissing removes it.
 */
abstract class BaseNoticeFragment : Fragment() {

    /** Shows a notice as a sheet: whether it may be dragged away, and what a dismissal asks first. */
    interface NoticeHost {
        fun setDraggableEnabled(enabled: Boolean)
        fun setDismissGuard(guard: () -> Boolean)
        fun registerBackCallback(callback: () -> Unit)
    }

    /** Told when the notice has been dismissed. */
    fun interface NoticeListener {
        fun onNoticeDismissed()
    }

    private var noticeListener: NoticeListener? = null

    val noticeHost: NoticeHost?
        get() = parentFragment as? NoticeHost

    val rxEventBus: EventBus
        get() = (requireActivity() as BaseActivity).rxEventBus

    abstract fun getFragmentTag(): String

    fun setNoticeListener(listener: NoticeListener?) {
        noticeListener = listener
    }

    fun setSwipeable(swipeable: Boolean) {
        noticeHost?.setDraggableEnabled(swipeable)
    }

    fun openUri(uri: Uri) = (requireActivity() as BaseActivity).openUrl(uri, true)

    fun dismiss() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        noticeListener?.onNoticeDismissed()
    }
}
