/*
 * Keeps the list's rows in one sorted set, so a row's position is its rank under
 * `AdapterItem.compareTo`: type 0 first, then each group's entry followed by its items in name
 * order. Linked accounts and services are replaced as whole groups, and the position getters read
 * the current order. A group's entry is added only while it has items, and is removed with them
 * when the group empties.
 */
package linkedaccounts

import model.AccountInfo
import model.LinkedAccount
import java.util.SortedSet

// Item types: 1 and 3 are the entries without element for linked accounts and services, 2 and 4 their items.
data class AdapterItems(
    private val items: SortedSet<AdapterItem<ServiceItemContract>> = sortedSetOf()
) {

    init {
        // Type 0 sorts below every other type, so this item always stays at position 0.
        items.add(AdapterItem(type = 0))
    }

    fun setLinkedAccounts(linkedAccounts: List<LinkedAccount>) {
        // An empty list drops the group entry as well, so no empty section remains.
        if (linkedAccounts.isEmpty()) items.removeAll { it.type == 2 || it.type == 1 }
        else {
            // Elementless items of one type compare as equal, so once an entry of type 1 is in the
            // set, adding another leaves the set unchanged.
            items.add(AdapterItem(type = 1))
            // Old items are removed before the new ones go in, so an account that is still linked
            // is not kept twice.
            items.removeAll { it.type == 2 }
            items.addAll(linkedAccounts.map {
                AdapterItem<ServiceItemContract>(
                    LinkedAccountItem(
                        it,
                        it.service?.name,
                        it.id
                    ), 2
                )
            })
        }
    }

    fun setServices(services: List<AccountInfo>) {
        if (services.isEmpty())
            items.removeAll { it.type == 4 || it.type == 3 }
        else {
            items.add(
                    AdapterItem<ServiceItemContract>(
                            type = 3
                    )
            )
            items.removeAll { it.type == 4 }
            items.addAll(services.map {
                AdapterItem<ServiceItemContract>(
                    ServiceItem(
                        it,
                        it.name,
                        it.id
                    ), 4
                )
            })
        }
    }

    /**
     * `elementAt` walks the set from the start, so lookups take linear time; the cast throws if
     * the position holds an entry without an element or an item of the other class.
     */
    fun getLinkedAccountItem(position: Int) = items.elementAt(position).element as LinkedAccountItem
    fun getServiceItem(position: Int) = items.elementAt(position).element as ServiceItem

    fun isTypeAt(position: Int, type: Int) = items.elementAt(position).type == type

    fun isLastOfType(type: Int, position: Int): Boolean {
        val groupItems = items.count { it.type == type }
        val allItemCount = items.size
        val otherItemCount = allItemCount - groupItems
        // Items are grouped by ascending type, so the last item of a type sits at the count of
        // items with that type or lower, minus one; with items of types 0, 1, 2 and 2, position 3
        // is the last of type 2.
        return position == items.count { it.type <= type } - 1
    }

    val size: Int
        get() = items.size

}
