package com.welleno.android.core.data.model.ui.notice

import android.content.Context
import android.os.Parcelable
import com.welleno.android.core.data.R
import com.welleno.android.core.data.model.ui.base.HelpAction
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What FullScreenNoticeFragment shows: text, one visual (icon, illustration, spinner or icon swap),
 * an optional button or help link, an optional QR code, and who may dismiss it. Null means unset.
 */
@Parcelize
data class NoticeUiModel(
    val title: String? = null,
    val titleColorRes: Int? = null,
    val subtitle: String? = null,
    val subtitleColorRes: Int? = null,
    val descriptionHelpStringRes: Int? = null,
    val helpStringRes: Int? = null,
    val helpAction: @RawValue HelpAction? = null,
    val backgroundColorRes: Int? = null,
    val buttonTitleRes: Int? = null,
    val buttonTitleColor: Int? = null,
    val buttonBackgroundColor: Int? = null,
    val iconRes: Int? = null,
    val iconColor: Int? = null,
    val illustrationRes: Int? = null,
    val fullWidth: Boolean? = null,
    val hasSpinner: Boolean? = null,
    val isAppIconChange: Boolean? = null,
    val iconOne: Int? = null,
    val iconTwo: Int? = null,
    val iconOneHasStroke: Boolean? = null,
    val iconTwoHasStroke: Boolean? = null,
    val qrUrl: String? = null,
    // The user can drag or back out of it; the app hides it on FullScreenNoticeAction.Hide.
    val userDismissible: Boolean = true,
    val systemDismissible: Boolean = false
) : Parcelable {
    companion object {
        // Maintenance notices stay until a later response posts Hide.
        fun outage(context: Context) = NoticeUiModel(title = context.getString(R.string.maintenance_outage_title),
            subtitle = context.getString(R.string.maintenance_outage_subtitle), hasSpinner = true, userDismissible = false, systemDismissible = true)

        fun planned(context: Context) = NoticeUiModel(title = context.getString(R.string.maintenance_planned_title),
            subtitle = context.getString(R.string.maintenance_planned_subtitle), hasSpinner = true, userDismissible = false, systemDismissible = true)

        // Covers the whole account switch; the switch hides it again (HideNonDismissible on error).
        fun accountSwitch(context: Context, organisationName: String) =
            NoticeUiModel(title = organisationName, hasSpinner = true, userDismissible = false, systemDismissible = true)

        fun qrCode(context: Context, displayName: String, qrUrl: String) =
            NoticeUiModel(title = displayName, qrUrl = qrUrl)
    }
}
