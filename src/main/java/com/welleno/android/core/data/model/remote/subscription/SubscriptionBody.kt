/*
 * Builds the JSON body that subscribes a group to, or unsubscribes it from, the member_change key.
 * Each companion factory fills one list, either added or removed, with a single entry for the
 * given group id and leaves the other list at its empty default.
 */
package com.welleno.android.core.data.model.remote.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionBody(
  @SerializedName("subscriptions")
  val subscriptions: Subscriptions,
) {
  companion object {
    const val MEMBER_CHANGE = "member_change"
    const val DEFAULT = "default"

    fun addMemberChanges(groupId: String) = SubscriptionBody(
      subscriptions = Subscriptions(
        added = listOf(Subscriptions.Subscription(id = groupId, keys = listOf(MEMBER_CHANGE))),
      ),
    )

    fun removeMemberChanges(groupId: String) = SubscriptionBody(
      subscriptions = Subscriptions(
        removed = listOf(Subscriptions.Subscription(id = groupId, keys = listOf(MEMBER_CHANGE))),
      ),
    )
  }

  /**
   * Both lists default to empty. A body built by a factory therefore still serializes the
   * untouched list as an empty array.
   */
  data class Subscriptions(
    @SerializedName("added")
    val added: List<Subscription>? = emptyList(),
    @SerializedName("removed")
    val removed: List<Subscription>? = emptyList(),
  ) {
    data class Subscription(
      @SerializedName("id")
      val id: String?,
      @SerializedName("keys")
      val keys: List<String>?,
    )
  }
}
