/*
 * Carries the photo to crop, whether it is a profile photo, and whether the crop is oval.
 */
package app.photo.crop

import android.net.Uri

data class CropRequest internal constructor(val photoUri: Uri,
                                            val isProfilePhoto: Boolean,
                                            val isOval: Boolean)
