/*
 * List item wrapping an AccountInfo, with the nullable name and required id of
 * ServiceItemContract.
 */
package linkedaccounts

import model.AccountInfo

data class ServiceItem(
        val service: AccountInfo,
        override val name: String?,
        override val id: String
) : ServiceItemContract
