/*
 * Declares HTTP endpoints as a Retrofit interface, each method describing one request: verb,
 * relative path, path and query values, headers, and a converted or multipart body. Retrofit
 * resolves each path against the client's base URL, and the RxJava2 adapter returns cold
 * Observable or Single streams, so nothing is sent until subscription and each subscription sends
 * the request again. Most replies arrive as ApiResource, and an HTTP error status reaches the
 * subscriber as an error unless Response or Result wraps the reply. Kotlin defaults apply only
 * when a caller omits an argument, and a null query or header value leaves that parameter out.
 */
package com.welleno.android.core.data.remote

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import com.welleno.android.core.data.model.remote.account.GoogleAuthBody
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.remote.alias.AliasResource
import com.welleno.android.core.data.model.remote.alias.BulkGetAliasesResource
import com.welleno.android.core.data.model.remote.assist.AssistResource
import com.welleno.android.core.data.model.remote.assist.AssistResponse
import com.welleno.android.core.data.model.remote.base.PronounResource
import com.welleno.android.core.data.model.remote.conversation.ConversationContentResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.conversation.ConversationFilter
import com.welleno.android.core.data.model.remote.conversation.ConversationGroupResource
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.remote.feed.AcknowledgementResource
import com.welleno.android.core.data.model.remote.feed.EnableResource
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.remote.feed.FeedAudienceResource
import com.welleno.android.core.data.model.remote.feed.FeedEventAnalyticsResource
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedFollowStatus
import com.welleno.android.core.data.model.remote.feed.FeedLinkClicked
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.feed.FeedReadResource
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource
import com.welleno.android.core.data.model.remote.feed.LikeUpdateResource
import com.welleno.android.core.data.model.remote.feed.PostTypesResource
import com.welleno.android.core.data.model.remote.feed.ReactionResource
import com.welleno.android.core.data.model.remote.feed.ReactionUpdateResource
import com.welleno.android.core.data.model.remote.feed.ReportFeedEventResource
import com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource
import com.welleno.android.core.data.model.remote.folder.FolderMarkReadResource
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.folder.FoldersSeenResource
import com.welleno.android.core.data.model.remote.folder.SectionResource
import com.welleno.android.core.data.model.remote.group.Admin
import com.welleno.android.core.data.model.remote.group.BulkGetGroupsResource
import com.welleno.android.core.data.model.remote.group.CreateGroupResource
import com.welleno.android.core.data.model.remote.group.GroupConversationOrderBy
import com.welleno.android.core.data.model.remote.group.GroupConversationResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.remote.group.GroupFilterParam
import com.welleno.android.core.data.model.remote.group.GroupMemberOrderBy
import com.welleno.android.core.data.model.remote.group.GroupMembershipParam
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource
import com.welleno.android.core.data.model.remote.integration.AuthorisationUrlResource
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource
import com.welleno.android.core.data.model.remote.integration.ServiceResource
import com.welleno.android.core.data.model.remote.login.DeviceUpdateResource
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.notification.NotificationCentreUpdateResource
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource
import com.welleno.android.core.data.model.remote.polling.PollingDataResource
import com.welleno.android.core.data.model.remote.registration.OrganisationGroups
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import com.welleno.android.core.data.model.remote.registration.PoliciesResource
import com.welleno.android.core.data.model.remote.registration.RegisterOrganisation
import com.welleno.android.core.data.model.remote.registration.RegisterProfile
import com.welleno.android.core.data.model.remote.registration.RegisterStatus
import com.welleno.android.core.data.model.remote.report.PostReportResource
import com.welleno.android.core.data.model.remote.report.ReportResolutionResource
import com.welleno.android.core.data.model.remote.report.ReportResource
import com.welleno.android.core.data.model.remote.search.CompanyResource
import com.welleno.android.core.data.model.remote.search.DepartmentResource
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchResource
import com.welleno.android.core.data.model.remote.search.FeedSearchResource
import com.welleno.android.core.data.model.remote.search.FeedSenderSearchResource
import com.welleno.android.core.data.model.remote.search.GifDataResource
import com.welleno.android.core.data.model.remote.search.JobTitleResource
import com.welleno.android.core.data.model.remote.search.LocationResource
import com.welleno.android.core.data.model.remote.search.SearchIconResourceItem
import com.welleno.android.core.data.model.remote.search.SearchResource
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.remote.story.StoryDirection
import com.welleno.android.core.data.model.remote.story.UserStoryResource
import com.welleno.android.core.data.model.remote.subscription.SubscriptionBody
import com.welleno.android.core.data.model.remote.survey.SurveyResource
import com.welleno.android.core.data.model.remote.survey.SurveyResponseResource
import com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource
import com.welleno.android.core.data.model.remote.translate.TranslateRequest
import com.welleno.android.core.data.model.remote.translate.TranslateResponse
import com.welleno.android.core.data.model.remote.user.BulkUsersResource
import com.welleno.android.core.data.model.remote.user.KeyContactsResource
import com.welleno.android.core.data.model.remote.user.UpdateUserResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.remote.user.UserInvitesResource
import com.welleno.android.core.data.model.remote.user.connection.AcceptDenyResource
import com.welleno.android.core.data.model.remote.user.model.RecipientDataResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem

import okhttp3.RequestBody
import okhttp3.MultipartBody
import okhttp3.ResponseBody

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Locale

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

// Default-argument helpers: each bit set in the mask replaces that argument with its default value.
// Every helper in this class rejects a non-null handler, so callers must pass null here.
interface AuthenticatedService {

    /**
     * Creates a feed post from a FeedPreviewResource; updateFeedEvent, retryFeedEvent, postStory
     * and retryStory send the same body type, so a change to that type reaches all five calls.
     */
    @POST("feed/events")
    fun postFeedEvent(@Body postFeedEventResource: FeedPreviewResource?): Observable<ApiResource<FeedEventResource>>

    /**
     * Sends the profile step of registration and answers with a UserDataResource; Retrofit fails
     * the request if the body is null, because a body value must not be null.
     */
    @POST("register/profile")
    fun registerProfile(@Body userResource: RegisterProfile?): Observable<ApiResource<UserDataResource>>

    /**
     * A plain read with no parameters; its reply is typed RegisterStatus, while the other
     * register/ calls answer with Any or a user.
     */
    @GET("register/status")
    fun registerStatus(): Observable<ApiResource<RegisterStatus>>

    /**
     * With ApiResource<Any> as the reply type, the result carries no typed fields, only success or
     * failure through the stream.
     */
    @POST("register/organisation")
    fun registerOrganisation(@Body organisationResource: RegisterOrganisation?): Observable<ApiResource<Any>>

    /**
     * POST with neither body nor query; Retrofit supplies an empty body because OkHttp requires
     * one for POST.
     */
    @POST("register/start")
    fun registerStart(): Observable<ApiResource<Any>>

    /**
     * All four parameters are nullable without defaults, so each must be passed, and a null drops
     * that key. page is a String, as in every SearchResource call here, and the reply is a bare
     * SearchResource with no ApiResource around it.
     */
    @GET("search/conversations")
    fun searchConversations(
        @Query("query") query: String?,
        @Query("orgOnly") orgOnly: Boolean?,
        @Query("action") action: String?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * page defaults to null and limit to 35, so pickerFeedSenders("ann") sends
     * picker/feed-senders?query=ann&limit=35 with no page key.
     */
    @GET("picker/feed-senders")
    fun pickerFeedSenders(
        @Query("query") query: String?,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = 35
    ): Observable<ApiResource<FeedSenderSearchResource>>

    /**
     * Same defaults as pickerFeedSenders plus an optional event_id; Retrofit adds query keys in
     * parameter order, so pickerFeedRecipients("ann", eventId = "e1") sends
     * query=ann&event_id=e1&limit=35.
     */
    @GET("picker/feed-recipients")
    fun pickerFeedRecipients(
        @Query("query") query: String?,
        @Query("page") page: Int? = null,
        @Query("event_id") eventId: String? = null,
        @Query("limit") limit: Int? = 35
    ): Observable<ApiResource<FeedRecipientSearchResource>>

    /**
     * Same verb and path as deleteConnectionRequest further down, and both answer with the user,
     * so either call builds the identical request.
     */
    @DELETE("user/{userId}/connection")
    fun removeUserConnection(
        @Path("userId") userId: String?
    ): Observable<ApiResource<UserDataResource>>

    /**
     * polling_id=true is fixed in the template, so every fetch carries it; userId fills one
     * segment, and a slash inside it is percent-encoded as %2F.
     */
    @GET("user/{userId}?polling_id=true")
    fun getUser(
        @Path("userId") userId: String?
    ): Observable<ApiResource<UserDataResource>>

    /**
     * page and limit are primitives and always sent; a null filter drops only the filter key,
     * leaving user?polling_id=true&page=1&limit=35 for page 1 and limit 35.
     */
    @GET("user?polling_id=true")
    fun getUsers(
        @Query("filter") connectionStatus: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ApiResource<List<UserDataResource>>>

    /**
     * A POST despite the name: the lookup set travels in the body. polling_id is a nullable
     * parameter here, so null omits it, unlike the fixed polling_id=true of getUser.
     */
    @POST("users")
    fun getBulkUsers(
        @Body users: BulkUsersResource?,
        @Query("polling_id") pollingId: Boolean?
    ): Observable<ApiResource<List<UserDataResource>>>

    /**
     * Same bulk-by-POST shape as getBulkUsers; the plural path groups differs from the singular
     * group used by getGroup, getGroups and createGroup.
     */
    @POST("groups")
    fun getBulkGroups(
        @Body groups: BulkGetGroupsResource?,
        @Query("polling_id") pollingId: Boolean?
    ): Observable<ApiResource<List<GroupDataResource>>>

    /**
     * Same bulk-by-POST shape for aliases, answering a list of AliasResource.
     */
    @POST("aliases")
    fun getBulkAliases(
        @Body aliases: BulkGetAliasesResource?,
        @Query("polling_id") pollingId: Boolean?
    ): Observable<ApiResource<List<AliasResource>>>

    /**
     * from, to and page have no defaults and must be passed; groupIds and disableTimeDecay default
     * to null and are then left out, and limit defaults to 10. For example getTrendingFeed("a",
     * "b", 1) sends from=a&to=b&page=1&limit=10.
     */
    @GET("analytics/trending-feed-posts")
    fun getTrendingFeed(
        @Query("from") from: String?,
        @Query("to") to: String?,
        @Query("page") page: Int?,
        @Query("group_ids") groupIds: String? = null,
        @Query("disable_time_decay") disableTimeDecay: String? = null,
        @Query("limit") limit: Int? = 10
    ): Observable<ApiResource<List<FeedEventResource>>>

    /**
     * The Kotlin name count maps to the limit key; includeUnactivated is a primitive, so it is
     * always sent as true or false.
     */
    @GET("user/{userId}/direct-reports")
    fun getDirectReports(
        @Path("userId") userId: String?,
        @Query("include_unactivated") includeUnactivated: Boolean,
        @Query("page") page: Int?,
        @Query("limit") count: Int?
    ): Observable<ApiResource<List<UserDataResource>>>

    /**
     * Plain fetch by id, without the polling_id flag that getGroups carries in its template.
     */
    @GET("group/{groupId}")
    fun getGroup(
        @Path("groupId") groupId: String?
    ): Observable<ApiResource<GroupDataResource>>

    @GET("/{path}")
    @Streaming
    fun downloadFile(@Path("path") path: String?, @Header("Cookie") cookie: String?): Observable<ResponseBody>

    @GET
    @Streaming
    fun downloadFullUrl(@Url fullUrl: String?, @Header("Cookie") cookie: String?): Observable<ResponseBody>

    /**
     * Every parameter has a default, so getGroups() sends group?polling_id=true&page=1&limit=35
     * with filter from GroupFilterParam.None and membership from GroupMembershipParam.All;
     * order_by and type are left out unless given.
     */
    @GET("group?polling_id=true")
    fun getGroups(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 35,
        @Query("filter") filter: String? = GroupFilterParam.None.value,
        @Query("order_by") orderBy: String? = null,
        @Query("type") type: String? = null,
        @Query("membership") membership: String? = GroupMembershipParam.All.value
    ): Observable<ApiResource<List<GroupDataResource>>>

    /**
     * Bodiless POST; the same path also serves removeUserConnection and deleteConnectionRequest
     * (DELETE) and updateUserConnection (PUT), so the verb alone picks the action.
     */
    @POST("user/{userId}/connection")
    fun sendConnectionRequest(
        @Path("userId") userId: String?
    ): Observable<ApiResource<UserDataResource>>

    /**
     * Bodiless POST answering Any, so only success or failure comes back.
     */
    @POST("user/{userId}/send-invite")
    fun resendInvite(
        @Path("userId") userId: String?
    ): Observable<ApiResource<Any>>

    /**
     * Both path values are required; page 1 and limit 35 are the defaults, as in the users and
     * groups recipient lists.
     */
    @GET("conversation/{conversationId}/recipients/groups/{groupId}/members")
    fun getConversationGroupMembers(
        @Path("conversationId") conversationId: String?,
        @Path("groupId") groupId: String?,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<RecipientItem>>>

    /**
     * Lists the user recipients of a conversation, paged with the same 1 and 35 defaults.
     */
    @GET("conversation/{conversationId}/recipients/users")
    fun getConversationUsers(
        @Path("conversationId") conversationId: String?,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<RecipientItem>>>

    /**
     * Group recipients come back as ConversationGroupResource, whereas the users, members and apps
     * lists answer with RecipientItem.
     */
    @GET("conversation/{conversationId}/recipients/groups")
    fun getConversationGroups(
        @Path("conversationId") conversationId: String?,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<ConversationGroupResource>>>

    /**
     * Unlike the sibling recipient lists, page and limit have no defaults here and must always be
     * passed.
     */
    @GET("conversation/{conversationId}/recipients/apps")
    fun getConversationApps(
        @Path("conversationId") conversationId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ApiResource<List<RecipientItem>>>

    /**
     * The choice travels in the AcceptDenyResource body; the reply is a UserDataResource.
     */
    @PUT("user/{userId}/connection")
    fun updateUserConnection(
        @Path("userId") userId: String?,
        @Body acceptDeny: AcceptDenyResource?
    ): Observable<ApiResource<UserDataResource>>

    /**
     * The Kotlin parameter id fills the userId segment; Retrofit matches path values by the
     * annotation, not the Kotlin name.
     */
    @PUT("user/{userId}")
    fun updateUser(
        @Path("userId") id: String?,
        @Body updateUserResource: UpdateUserResource?
    ): Observable<ApiResource<UserDataResource>>

    /**
     * The three message windows share one path and differ only in the anchor key: around_date
     * here, before_date and after_date below. messageId is sent under around_date, and this window
     * has no parent_message_id key.
     */
    @GET("conversation/{conversationId}/messages")
    fun getMessagesAround(
        @Path("conversationId") conversationId: String?,
        @Query("relevant_only") relevantOnly: Boolean,
        @Query("around_date") messageId: String?,
        @Query("limit") count: Int?
    ): Observable<ApiResource<List<MessageDataResource>>>

    /**
     * threadId goes out as parent_message_id and a null omits it; count maps to limit, and
     * relevantOnly is a primitive, always sent.
     */
    @GET("conversation/{conversationId}/messages")
    fun getMessagesBefore(
        @Path("conversationId") conversationId: String?,
        @Query("relevant_only") relevantOnly: Boolean,
        @Query("before_date") messageId: String?,
        @Query("parent_message_id") threadId: String?,
        @Query("limit") count: Int?
    ): Observable<ApiResource<List<MessageDataResource>>>

    /**
     * Mirror of getMessagesBefore with after_date as the anchor; the same null rules apply to
     * threadId and count.
     */
    @GET("conversation/{conversationId}/messages")
    fun getMessagesAfter(
        @Path("conversationId") conversationId: String?,
        @Query("relevant_only") relevantOnly: Boolean,
        @Query("after_date") messageId: String?,
        @Query("parent_message_id") threadId: String?,
        @Query("limit") count: Int?
    ): Observable<ApiResource<List<MessageDataResource>>>

    /**
     * Fetches one message; a null messageId fails the request, since Retrofit rejects null path
     * values.
     */
    @GET("message/{messageId}")
    fun getMessage(
        @Path("messageId") messageId: String?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * siblingLimit defaults to 2, so getMessageWithContext("m1") sends
     * message/m1/related-messages?sibling_limit=2; the reply is a NestedMessageDataResource.
     */
    @GET("message/{messageId}/related-messages")
    fun getMessageWithContext(
        @Path("messageId") messageId: String?,
        @Query("sibling_limit") siblingLimit: Int = 2
    ): Observable<ApiResource<NestedMessageDataResource>>

    /**
     * Posts a NewMessage; postGifMessage sends the same body type on a gif path under the same
     * conversation.
     */
    @POST("conversation/{conversationId}/messages")
    fun postMessage(
        @Path("conversationId") conversationId: String?,
        @Body newMessage: NewMessage?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * Bodiless POST to the typing path; Retrofit supplies an empty body.
     */
    @POST("conversation/{conversationId}/typing")
    fun postTyping(
        @Path("conversationId") conversationId: String?
    ): Observable<ApiResource<Any>>

    /**
     * polling_id=true is fixed in the template, as in getUser.
     */
    @GET("conversation/{conversationId}?polling_id=true")
    fun getConversation(
        @Path("conversationId") conversationId: String?
    ): Observable<ApiResource<ConversationItemResource>>

    /**
     * PUT answering Any, so the conversation itself is not returned; getConversation reads it
     * back.
     */
    @PUT("conversation/{conversationId}")
    fun updateConversation(
        @Path("conversationId") conversationId: String?,
        @Body conversationUpdate: ConversationUpdateResource?
    ): Observable<ApiResource<Any>>

    @POST("conversation/{conversationId}/photo")
    @Multipart
    fun postConversationPhoto(
        @Path("conversationId") conversationId: String?,
        @Part resource: MultipartBody.Part?
    ): Observable<ApiResource<Any>>

    /**
     * Retrofit writes parts in parameter order: message_id and parent_message_id, which the
     * client's converter turns from Strings into bodies and skips when null, then fileMetaData,
     * firstFile and file as prebuilt parts.
     */
    @POST("conversation/{conversationId}/attachments")
    @Multipart
    fun postConversationAttachment(
        @Path("conversationId") conversationId: String?,
        @Part("message_id") messageId: String?,
        @Part("parent_message_id") parentMessageId: String?,
        @Part fileMetaData: MultipartBody.Part?,
        @Part firstFile: MultipartBody.Part?,
        @Part file: MultipartBody.Part?
    ): Observable<ApiResource<Any>>

    /**
     * Reads the account record as AccountResource; updateAccount and postAccountPhoto write to the
     * same account path.
     */
    @GET("account")
    fun getAccount(): Observable<ApiResource<AccountResource>>

    /**
     * PUT answering an AccountResource, unlike postAccountPhoto, which answers Any.
     */
    @PUT("account")
    fun updateAccount(
        @Body account: UpdateAccountResource?
    ): Observable<ApiResource<AccountResource>>

    /**
     * Entries are created by POST on the collection path and then addressed by the id segment for
     * update and delete; this delete answers Any.
     */
    @DELETE("do-not-disturb/{id}")
    fun deleteDoNotDisturb(@Path("id") id: String?): Observable<ApiResource<Any>>

    /**
     * Sends the DoNotDisturbResource to the entry at id and answers with a DoNotDisturbResource.
     */
    @PUT("do-not-disturb/{id}")
    fun updateDoNotDisturb(
        @Path("id") id: String?,
        @Body dnd: DoNotDisturbResource?
    ): Observable<ApiResource<DoNotDisturbResource>>

    /**
     * POST to the collection path with no id segment, answering with the entry as
     * DoNotDisturbResource.
     */
    @POST("do-not-disturb")
    fun createDoNotDisturb(
        @Body dnd: DoNotDisturbResource?
    ): Observable<ApiResource<DoNotDisturbResource>>

    /**
     * One prebuilt multipart part, the same shape as the conversation and group photo uploads.
     */
    @POST("account/photo")
    @Multipart
    fun postAccountPhoto(
        @Part resource: MultipartBody.Part?
    ): Observable<ApiResource<Any>>

    /**
     * PUT with no body; Retrofit supplies an empty body because PUT requires one.
     */
    @PUT("conversation/{conversationId}/unread")
    fun markConversationUnread(@Path("conversationId") conversationId: String?): Observable<ApiResource<Any>>

    /**
     * Deletes by conversation id and answers Any.
     */
    @DELETE("conversation/{conversationId}")
    fun deleteConversation(@Path("conversationId") conversationId: String?): Observable<ApiResource<Any>>

    /**
     * Reads conversation/{conversationId}/recipients narrowed by query; a null query omits the
     * key.
     */
    @GET("conversation/{conversationId}/recipients")
    fun getMentions(
        @Path("conversationId") conversationId: String?,
        @Query("query") query: String?
    ): Observable<ApiResource<RecipientDataResource>>

    /**
     * Every argument has a default, and query defaults to the empty string rather than null, so
     * searchUsers() still sends search/users?query= with an empty value, while the other null
     * defaults are left out.
     */
    @GET("search/users")
    fun searchUsers(
        @Query("query") query: String? = "",
        @Query("action") action: String? = null,
        @Query("group_id") groupId: String? = null,
        @Query("group_ids") groupIds: String? = null,
        @Query("conversation_id") conversationId: String? = null,
        @Query("orgOnly") orgOnly: Boolean? = null,
        @Query("from") from: String? = null,
        @Query("page") page: String? = null
    ): Observable<SearchResource>

    /**
     * The Kotlin name conversationVersation is bound to conversation_id. This five-argument
     * overload and the three-argument one below share the path, and Kotlin picks between them by
     * the arguments given.
     */
    @GET("search/apps")
    fun searchApps(
        @Query("query") query: String?,
        @Query("action") action: String?,
        @Query("conversation_id") conversationVersation: String?,
        @Query("orgOnly") orgOnly: Boolean?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * The shorter overload sends only query, orgOnly and page, so no action or conversation_id key
     * goes out.
     */
    @GET("search/apps")
    fun searchApps(
        @Query("query") query: String?,
        @Query("orgOnly") orgOnly: Boolean?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * enableLinkedAccountSearch is nullable without a default; null omits the key.
     */
    @GET("search/all")
    fun searchAll(
        @Query("query") query: String?,
        @Query("enableLinkedAccountSearch") enableLinkedAccountSearch: Boolean?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Two keys only, query and page, both Strings.
     */
    @GET("search/connected-services/all")
    fun searchConnectedServices(
        @Query("query") query: String?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Same three-key shape as searchFolders, searchMedia and searchMessages; any null value drops
     * its key.
     */
    @GET("search/documents")
    fun searchDocuments(
        @Query("query") query: String?,
        @Query("orgOnly") orgOnly: Boolean?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Two keys only; the external/ prefix separates it from searchDocuments.
     */
    @GET("search/external/documents")
    fun searchExternalDocuments(
        @Query("query") query: String?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * orgOnly defaults to true and page to null, so searchGroups("x") sends
     * search/groups?query=x&orgOnly=true.
     */
    @GET("search/groups")
    fun searchGroups(
        @Query("query") query: String?,
        @Query("orgOnly") orgOnly: Boolean? = true,
        @Query("page") page: String? = null
    ): Observable<SearchResource>

    /**
     * searchEmails and searchExternalEmails below share this path and parameters, so both build
     * the same request.
     */
    @GET("search/external/emails")
    fun searchEmails(
        @Query("query") query: String?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Identical request to searchEmails.
     */
    @GET("search/external/emails")
    fun searchExternalEmails(
        @Query("query") query: String?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Two keys on the external/all path.
     */
    @GET("search/external/all")
    fun searchExternal(
        @Query("query") query: String?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Three keys, page as a String; reply is a bare SearchResource.
     */
    @GET("search/folders")
    fun searchFolders(
        @Query("query") query: String?,
        @Query("orgOnly") orgOnly: Boolean?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Same shape as searchFolders on the media path.
     */
    @GET("search/media")
    fun searchMedia(
        @Query("query") query: String?,
        @Query("orgOnly") orgOnly: Boolean?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * Same shape as searchFolders on the messages path.
     */
    @GET("search/messages")
    fun searchMessages(
        @Query("query") query: String?,
        @Query("orgOnly") orgOnly: Boolean?,
        @Query("page") page: String?
    ): Observable<SearchResource>

    /**
     * locale defaults to Locale.getDefault().toString(), read at each call, so a device set to
     * English (United Kingdom) sends locale=en_GB; next defaults to null and is omitted, limit to
     * 10. Unlike the SearchResource calls, the reply is wrapped in ApiResource.
     */
    @GET("search/gif")
    fun searchGifs(
        @Query("query") query: String?,
        @Query("locale") locale: String? = Locale.getDefault().toString(),
        @Query("next") next: String? = null,
        @Query("limit") limit: Int = 10
    ): Observable<ApiResource<GifDataResource>>

    /**
     * Only query is sent; the reply is a single SearchIconResourceItem inside ApiResource.
     */
    @GET("search/icons")
    fun searchIcons(@Query("query") query: String?): Observable<ApiResource<SearchIconResourceItem>>

    /**
     * search/feed takes page as an Int, unlike the String pages of the SearchResource calls.
     */
    @GET("search/feed")
    fun searchValreLio(
        @Query("query") query: String?,
        @Query("page") page: Int?
    ): Observable<ApiResource<FeedSearchResource>>

    /**
     * query defaults to null here, so the query parameter is omitted. Compare searchUsers, where
     * the default is the empty string.
     */
    @GET("alias/search")
    fun searchAliases(
        @Query("query") query: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<AliasResource>>>

    /**
     * Both parameters are optional, so getAliases() sends alias?limit=35.
     */
    @GET("alias")
    fun getAliases(
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<AliasResource>>>

    /**
     * Answers with a ConversationItemResource, the type getConversation returns.
     */
    @POST("conversation")
    fun createConversation(
        @Body conversationCreate: CreateConversation?
    ): Observable<ApiResource<ConversationItemResource>>

    /**
     * polling_id=true is fixed; a null group_id is left out while page, a primitive, is always
     * sent. The reply is a list of SectionResource.
     */
    @GET("folders?polling_id=true")
    fun getRootFolders(
        @Query("group_id") groupId: String?,
        @Query("page") page: Int
    ): Observable<ApiResource<List<SectionResource>>>

    /**
     * PUT to folders/opens answering Any.
     */
    @PUT("folders/opens")
    fun putFoldersSeen(
        @Body seenResource: FoldersSeenResource?
    ): Observable<ApiResource<Any>>

    /**
     * limit_messages=30 is fixed in the template. messages is a primitive and is always sent.
     *
     * beforeDate (bit 1) and important (bit 4) have no defaults and are always passed through as
     * given.
     */
    @GET("conversation?limit_messages=30")
    fun getConversations(
        @Query("before_date") beforeDate: String?,
        @Query("filter") filter: String? = ConversationFilter.None.value,
        @Query("important") important: Boolean?,
        @Query("messages") messages: Boolean = false,
        @Query("polling_id") pollingId: Boolean? = null
    ): Observable<ApiResource<ConversationDataResource>>

    /**
     * filter has no default and must be passed, though null omits it; page 1 and limit 35 by
     * default.
     */
    @GET("conversation/{conversationId}/content")
    fun getConversationContent(
        @Path("conversationId") conversationId: String?,
        @Query("filter") filter: String?,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<ConversationContentResource>>

    /**
     * The change travels in the LikeUpdateResource body, and the reply is the MessageDataResource.
     */
    @PUT("message/{messageId}/likes")
    fun putMessageLike(
        @Path("messageId") messageId: String?,
        @Body likeUpdate: LikeUpdateResource?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * Edits by PUT with an EditedMessage body; new messages use postMessage with NewMessage.
     */
    @PUT("message/{messageId}")
    fun putMessage(
        @Path("messageId") messageId: String?,
        @Body message: EditedMessage?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * A highlight is set by POST and cleared by DELETE on the same path; both answer with the
     * message.
     */
    @POST("message/{messageId}/highlight")
    fun highlightMessage(
        @Path("messageId") messageId: String?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * Counterpart of highlightMessage on the same path.
     */
    @DELETE("message/{messageId}/highlight")
    fun deleteHighlightMessage(
        @Path("messageId") messageId: String?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * DELETE answering with a MessageDataResource rather than Any.
     */
    @DELETE("message/{messageId}")
    fun deleteMessage(
        @Path("messageId") messageId: String?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * filter=highlighted is fixed in the template, and no paging keys are sent.
     */
    @GET("message?filter=highlighted")
    fun getHighlights(): Observable<ApiResource<List<MessageDataResource>>>

    /**
     * gifId fills the path, while result is sent as the id query. postGifMessage$default leaves id
     * off and fills the device locale.
     */
    @POST("conversation/{conversationId}/gif/{gifId}")
    fun postGifMessage(
        @Path("conversationId") conversationId: String?,
        @Path("gifId") gifId: String?,
        @Query("id") result: String? = null,
        @Query("locale") locale: String? = Locale.getDefault().toString(),
        @Body newMessage: NewMessage?
    ): Observable<ApiResource<MessageDataResource>>

    /**
     * beforeDate must be passed, though null omits it; limit defaults to 35, so
     * getNotificationCentreEvents(null) sends notification-centre/events?limit=35.
     */
    @GET("notification-centre/events")
    fun getNotificationCentreEvents(
        @Query("before_date") beforeDate: String?,
        @Query("limit") limit: Int? = 35
    ): Observable<ApiResource<List<NotificationEventResource>>>

    /**
     * PUT answering Any.
     */
    @PUT("notification-centre")
    fun putNotificationCentre(
        @Body notificationCentreUpdate: NotificationCentreUpdateResource?
    ): Observable<ApiResource<Any>>

    /**
     * includeAliasPosts and includeUserPosts default to null and are then left out; page has no
     * default, so getScheduledFeed(page = 1) sends
     * feed/events/scheduled?polling_id=true&page=1&limit=10.
     */
    @GET("feed/events/scheduled?polling_id=true")
    fun getScheduledFeed(
        @Query("include_alias_posts") includeAliasPosts: Boolean? = null,
        @Query("include_user_posts") includeUserPosts: Boolean? = null,
        @Query("page") page: Int?,
        @Query("limit") limit: Int? = 10
    ): Observable<ApiResource<List<FeedEventResource>>>

    /**
     * page has no default and limit defaults to 10; polling_id=true is fixed in the template.
     */
    @GET("feed/events/scheduled/alias/{aliasId}?polling_id=true")
    fun getAliasScheduledFeed(
        @Path("aliasId") aliasId: String? = null,
        @Query("page") page: Int?,
        @Query("limit") limit: Int? = 10
    ): Observable<ApiResource<List<FeedEventResource>>>

    /**
     * Only beforeDate lacks a default. The non-null defaults send limit=10,
     * include_archived=false, inject_featured=false and featured_filter from FeaturedFilter.Any,
     * while the null ones are omitted, so getFeed(null) sends those four keys and nothing else.
     * The Kotlin name alias maps to creator_ids and count to limit.
     */
    @GET("feed/events")
    fun getFeed(
        @Query("before_date") beforeDate: String?,
        @Query("important") important: Boolean? = null,
        @Query("limit") count: Int? = 10,
        @Query("post_types") postTypes: String? = null,
        @Query("recipients") recipients: String? = null,
        @Query("creator_ids") alias: String? = null,
        @Query("include_archived") includeArchived: Boolean? = false,
        @Query("inject_featured") injectFeatured: Boolean? = false,
        @Query("featured_filter") featuredFilter: String? = FeaturedFilter.Any.value,
        @Query("exclude_creator_ids") excludeCreatorIds: String? = null,
        @Query("exclude_post_types") excludePostTypes: String? = null
    ): Observable<ApiResource<FeedResource>>

    /**
     * The Accept header value is chosen per call. getShorts$default fills
     * application/vnd.blink.v15+json when bit 1 is set.
     *
     * This overload has only two arguments that can default, so its bits differ from the
     * six-argument helper above: 1 is apiVersion and 2 is beforeDate. Mask 3 sends the v15 Accept
     * value and leaves before_date out of the query.
     */
    @GET("feed/shorts")
    fun getShorts(
        @Header("Accept") apiVersion: String? = "application/vnd.blink.v15+json",
        @Query("before_date") beforeDate: String? = null
    ): Observable<ApiResource<List<UserStoryResource>>>

    /**
     * This differs from getShorts by its path and argument list. expired is a
     * primitive, so it is always sent, and direction defaults to ascending in the helper.
     *
     * Fills defaults for the six-argument getUserShorts. Each bit stands for one argument, counted
     * after the service: 1 apiVersion, 2 userId, 4 beforeDate, 8 afterDate, 16 expired, 32
     * direction. userId has no default, so bit 2 is ignored. For example, mask 36 (4 + 32) sends
     * beforeDate as null and direction as StoryDirection.ASC, and keeps the caller's other values.
     */
    @GET("feed/shorts/user/{userId}")
    fun getUserShorts(
        @Header("Accept") apiVersion: String? = "application/vnd.blink.v15+json",
        @Path("userId") userId: String?,
        @Query("before_date") beforeDate: String? = null,
        @Query("after_date") afterDate: String? = null,
        @Query("expired") expired: Boolean = false,
        @Query("direction") direction: String? = StoryDirection.ASC.direction
    ): Observable<ApiResource<List<FeedEventResource>>>

    /**
     * The leading slash resolves from the host root, as in downloadFile, so any path in the base
     * URL is dropped for this call.
     */
    @GET("/feed/shorts/default-recipients")
    fun getShortsDefaultRecipients(): Observable<ApiResource<FeedRecipientSearchResource>>

    /**
     * The Kotlin name id fills storyId; commentLimit defaults to 2.
     */
    @GET("feed/stories/{storyId}/latest-event")
    fun getStory(
        @Path("storyId") id: String?,
        @Query("comment_limit") commentLimit: Int? = 2
    ): Observable<ApiResource<FeedEventResource>>

    /**
     * Pages by before_date like getFeed, with fewer filters; alias maps to creator_ids and count
     * defaults to 10.
     */
    @GET("feed/events/archive")
    fun getArchivedFeed(
        @Query("before_date") beforeDate: String?,
        @Query("recipients") recipients: String? = null,
        @Query("creator_ids") alias: String? = null,
        @Query("limit") count: Int? = 10
    ): Observable<ApiResource<FeedResource>>

    /**
     * commentLimit defaults to 2, so getFeedEvent("e1") sends feed/events/e1?comment_limit=2.
     */
    @GET("feed/events/{eventId}")
    fun getFeedEvent(
        @Path("eventId") eventId: String?,
        @Query("comment_limit") commentLimit: Int? = 2
    ): Observable<ApiResource<FeedEventResource>>

    /**
     * acknowledged is a primitive, always sent. Paging here is by after_display_name rather than
     * page or date; a null for it omits the key.
     */
    @GET("feed/events/{eventId}/acknowledged-recipients")
    fun getFeedEventAcknowledgements(
        @Path("eventId") eventId: String?,
        @Query("acknowledged") acknowledged: Boolean,
        @Query("after_display_name") afterDisplayName: String?,
        @Query("limit") limit: Int?
    ): Observable<ApiResource<List<AcknowledgementResource>>>

    /**
     * Reads FeedEventAnalyticsResource for one event; no query keys.
     */
    @GET("feed/events/{eventId}/stats")
    fun getFeedEventAnalytics(
        @Path("eventId") eventId: String?
    ): Observable<ApiResource<FeedEventAnalyticsResource>>

    /**
     * page has no default and limit defaults to 35.
     */
    @GET("feed/events/{eventId}/recipients")
    fun getFeedEventAudience(
        @Path("eventId") eventId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int? = 35
    ): Observable<ApiResource<List<FeedAudienceResource>>>

    /**
     * Comment reactions page by before_date, with limit 35 by default.
     */
    @GET("message/{messageId}/likes")
    fun getCommentReactions(
        @Path("messageId") messageId: String?,
        @Query("before_date") beforeDate: String?,
        @Query("limit") limit: Int? = 35
    ): Observable<ApiResource<List<ReactionResource.CommentReactionResource>>>

    /**
     * reactionEmoji goes out as reaction and null omits it; limit defaults to 35.
     */
    @GET("feed/events/{eventId}/reactions")
    fun getFeedEventReactions(
        @Path("eventId") eventId: String?,
        @Query("before_date") beforeDate: String?,
        @Query("reaction") reactionEmoji: String?,
        @Query("limit") limit: Int? = 35
    ): Observable<ApiResource<List<ReactionResource.FeedEventReactionResource>>>

    /**
     * Returns a Single, so the subscriber gets one success or one error.
     */
    @PUT("feed/events/{eventId}/reactions")
    fun putFeedEventReaction(
        @Path("eventId") eventId: String?,
        @Body reactionUpdate: ReactionUpdateResource?
    ): Single<ApiResource<FeedEventResource>>

    /**
     * Bodiless POST returning the event as a Single; unarchiveFeedEvent mirrors it.
     */
    @POST("feed/events/{eventId}/archive")
    fun archiveFeedEvent(
        @Path("eventId") eventId: String?
    ): Single<ApiResource<FeedEventResource>>

    /**
     * The Kotlin name alertId fills the eventId segment.
     */
    @POST("feed/events/{eventId}/unarchive")
    fun unarchiveFeedEvent(
        @Path("eventId") alertId: String?
    ): Single<ApiResource<FeedEventResource>>

    /**
     * Takes a ReportFeedEventResource body, sends no Accept value of its own and returns a Single.
     */
    @POST("feed/events/{eventId}/report")
    fun reportFeedEvent(
        @Path("eventId") eventId: String?,
        @Body reportFeedEventResource: ReportFeedEventResource?
    ): Single<ApiResource<Any>>

    /**
     * This targets the same path as the Single overload above, but with a PostReportResource body
     * and an explicit Accept header. reportFeedEvent$default fills the v18 value. The argument
     * types decide which overload is called.
     *
     * Bit 1 fills the v18 Accept value. eventId and resource have no defaults.
     */
    @POST("feed/events/{eventId}/report")
    fun reportFeedEvent(
        @Header("Accept") apiVersion: String? = "application/vnd.blink.v18+json",
        @Path("eventId") eventId: String?,
        @Body reportResource: PostReportResource?
    ): Observable<ApiResource<Any>>

    /**
     * Bodiless POST answering Any through a Single.
     */
    @POST("feed/events/{eventId}/remind")
    fun remindFeedEventAudience(
        @Path("eventId") eventId: String?
    ): Single<ApiResource<Any>>

    /**
     * This overload sends a FeedPreviewResource, the type used to create posts; the one below
     * sends UpdateFeedEventResource to the same PUT path. A bare null body argument would be
     * ambiguous between them at compile time.
     */
    @PUT("feed/events/{eventId}")
    fun updateFeedEvent(
        @Path("eventId") id: String?,
        @Body feedUpdate: FeedPreviewResource?
    ): Observable<ApiResource<FeedEventResource>>

    /**
     * Chosen when the body is typed UpdateFeedEventResource.
     */
    @PUT("feed/events/{eventId}")
    fun updateFeedEvent(
        @Path("eventId") id: String?,
        @Body feedUpdate: UpdateFeedEventResource?
    ): Observable<ApiResource<FeedEventResource>>

    /**
     * Single answering Any.
     */
    @PUT("feed/services/{serviceId}/categories")
    fun putFeedServiceCategory(@Path("serviceId") serviceId: String?, @Body serviceResource: FeedServiceCategoryResource?): Single<ApiResource<Any>>

    /**
     * Same PostReportResource body as the Observable reportFeedEvent, but on the message path and
     * without an Accept parameter.
     */
    @POST("message/{messageId}/report")
    fun reportMessage(
        @Path("messageId") messageId: String?,
        @Body reportResource: PostReportResource?
    ): Observable<ApiResource<Any>>

    /**
     * No parameters.
     */
    @GET("policies")
    fun policies(): Observable<ApiResource<PoliciesResource>>

    /**
     * url is not marked encoded, so slashes, question marks and percent signs in the link are
     * percent-encoded and the whole link lands in one path segment.
     */
    @GET("share/page-preview/{url}")
    fun getFeedLinkPreview(
        @Path(value = "url") url: String?
    ): Observable<ApiResource<FeedPreviewLink>>

    /**
     * Parts go out in parameter order, meta first, then file.
     */
    @Multipart
    @POST("upload")
    fun fileUpload(
        @Part meta: MultipartBody.Part?,
        @Part file: MultipartBody.Part?
    ): Observable<ApiResource<Any>>

    /**
     * Answers with the group as GroupDataResource.
     */
    @POST("group")
    fun createGroup(
        @Body createGroup: CreateGroupResource?
    ): Observable<ApiResource<GroupDataResource>>

    /**
     * Reuses BulkUsersResource, the getBulkUsers body type, to list the members; answers Any.
     */
    @POST("group/{groupId}/members")
    fun inviteMembersToGroup(
        @Path("groupId") groupId: String?,
        @Body users: BulkUsersResource?
    ): Observable<ApiResource<Any>>

    /**
     * Single prebuilt part, the same shape as postConversationPhoto.
     */
    @POST("group/{groupId}/photo")
    @Multipart
    fun postGroupPhoto(
        @Path("groupId") groupId: String?,
        @Part resource: MultipartBody.Part?
    ): Observable<ApiResource<Any>>

    /**
     * Reads KeyContactsResource for one organisation.
     */
    @GET("organisation/{orgId}/key-contacts")
    fun getKeyContacts(
        @Path("orgId") orgId: String?
    ): Observable<ApiResource<KeyContactsResource>>

    /**
     * PUT answering with the GroupDataResource.
     */
    @PUT("group/{groupId}")
    fun updateGroup(
        @Path("groupId") groupId: String?,
        @Body group: GroupUpdateResource?
    ): Observable<ApiResource<GroupDataResource>>

    /**
     * orderBy defaults to GroupMemberOrderBy.IsAdmin, page to 1 and limit to 35; polling_id=true
     * is fixed in the template.
     */
    @GET("group/{groupId}/members?polling_id=true")
    fun getGroupMembers(
        @Path("groupId") groupId: String?,
        @Query("order_by") orderBy: String? = GroupMemberOrderBy.IsAdmin.value,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<RecipientItem>>>

    /**
     * Both path values are required.
     */
    @DELETE("group/{groupId}/members/{userId}")
    fun deleteUserFromGroup(
        @Path("groupId") groupId: String?,
        @Path("userId") userId: String?
    ): Observable<ApiResource<Any>>

    /**
     * Same path as deleteUserFromGroup, with PUT and an Admin body.
     */
    @PUT("group/{groupId}/members/{userId}")
    fun updateGroupMemberAdmin(
        @Path("groupId") groupId: String?,
        @Path("userId") userId: String?,
        @Body resource: Admin?
    ): Observable<ApiResource<Any>>

    /**
     * The path name organisationIdentifier is bound from the Kotlin orgId.
     */
    @GET("organisation/{organisationIdentifier}")
    fun getOrganisation(
        @Path("organisationIdentifier") orgId: String?
    ): Observable<ApiResource<OrganisationResource>>

    /**
     * page is a primitive, always sent; polling_id=true is fixed.
     */
    @GET("folders/{id}/contents?polling_id=true")
    fun getFolderContents(
        @Path("id") id: String?,
        @Query("page") page: Int
    ): Observable<ApiResource<List<FolderResource>>>

    /**
     * POST with a FolderMarkReadResource body, answering Any.
     */
    @POST("folders/{id}/mark-read")
    fun markReadMandatoryRead(
        @Path("id") id: String?,
        @Body resource: FolderMarkReadResource?
    ): Observable<ApiResource<Any>>

    /**
     * page 1 and limit 35 by default, with polling_id=true fixed.
     */
    @GET("mandatory-reads?polling_id=true")
    fun getMandatoryReads(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int? = 35
    ): Observable<ApiResource<List<FolderResource>>>

    /**
     * getQuickLinks() sends folders/quick-links?polling_id=true&page=1&limit=100; group_id is
     * omitted when null, and the Kotlin name count maps to limit.
     */
    @GET("folders/quick-links?polling_id=true")
    fun getQuickLinks(
        @Query("group_id") groupId: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") count: Int? = 100
    ): Observable<ApiResource<List<FolderResource>>>

    /**
     * group_id has no default; null omits it.
     */
    @GET("folders/suggested?polling_id=true")
    fun getSuggestedFolders(
        @Query("group_id") groupId: String?
    ): Observable<ApiResource<List<FolderResource>>>

    /**
     * Reads one FolderResource, without polling_id.
     */
    @GET("folders/{id}")
    fun getFolderInfo(
        @Path("id") id: String?
    ): Observable<ApiResource<FolderResource>>

    /**
     * page has no default but null omits it; limit defaults to 35.
     */
    @GET("organisation/{organisationId}/companies")
    fun getCompanies(
        @Path("organisationId") organisationId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<CompanyResource>>>

    /**
     * Same paging as getCompanies with a query key added.
     */
    @GET("organisation/{organisationId}/companies/search")
    fun searchCompanies(
        @Path("organisationId") organisationId: String?,
        @Query("query") query: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<CompanyResource>>>

    /**
     * Only page is sent, with no limit key.
     */
    @GET("organisation/{organisationId}/departments")
    fun getDepartments(
        @Path("organisationId") organisationId: String?,
        @Query("page") page: Int?
    ): Observable<ApiResource<List<DepartmentResource>>>

    /**
     * Same query and paging shape as searchCompanies.
     */
    @GET("organisation/{organisationId}/departments/search")
    fun searchDepartments(
        @Path("organisationId") organisationId: String?,
        @Query("query") query: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<DepartmentResource>>>

    /**
     * Job titles have a search path only, with the same query and paging shape.
     */
    @GET("organisation/{organisationId}/job-titles/search")
    fun searchJobTitles(
        @Path("organisationId") organisationId: String?,
        @Query("query") query: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<JobTitleResource>>>

    /**
     * Same paging as getCompanies.
     */
    @GET("organisation/{organisationId}/locations")
    fun getLocations(
        @Path("organisationId") organisationId: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<LocationResource>>>

    /**
     * Same query and paging shape as searchCompanies.
     */
    @GET("organisation/{organisationId}/locations/search")
    fun searchLocations(
        @Path("organisationId") organisationId: String?,
        @Query("query") query: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int = 35
    ): Observable<ApiResource<List<LocationResource>>>

    /**
     * Bodiless POST with two path values and a redirect_path query, answering with an
     * AuthorisationUrlResource.
     */
    @POST("connector/{serviceId}/auth/{organisationAuthId}")
    fun getAuthorisationUrl(
        @Path("serviceId") serviceId: String?,
        @Path("organisationAuthId") organisationAuthId: String?,
        @Query("redirect_path") redirectPath: String?
    ): Observable<ApiResource<AuthorisationUrlResource>>

    /**
     * The overload below takes a String id; Kotlin picks by argument type, Int page for this list.
     */
    @GET("linked-account-services")
    fun getLinkedAccountService(
        @Query("page") page: Int
    ): Observable<ApiResource<List<ServiceResource>>>

    /**
     * Reads one ServiceResource by id.
     */
    @GET("linked-account-services/{id}")
    fun getLinkedAccountService(@Path("id") serviceId: String?): Observable<ApiResource<ServiceResource>>

    /**
     * Both path values are required; answers Any.
     */
    @DELETE("connector/{serviceId}/linked-accounts/{linkedAccountId}")
    fun revokeConnectedAccount(
        @Path("serviceId") serviceId: String?,
        @Path("linkedAccountId") linkedAccountId: String?
    ): Observable<ApiResource<Any>>

    /**
     * page is a primitive, always sent.
     */
    @GET("linked-account")
    fun getLinkedAccounts(
        @Query("page") page: Int
    ): Observable<ApiResource<List<LinkedAccountResource>>>

    /**
     * Posts a DeviceUpdateResource to account/device, answering Any.
     */
    @POST("account/device")
    fun postToken(
        @Body deviceUpdate: DeviceUpdateResource?
    ): Observable<ApiResource<Any>>

    /**
     * Posts UserInvitesResource, answering Any.
     */
    @POST("invite")
    fun inviteNewUsers(
        @Body invite: UserInvitesResource?
    ): Observable<ApiResource<Any>>

    /**
     * Posts a FeedLinkClicked body for one event, answering Any.
     */
    @POST("feed/events/{eventId}/clicked")
    fun postEventClicked(
        @Path("eventId") eventId: String?,
        @Body eventClicked: FeedLinkClicked?
    ): Observable<ApiResource<Any>>

    /**
     * markFeedRead and putFeed below send the same PUT with the same body; they differ only in
     * returning a Single or an Observable.
     */
    @PUT("feed")
    fun markFeedRead(
        @Body resource: FeedReadResource?
    ): Single<ApiResource<Any>>

    /**
     * Observable twin of markFeedRead.
     */
    @PUT("feed")
    fun putFeed(
        @Body resource: FeedReadResource?
    ): Observable<ApiResource<Any>>

    /**
     * Answers with a TranslateResponse.
     */
    @POST("translate")
    fun postTranslateRequest(
        @Body request: TranslateRequest?
    ): Observable<ApiResource<TranslateResponse>>

    /**
     * No parameters; answers a list of SupportedLanguageResource.
     */
    @GET("translate/supported-languages")
    fun getSupportedLanguages(): Observable<ApiResource<List<SupportedLanguageResource>>>

    /**
     * Posts a FeedEventMessageForwardResource, answering Any.
     */
    @POST("share/message")
    fun shareMessageToFeed(
        @Body eventMessageForward: FeedEventMessageForwardResource?
    ): Observable<ApiResource<Any>>

    /**
     * state and page are nullable with no defaults, so both must be passed; null omits either key.
     */
    @GET("surveys")
    fun getSurveys(
        @Query("state") state: String?,
        @Query("page") page: Int?
    ): Observable<ApiResource<List<SurveyResource>>>

    /**
     * The Kotlin name disableRequest holds an EnableResource body; a Single answering Any.
     */
    @PUT("recipes/{recipeId}")
    fun putRecipe(@Path("recipeId") recipeId: String?, @Body disableRequest: EnableResource?): Single<ApiResource<Any>>

    /**
     * Reads one SurveyResource.
     */
    @GET("surveys/{surveyId}")
    fun getSurvey(
        @Path("surveyId") surveyId: String?
    ): Observable<ApiResource<SurveyResource>>

    /**
     * Posts the response to the survey path and answers with the SurveyResource.
     */
    @POST("surveys/{surveyId}")
    fun postSurvey(
        @Path("surveyId") surveyId: String?,
        @Body resource: SurveyResponseResource?
    ): Observable<ApiResource<SurveyResource>>

    /**
     * encoded = true inserts path as written, so a value such as a/b/c keeps its slashes and forms
     * several segments; the body is whatever RequestBody the caller builds.
     */
    @POST("{path}")
    fun postClientAction(
        @Path(value = "path", encoded = true) path: String?,
        @Body empty: RequestBody?
    ): Observable<ApiResource<Any>>

    /**
     * Single with no parameters.
     */
    @GET("feed/post-types")
    fun getFeedPostTypes(): Single<ApiResource<PostTypesResource>>

    /**
     * baseUrl is inserted as written, keeping its slashes, while orgId is encoded normally into
     * one segment.
     */
    @POST("{baseUrl}/organisation/{orgId}/ai-assist/feed/events")
    fun postAssist(
        @Path(value = "baseUrl", encoded = true) baseUrl: String?,
        @Path("orgId") orgId: String?,
        @Body assist: AssistResource?
    ): Observable<ApiResource<AssistResponse>>

    /**
     * organisationIdentifier is bound from the Kotlin orgId.
     */
    @GET("organisation/{organisationIdentifier}/groups")
    fun getGroupsForOrganisation(
        @Path("organisationIdentifier") orgId: String?
    ): Observable<ApiResource<OrganisationGroups>>

    /**
     * No parameters.
     */
    @GET("pronouns")
    fun getPronouns(): Observable<ApiResource<List<PronounResource>>>

    /**
     * Single answering Any; scheduled events use deleteScheduledFeedEvent on their own path.
     */
    @DELETE("feed/events/{eventId}")
    fun deleteFeedEvent(@Path("eventId") feedEvent: String?): Single<ApiResource<Any>>

    /**
     * Deletes under feed/events/scheduled, separate from deleteFeedEvent.
     */
    @DELETE("feed/events/scheduled/{eventId}")
    fun deleteScheduledFeedEvent(@Path("eventId") feedEvent: String?): Single<ApiResource<Any>>

    /**
     * Response<Void> discards the body, and an HTTP error status arrives as a normal Response
     * rather than an error, so the caller must check isSuccessful.
     */
    @POST("auth/google/link")
    fun linkGoogleAccount(@Body auth: GoogleAuthBody?): Observable<Response<Void>>

    /**
     * PUT with a FeedFollowStatus body, answering with the event.
     */
    @PUT("feed/events/{eventId}/follow-status")
    fun updateFeedFollowStatus(
        @Path("eventId") feedEvent: String?,
        @Body followStatus: FeedFollowStatus?
    ): Observable<ApiResource<FeedEventResource>>

    /**
     * pollingId fills the path; answers Any.
     */
    @POST("subscribe/{pollingId}")
    fun subscribe(
        @Path("pollingId") pollingId: String?,
        @Body subscription: SubscriptionBody?
    ): Observable<ApiResource<Any>>


    /**
     * Bodiless POST with Response<Void>: HTTP error statuses arrive as a Response, and only
     * transport failures reach onError.
     */
    @POST("oauth/logout")
    fun logout(): Observable<Response<Void>>

    /**
     * Stories post to feed/shorts with the same FeedPreviewResource body as feed posts.
     */
    @POST("feed/shorts")
    fun postStory(@Body postStoryResource: FeedPreviewResource?): Observable<ApiResource<FeedEventResource>>

    /**
     * Retries on the shorts path with a full FeedPreviewResource body.
     */
    @POST("feed/shorts/{eventId}/retry")
    fun retryStory(
        @Path("eventId") eventId: String?,
        @Body eventResource: FeedPreviewResource?
    ): Observable<ApiResource<FeedEventResource>>

    /**
     * Feed-event counterpart of retryStory on the feed/events path.
     */
    @POST("feed/events/{eventId}/retry")
    fun retryFeedEvent(
        @Path("eventId") eventId: String?,
        @Body eventResource: FeedPreviewResource?
    ): Observable<ApiResource<FeedEventResource>>

    /**
     * POST with a ConversationRecipientResource body, answering Any.
     */
    @POST("conversation/{conversationId}/recipients")
    fun addConversationRecipients(
        @Path("conversationId") conversationId: String?,
        @Body conversationRecipient: ConversationRecipientResource?
    ): Observable<ApiResource<Any>>

    /**
     * Both path values are required; answers Any.
     */
    @PUT("conversation/{conversationId}/recipients/{userId}")
    fun updateConversationRecipient(
        @Path("conversationId") conversationId: String?,
        @Path("userId") userId: String?,
        @Body conversationRecipient: ConversationRecipientUpdateResource?
    ): Observable<ApiResource<Any>>


    /**
     * Removes the recipient named by id; answers Any.
     */
    @DELETE("conversation/{conversationId}/recipients/{id}")
    fun removeConversationRecipient(
        @Path("conversationId") conversationId: String?,
        @Path("id") id: String?
    ): Observable<ApiResource<Any>>

    /**
     * POST with a ReportResolutionResource body, answering Any.
     */
    @POST("reports/{reportId}/resolve")
    fun resolveReport(@Path("reportId") reportId: String?, @Body resolution: ReportResolutionResource?): Observable<ApiResource<Any>>

    /**
     * filter has no default and comes last, so a caller must name it or pass all three;
     * getReports(filter = "x") sends reports?page=1&limit=20&filter=x.
     */
    @GET("reports")
    fun getReports(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int? = 20,
        @Query("filter") filter: String?
    ): Observable<ApiResource<List<ReportResource>>>

    /**
     * Reads one ReportResource.
     */
    @GET("reports/{reportId}")
    fun getReport(
        @Path("reportId") reportId: String?
    ): Observable<ApiResource<ReportResource>>

    /**
     * The Kotlin name reportId fills the segment between feed/events and reports; the reply is a
     * FeedResource.
     */
    @GET("feed/events/{reportId}/reports")
    fun getReportedValreLio(
        @Path("reportId") reportId: String?
    ): Observable<ApiResource<FeedResource>>

    /**
     * Same verb and path as removeUserConnection, so both build the identical request.
     */
    @DELETE("user/{userId}/connection")
    fun deleteConnectionRequest(
        @Path("userId") userId: String?
    ): Observable<ApiResource<UserDataResource>>

    /**
     * Defaults give page 1, limit 35 and order_by from GroupConversationOrderBy.None.
     */
    @GET("group/{groupId}/conversations")
    fun getGroupConversations(
        @Path("groupId") groupId: String?,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 35,
        @Query("order_by") orderBy: String? = GroupConversationOrderBy.None.value
    ): Observable<ApiResource<List<GroupConversationResource>>>

    /**
     * Both arguments are primitives and are always sent. startup$default supplies true and 20.
     *
     * Mask 3 sends poll?include_startup_data=true&messages_limit=20.
     */
    @POST("poll")
    fun startup(
        @Query("include_startup_data") includeStartupData: Boolean = true,
        @Query("messages_limit") messagesLimit: Int = 20
    ): Observable<ApiResource<StartupResource>>

    /**
     * Result wraps the reply, so neither HTTP errors nor network failures reach onError: both
     * arrive as a Result, carrying either an error or a response. A null sequenceId omits
     * sequence_id.
     */
    @GET("poll/{polling_id}")
    fun startPolling(
        @Path("polling_id") pollingId: String?,
        @Query("sequence_id") sequenceId: Long?
    ): Observable<Result<ApiResource<PollingDataResource>>>

    /**
     * Bodiless POST answering with a ConversationItemResource.
     */
    @POST("blink/sales/connection")
    fun salesConnection(): Observable<ApiResource<ConversationItemResource>>

    /**
     * Bodiless POST answering with the SurveyResource.
     */
    @POST("surveys/{surveyId}/snooze")
    fun snoozeSurvey(@Path("surveyId") surveyId: String?): Observable<ApiResource<SurveyResource>>


}
