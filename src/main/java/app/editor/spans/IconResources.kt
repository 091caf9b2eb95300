package app.editor.spans

import app.di.DrawableRes

/** Returns drawable resource id for the given icon name if it is known. */
fun String.iconResForName(): Int? = when (this) {
    "google" -> DrawableRes.googleIcon
    "open-file" -> DrawableRes.openFileIcon
    "camera" -> DrawableRes.cameraIcon
    "coin" -> DrawableRes.coinIcon
    "confetti" -> DrawableRes.confettiIcon
    "gif" -> DrawableRes.gifIcon
    "map-marker" -> DrawableRes.mapMarkerIcon
    "meeting" -> DrawableRes.meetingIcon
    "cup" -> DrawableRes.cupIcon
    "wiki" -> DrawableRes.wikiIcon
    "teams", "meet" -> DrawableRes.onlineMeetingIcon
    else -> null
}
