/*
 * Pairs a LinkedAccount with the name and id required by ServiceItemContract, with data class
 * value equality.
 */
package linkedaccounts

import model.LinkedAccount

data class LinkedAccountItem(
        val linkedAccount: LinkedAccount,
        override val name: String?,
        override val id: String
) : ServiceItemContract
