/*
 * Converts a key-contacts resource into three ContactItem lists, one per group.
 */
package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.model.remote.user.KeyContactsResource
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem

public data class KeyContacts(
    val securityContacts: List<ContactItem>,
    val operationsContacts: List<ContactItem>,
    val complianceContacts: List<ContactItem>,
) {
    public companion object {
        /**
         * Each list maps element by element, keeping order and size, so an empty group stays empty
         * and never falls back to another group.
         */
        public fun from(keyContactsResource: KeyContactsResource): KeyContacts {
            return KeyContacts(
                securityContacts = keyContactsResource.securityContacts.map { ContactItem.from(it) },
                operationsContacts = keyContactsResource.operationsContacts.map { ContactItem.from(it) },
                complianceContacts = keyContactsResource.complianceContacts.map { ContactItem.from(it) },
            )
        }
    }
}
