package com.welleno.android.core.data.model.ui.directory

/**
 * Which carousel of people the directory shows at its top, if any.
 */
enum class UserCarouselType {
    None,
    MyContacts,
    KeyContacts
}
