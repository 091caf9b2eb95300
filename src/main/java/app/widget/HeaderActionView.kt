/*
 * A header widget with three tappable views. Each tap resets the DataManager state and posts a
 * ResetEvent on the event bus, and two of the views also post an InvitesEvent. initViews runs from
 * init, setting a tinted header icon and wiring the click handlers. dataManager and rxEventBus are
 * injected fields, so they must be set before any tap.
 */
package app.widget

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.R
import app.invite2.InvitesEvent
import app.ui.binding4.ProfileHeaderBinding
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import androidx.appcompat.content.res.AppCompatResources
import javax.inject.Inject
import reset.ResetEvent

class HeaderActionView(context: Context, attrs: Int) : BaseWidgetView(context) {

    private val binding: ProfileHeaderBinding = ProfileHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    internal lateinit var rxEventBus: EventBus
    @Inject
    internal lateinit var dataManager: DataManager

    init {
        initViews()
    }

    fun initViews() {
        binding.avatar.apply {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.header_icon))
            setColorFilter(ContextCompat.getColor(context, R.color.header_tint), PorterDuff.Mode.SRC_ATOP)
        }

        binding.count.setOnClickListener(::onRefreshClick)
        binding.date.setOnClickListener(::onSyncClick)
        binding.header.setOnClickListener(::onRetryClick)
    }

    /**
     * The order is always reset first, then ResetEvent, then InvitesEvent only when refreshFeeds
     * is true, which is the default.
     */
    private fun resetAndNotify(refreshFeeds: Boolean = true) {
        dataManager.resetState()
        rxEventBus.post(ResetEvent())
        if (refreshFeeds) {
            rxEventBus.post(InvitesEvent())
        }
    }

    /**
     * The count view resets without posting InvitesEvent.
     */
    private fun onRefreshClick(view: View) {
        resetAndNotify(refreshFeeds = false)
    }

    /**
     * The date and header views both run the full reset, including InvitesEvent.
     */
    private fun onSyncClick(view: View) {
        resetAndNotify()
    }

    private fun onRetryClick(view: View) {
        resetAndNotify()
    }
}
