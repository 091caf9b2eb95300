/*
 * Extension functions that fill an AvatarCard's avatar from directory and folder list items.
 * bindDirectReports and bindContact each either set or remove their adornment, so a reused card
 * drops one left by an earlier item of the same kind. bindFolder hands the whole job to
 * setFolderImageWithCorners.
 */
package com.welleno.android.core.ui.avatar

import com.welleno.android.core.data.model.ui.directory.DirectReportsItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.ui.ColorRes
import com.welleno.android.core.ui.InitialsDrawable
import com.welleno.android.core.ui.image.ImageShape
import com.welleno.android.core.ui.image.InitialsStyle
import app.util.getColorCompat
import ui.avatar.setFolderImageWithCorners

fun AvatarCard.bindDirectReports(directReports: DirectReportsItem) {
    // No photo id is given, so the avatar carries the report count string as its text, in the
    // shape from createShape(true) with the default initials style.
    avatar.updateAvatar(
        null,
        directReports.reportCountString,
        shape = ImageShape.createShape(true),
        initialsStyle = InitialsStyle.DefaultInitialsStyle(context)
    )
    // The badge is a circle holding the unactivated count in bold, with text and fill colours from
    // the branding service and a border in the adornment border colour.
    if (directReports.shouldShowBadge) {
        val drawable = InitialsDrawable.newBuilder()
                .configure()
                .setTextColor(brandingService.getMobileNotificationNumber())
                .setBold(true).asFinisher()
            .buildCircle(directReports.unactivatedReportCountString, brandingService.getMobileNotificationDot())
        avatar.setTopRightAdornment(drawable, context.getColorCompat(ColorRes.adornmentBorder))
    } else {
        avatar.removeTopRightAdornment()
    }
}

fun AvatarCard.bindFolder(folder: FolderItem) {
    avatar.setFolderImageWithCorners(folder)
}

fun AvatarCard.bindContact(
    user: DirectoryItem.ContactItem,
    showingViewedDialogList: Boolean
) {
    // The avatar shape is chosen from the contact's id.
    avatar.updateAvatar(
        user.profilePhotoId,
        user.initials,
        shape = ImageShape.fromChannelId(user.id)
    )
    // The bottom-right adornment is shown only while the viewed dialog list is showing.
    if (showingViewedDialogList) {
       avatar.setBottomRightAdornment(user)
    } else {
        avatar.removeBottomRightAdornment()
    }
}
