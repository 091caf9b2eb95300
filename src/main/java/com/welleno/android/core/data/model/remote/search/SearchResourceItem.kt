/*
 * Holds one parsed search response: each JSON section maps to its own nullable container, so a
 * response can fill any subset of categories. Both "documents" and "externalDocuments" use the
 * same DocumentSearchContainer type, and the query text comes back alongside the results.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use; an absent
 * "results" key then leaves connectedServices empty, but an explicit JSON null still sets it to
 * null.
 */
data class SearchResourceItem(
    @SerializedName("conversations")
    val conversationContainer: ConversationResourceContainer? = null,
    @SerializedName("users")
    val userContainer: UserSearchResourceContainer? = null,
    @SerializedName("groups")
    val groupContainer: GroupSearchResourceContainer? = null,
    @SerializedName("messages")
    val messageContainer: MessageSearchResourceContainer? = null,
    @SerializedName("apps")
    val appContainer: AppSearchResourceContainer? = null,
    @SerializedName("media")
    val mediaContainer: MediaSearchContainer? = null,
    @SerializedName("documents")
    val documentContainer: DocumentSearchContainer? = null,
    @SerializedName("folders")
    val folderContainer: FolderSearchContainer? = null,
    @SerializedName("externalDocuments")
    val externalDocuments: DocumentSearchContainer? = null,
    @SerializedName("emails")
    val emailContainer: EmailSearchContainer? = null,
    @SerializedName("results")
    val connectedServices: List<ConnectedServicesResourceContainer>? = emptyList(),
    @SerializedName("query")
    val query: String? = null,
)
