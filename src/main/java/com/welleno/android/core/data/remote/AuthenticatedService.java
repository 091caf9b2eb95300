package com.welleno.android.core.data.remote;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource;
import com.welleno.android.core.data.model.remote.account.GoogleAuthBody;
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;
import com.welleno.android.core.data.model.remote.alias.AliasResource;
import com.welleno.android.core.data.model.remote.alias.BulkGetAliasesResource;
import com.welleno.android.core.data.model.remote.assist.AssistResource;
import com.welleno.android.core.data.model.remote.assist.AssistResponse;
import com.welleno.android.core.data.model.remote.base.PronounResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationContentResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationFilter;
import com.welleno.android.core.data.model.remote.conversation.ConversationGroupResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation;
import com.welleno.android.core.data.model.remote.feed.AcknowledgementResource;
import com.welleno.android.core.data.model.remote.feed.EnableResource;
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter;
import com.welleno.android.core.data.model.remote.feed.FeedAudienceResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventAnalyticsResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventResource;
import com.welleno.android.core.data.model.remote.feed.FeedFollowStatus;
import com.welleno.android.core.data.model.remote.feed.FeedLinkClicked;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource;
import com.welleno.android.core.data.model.remote.feed.FeedReadResource;
import com.welleno.android.core.data.model.remote.feed.FeedResource;
import com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource;
import com.welleno.android.core.data.model.remote.feed.LikeUpdateResource;
import com.welleno.android.core.data.model.remote.feed.PostTypesResource;
import com.welleno.android.core.data.model.remote.feed.ReactionResource;
import com.welleno.android.core.data.model.remote.feed.ReactionUpdateResource;
import com.welleno.android.core.data.model.remote.feed.ReportFeedEventResource;
import com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource;
import com.welleno.android.core.data.model.remote.folder.FolderMarkReadResource;
import com.welleno.android.core.data.model.remote.folder.FolderResource;
import com.welleno.android.core.data.model.remote.folder.FoldersSeenResource;
import com.welleno.android.core.data.model.remote.folder.SectionResource;
import com.welleno.android.core.data.model.remote.group.Admin;
import com.welleno.android.core.data.model.remote.group.BulkGetGroupsResource;
import com.welleno.android.core.data.model.remote.group.CreateGroupResource;
import com.welleno.android.core.data.model.remote.group.GroupConversationOrderBy;
import com.welleno.android.core.data.model.remote.group.GroupConversationResource;
import com.welleno.android.core.data.model.remote.group.GroupDataResource;
import com.welleno.android.core.data.model.remote.group.GroupFilterParam;
import com.welleno.android.core.data.model.remote.group.GroupMemberOrderBy;
import com.welleno.android.core.data.model.remote.group.GroupMembershipParam;
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource;
import com.welleno.android.core.data.model.remote.integration.AuthorisationUrlResource;
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;
import com.welleno.android.core.data.model.remote.login.DeviceUpdateResource;
import com.welleno.android.core.data.model.remote.message.EditedMessage;
import com.welleno.android.core.data.model.remote.message.MessageDataResource;
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource;
import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.remote.notification.NotificationCentreUpdateResource;
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource;
import com.welleno.android.core.data.model.remote.polling.PollingDataResource;
import com.welleno.android.core.data.model.remote.registration.OrganisationGroups;
import com.welleno.android.core.data.model.remote.registration.OrganisationResource;
import com.welleno.android.core.data.model.remote.registration.PoliciesResource;
import com.welleno.android.core.data.model.remote.registration.RegisterOrganisation;
import com.welleno.android.core.data.model.remote.registration.RegisterProfile;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;
import com.welleno.android.core.data.model.remote.report.PostReportResource;
import com.welleno.android.core.data.model.remote.report.ReportResolutionResource;
import com.welleno.android.core.data.model.remote.report.ReportResource;
import com.welleno.android.core.data.model.remote.search.CompanyResource;
import com.welleno.android.core.data.model.remote.search.DepartmentResource;
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchResource;
import com.welleno.android.core.data.model.remote.search.FeedSearchResource;
import com.welleno.android.core.data.model.remote.search.FeedSenderSearchResource;
import com.welleno.android.core.data.model.remote.search.GifDataResource;
import com.welleno.android.core.data.model.remote.search.JobTitleResource;
import com.welleno.android.core.data.model.remote.search.LocationResource;
import com.welleno.android.core.data.model.remote.search.SearchIconResourceItem;
import com.welleno.android.core.data.model.remote.search.SearchResource;
import com.welleno.android.core.data.model.remote.startup.StartupResource;
import com.welleno.android.core.data.model.remote.story.StoryDirection;
import com.welleno.android.core.data.model.remote.story.UserStoryResource;
import com.welleno.android.core.data.model.remote.subscription.SubscriptionBody;
import com.welleno.android.core.data.model.remote.survey.SurveyResource;
import com.welleno.android.core.data.model.remote.survey.SurveyResponseResource;
import com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource;
import com.welleno.android.core.data.model.remote.translate.TranslateRequest;
import com.welleno.android.core.data.model.remote.translate.TranslateResponse;
import com.welleno.android.core.data.model.remote.user.BulkUsersResource;
import com.welleno.android.core.data.model.remote.user.KeyContactsResource;
import com.welleno.android.core.data.model.remote.user.UpdateUserResource;
import com.welleno.android.core.data.model.remote.user.UserDataResource;
import com.welleno.android.core.data.model.remote.user.UserInvitesResource;
import com.welleno.android.core.data.model.remote.user.connection.AcceptDenyResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientDataResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;

import hh.C_2;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AuthenticatedService {

    @POST("feed/events")
    Observable<ApiResource<FeedEventResource>> postFeedEvent(@Body FeedPreviewResource postFeedEventResource);

    @POST("register/profile")
    Observable<ApiResource<UserDataResource>> registerProfile(@Body RegisterProfile userResource);

    @GET("register/status")
    Observable<ApiResource<RegisterStatus>> registerStatus();

    @POST("register/organisation")
    Observable<ApiResource<Object>> registerOrganisation(@Body RegisterOrganisation organisationResource);

    @POST("register/start")
    Observable<ApiResource<Object>> registerStart();

    @GET("search/conversations")
    Observable<SearchResource> searchConversations(
            @Query("query") String query,
            @Query("orgOnly") Boolean orgOnly,
            @Query("action") String action,
            @Query("page") String page
    );

    @GET("picker/feed-senders")
    Observable<ApiResource<FeedSenderSearchResource>> pickerFeedSenders(
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    @GET("picker/feed-recipients")
    Observable<ApiResource<FeedRecipientSearchResource>> pickerFeedRecipients(
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("event_id") String eventId,
            @Query("limit") Integer limit
    );

    /**
     * removeUserConnection and deleteConnectionRequest send the same DELETE request.
     */
    @DELETE("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> removeUserConnection(
            @Path("userId") String userId
    );

    @GET("user/{userId}?polling_id=true")
    Observable<ApiResource<UserDataResource>> getUser(
            @Path("userId") String userId
    );

    @GET("user?polling_id=true")
    Observable<ApiResource<List<UserDataResource>>> getUsers(
            @Query("filter") String connectionStatus,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Here polling_id is the caller's choice: null leaves it out, unlike the endpoints that fix
     * polling_id=true in their path.
     */
    @POST("users")
    Observable<ApiResource<List<UserDataResource>>> getBulkUsers(
            @Body BulkUsersResource users,
            @Query("polling_id") Boolean pollingId
    );

    @POST("groups")
    Observable<ApiResource<List<GroupDataResource>>> getBulkGroups(
            @Body BulkGetGroupsResource groups,
            @Query("polling_id") Boolean pollingId
    );

    @POST("aliases")
    Observable<ApiResource<List<AliasResource>>> getBulkAliases(
            @Body BulkGetAliasesResource aliases,
            @Query("polling_id") Boolean pollingId
    );

    @GET("analytics/trending-feed-posts")
    Observable<ApiResource<List<FeedEventResource>>> getTrendingPosts(
        @Query("from") String from,
        @Query("to") String to,
        @Query("page") Integer page,
        @Query("group_ids") String groupIds,
        @Query("disable_time_decay") String disableTimeDecay,
        @Query("limit") Integer limit
    );

    @GET("user/{userId}/direct-reports")
    Observable<ApiResource<List<UserDataResource>>> getDirectReports(
            @Path("userId") String userId,
            @Query("include_unactivated") boolean includeUnactivated,
            @Query("page") Integer page,
            @Query("limit") Integer count
    );

    @GET("group/{groupId}")
    Observable<ApiResource<GroupDataResource>> getGroup(
            @Path("groupId") String groupId
    );

    @GET("/{path}")
    @Streaming
    Observable<ResponseBody> downloadFile(@Path("path") String path, @Header("Cookie") String cookie);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFullUrl(@Url String fullUrl, @Header("Cookie") String cookie);

    @GET("group?polling_id=true")
    Observable<ApiResource<List<GroupDataResource>>> getGroups(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("filter") String filter,
            @Query("order_by") String orderBy,
            @Query("type") String type,
            @Query("membership") String membership
    );

    @POST("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> sendConnectionRequest(
            @Path("userId") String userId
    );

    @POST("user/{userId}/send-invite")
    Observable<ApiResource<Object>> resendInvite(
            @Path("userId") String userId
    );

    @GET("conversation/{conversationId}/recipients/groups/{groupId}/members")
    Observable<ApiResource<List<RecipientItem>>> getConversationGroupMembers(
            @Path("conversationId") String conversationId,
            @Path("groupId") String groupId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("conversation/{conversationId}/recipients/users")
    Observable<ApiResource<List<RecipientItem>>> getConversationUsers(
            @Path("conversationId") String conversationId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("conversation/{conversationId}/recipients/groups")
    Observable<ApiResource<List<ConversationGroupResource>>> getConversationGroups(
            @Path("conversationId") String conversationId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("conversation/{conversationId}/recipients/apps")
    Observable<ApiResource<List<RecipientItem>>> getConversationApps(
            @Path("conversationId") String conversationId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @PUT("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> updateUserConnection(
            @Path("userId") String userId,
            @Body AcceptDenyResource acceptDeny
    );

    @PUT("user/{userId}")
    Observable<ApiResource<UserDataResource>> updateUser(
            @Path("userId") String id,
            @Body UpdateUserResource updateUserResource
    );

    /**
     * The three getMessages calls share one endpoint and differ only in the anchor query:
     * around_date here, before_date and after_date below. The messageId argument is sent as
     * around_date.
     */
    @GET("conversation/{conversationId}/messages")
    Observable<ApiResource<List<MessageDataResource>>> getMessagesAround(
            @Path("conversationId") String conversationId,
            @Query("relevant_only") boolean relevantOnly,
            @Query("around_date") String messageId,
            @Query("limit") Integer count
    );

    /**
     * messageId is sent as before_date. A null threadId leaves parent_message_id out.
     */
    @GET("conversation/{conversationId}/messages")
    Observable<ApiResource<List<MessageDataResource>>> getMessagesBefore(
            @Path("conversationId") String conversationId,
            @Query("relevant_only") boolean relevantOnly,
            @Query("before_date") String messageId,
            @Query("parent_message_id") String threadId,
            @Query("limit") Integer count
    );

    /**
     * messageId is sent as after_date. A null threadId leaves parent_message_id out.
     */
    @GET("conversation/{conversationId}/messages")
    Observable<ApiResource<List<MessageDataResource>>> getMessagesAfter(
            @Path("conversationId") String conversationId,
            @Query("relevant_only") boolean relevantOnly,
            @Query("after_date") String messageId,
            @Query("parent_message_id") String threadId,
            @Query("limit") Integer count
    );

    @GET("message/{messageId}")
    Observable<ApiResource<MessageDataResource>> getMessage(
            @Path("messageId") String messageId
    );

    @GET("message/{messageId}/related-messages")
    Observable<ApiResource<NestedMessageDataResource>> getRelatedMessages(
            @Path("messageId") String messageId,
            @Query("sibling_limit") int siblingLimit
    );

    @POST("conversation/{conversationId}/messages")
    Observable<ApiResource<MessageDataResource>> postMessage(
            @Path("conversationId") String conversationId,
            @Body NewMessage newMessage
    );

    @POST("conversation/{conversationId}/typing")
    Observable<ApiResource<Object>> postTyping(
            @Path("conversationId") String conversationId
    );

    @GET("conversation/{conversationId}?polling_id=true")
    Observable<ApiResource<ConversationItemResource>> getConversation(
            @Path("conversationId") String conversationId
    );

    @PUT("conversation/{conversationId}")
    Observable<ApiResource<Object>> updateConversation(
            @Path("conversationId") String conversationId,
            @Body ConversationUpdateResource conversationUpdate
    );

    @POST("conversation/{conversationId}/photo")
    @Multipart
    Observable<ApiResource<Object>> postConversationPhoto(
            @Path("conversationId") String conversationId,
            @Part MultipartBody.Part resource
    );

    @POST("conversation/{conversationId}/attachments")
    @Multipart
    Observable<ApiResource<Object>> postConversationAttachment(
            @Path("conversationId") String conversationId,
            @Part("message_id") String messageId,
            @Part("parent_message_id") String parentMessageId,
            @Part MultipartBody.Part fileMetaData,
            @Part MultipartBody.Part firstFile,
            @Part MultipartBody.Part file
    );

    @GET("account")
    Observable<ApiResource<AccountResource>> getAccount();

    @PUT("account")
    Observable<ApiResource<AccountResource>> updateAccount(
            @Body UpdateAccountResource account
    );

    @DELETE("do-not-disturb/{id}")
    Observable<ApiResource<Object>> deleteDoNotDisturb(@Path("id") String id);

    @PUT("do-not-disturb/{id}")
    Observable<ApiResource<DoNotDisturbResource>> updateDoNotDisturb(
            @Path("id") String id,
            @Body DoNotDisturbResource dnd
    );

    @POST("do-not-disturb")
    Observable<ApiResource<DoNotDisturbResource>> createDoNotDisturb(
            @Body DoNotDisturbResource dnd
    );

    @POST("account/photo")
    @Multipart
    Observable<ApiResource<Object>> postAccountPhoto(
            @Part MultipartBody.Part resource
    );

    @PUT("conversation/{conversationId}/unread")
    Observable<ApiResource<Object>> markConversationUnread(@Path("conversationId") String conversationId);

    @DELETE("conversation/{conversationId}")
    Observable<ApiResource<Object>> deleteConversation(@Path("conversationId") String conversationId);

    @GET("conversation/{conversationId}/recipients")
    Observable<ApiResource<RecipientDataResource>> getMentions(
            @Path("conversationId") String conversationId,
            @Query("query") String query
    );

    @GET("search/users")
    Observable<SearchResource> searchUser(
            @Query("query") String query,
            @Query("action") String action,
            @Query("group_id") String groupId,
            @Query("group_ids") String groupIds,
            @Query("conversation_id") String conversationId,
            @Query("orgOnly") Boolean orgOnly,
            @Query("from") String from,
            @Query("page") String page
    );

    /**
     * This overload sends action and conversation_id. The shorter searchApps below omits both
     * parameters entirely.
     */
    @GET("search/apps")
    Observable<SearchResource> searchApps(
            @Query("query") String query,
            @Query("action") String action,
            @Query("conversation_id") String conversationVersation,
            @Query("orgOnly") Boolean orgOnly,
            @Query("page") String page
    );

    @GET("search/apps")
    Observable<SearchResource> searchApps(
            @Query("query") String query,
            @Query("orgOnly") Boolean orgOnly,
            @Query("page") String page
    );

    @GET("search/all")
    Observable<SearchResource> searchAll(
            @Query("query") String query,
            @Query("enableLinkedAccountSearch") Boolean enableLinkedAccountSearch,
            @Query("page") String page
    );

    @GET("search/connected-services/all")
    Observable<SearchResource> searchConnectedServices(
            @Query("query") String query,
            @Query("page") String page
    );

    @GET("search/documents")
    Observable<SearchResource> searchDocuments(
            @Query("query") String query,
            @Query("orgOnly") Boolean orgOnly,
            @Query("page") String page
    );

    @GET("search/external/documents")
    Observable<SearchResource> searchExternalDocuments(
            @Query("query") String query,
            @Query("page") String page
    );

    @GET("search/groups")
    Observable<SearchResource> searchGroups(
            @Query("query") String query,
            @Query("orgOnly") Boolean orgOnly,
            @Query("page") String page
    );

    /**
     * searchEmails and searchExternalEmails send identical requests.
     */
    @GET("search/external/emails")
    Observable<SearchResource> searchEmails(
            @Query("query") String query,
            @Query("page") String page
    );

    @GET("search/external/emails")
    Observable<SearchResource> searchExternalEmails(
            @Query("query") String query,
            @Query("page") String page
    );

    @GET("search/external/all")
    Observable<SearchResource> searchExternal(
            @Query("query") String query,
            @Query("page") String page
    );

    @GET("search/folders")
    Observable<SearchResource> searchFolders(
            @Query("query") String query,
            @Query("orgOnly") Boolean orgOnly,
            @Query("page") String page
    );

    @GET("search/media")
    Observable<SearchResource> searchMedia(
            @Query("query") String query,
            @Query("orgOnly") Boolean orgOnly,
            @Query("page") String page
    );

    @GET("search/messages")
    Observable<SearchResource> searchMessages(
            @Query("query") String query,
            @Query("orgOnly") Boolean orgOnly,
            @Query("page") String page
    );

    @GET("search/gif")
    Observable<ApiResource<GifDataResource>> searchGifs(
            @Query("query") String query,
            @Query("locale") String locale,
            @Query("next") String next,
            @Query("limit") int limit
    );

    @GET("search/icons")
    Observable<ApiResource<SearchIconResourceItem>> searchIcons(@Query("query") String query);

    @GET("search/feed")
    Observable<ApiResource<FeedSearchResource>> searchValreLio(
            @Query("query") String query,
            @Query("page") Integer page
    );

    @GET("alias/search")
    Observable<ApiResource<List<AliasResource>>> searchAliases(
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @GET("alias")
    Observable<ApiResource<List<AliasResource>>> getAliases(
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @POST("conversation")
    Observable<ApiResource<ConversationItemResource>> createConversation(
            @Body CreateConversation conversationCreate
    );

    @GET("folders?polling_id=true")
    Observable<ApiResource<List<SectionResource>>> getRootFolders(
            @Query("group_id") String groupId,
            @Query("page") int page
    );

    @PUT("folders/opens")
    Observable<ApiResource<Object>> putFoldersSeen(
            @Body FoldersSeenResource seenResource
    );

    /**
     * limit_messages=30 is fixed in the template. messages is a primitive and is always sent.
     */
    @GET("conversation?limit_messages=30")
    Observable<ApiResource<ConversationDataResource>> getConversations(
            @Query("before_date") String beforeDate,
            @Query("filter") String filter,
            @Query("important") Boolean important,
            @Query("messages") boolean messages,
            @Query("polling_id") Boolean pollingId
    );

    @GET("conversation/{conversationId}/content")
    Observable<ApiResource<ConversationContentResource>> getConversationContent(
            @Path("conversationId") String conversationId,
            @Query("filter") String filter,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @PUT("message/{messageId}/likes")
    Observable<ApiResource<MessageDataResource>> putMessageLike(
            @Path("messageId") String messageId,
            @Body LikeUpdateResource likeUpdate
    );

    @PUT("message/{messageId}")
    Observable<ApiResource<MessageDataResource>> putMessage(
            @Path("messageId") String messageId,
            @Body EditedMessage message
    );

    @POST("message/{messageId}/highlight")
    Observable<ApiResource<MessageDataResource>> highlightMessage(
            @Path("messageId") String messageId
    );

    @DELETE("message/{messageId}/highlight")
    Observable<ApiResource<MessageDataResource>> deleteHighlightMessage(
            @Path("messageId") String messageId
    );

    @DELETE("message/{messageId}")
    Observable<ApiResource<MessageDataResource>> deleteMessage(
            @Path("messageId") String messageId
    );

    @GET("message?filter=highlighted")
    Observable<ApiResource<List<MessageDataResource>>> getHighlights();

    /**
     * gifId fills the path, while result is sent as the id query. postGif$default leaves id off
     * and fills the device locale.
     */
    @POST("conversation/{conversationId}/gif/{gifId}")
    Observable<ApiResource<MessageDataResource>> postGif(
            @Path("conversationId") String conversationId,
            @Path("gifId") String gifId,
            @Query("id") String result,
            @Query("locale") String locale,
            @Body NewMessage newMessage);

    @GET("notification-centre/events")
    Observable<ApiResource<List<NotificationEventResource>>> getNotificationCentreEvents(
            @Query("before_date") String beforeDate,
            @Query("limit") Integer limit
    );

    @PUT("notification-centre")
    Observable<ApiResource<Object>> putNotificationCentre(
            @Body NotificationCentreUpdateResource notificationCentreUpdate
    );

    @GET("feed/events/scheduled?polling_id=true")
    Observable<ApiResource<List<FeedEventResource>>> getScheduledValreLio(
        @Query("include_alias_posts") Boolean includeAliasPosts,
        @Query("include_user_posts") Boolean includeUserPosts,
        @Query("page") Integer page,
        @Query("limit") Integer limit
    );

    @GET("feed/events/scheduled/alias/{aliasId}?polling_id=true")
    Observable<ApiResource<List<FeedEventResource>>> getAliasScheduledValreLio(
        @Path("aliasId") String aliasId,
        @Query("page") Integer page,
        @Query("limit") Integer limit
    );

    @GET("feed/events")
    Observable<ApiResource<FeedResource>> getValreLio(
            @Query("before_date") String beforeDate,
            @Query("important") Boolean important,
            @Query("limit") Integer count,
            @Query("post_types") String postTypes,
            @Query("recipients") String recipients,
            @Query("creator_ids") String alias,
            @Query("include_archived") Boolean includeArchived,
            @Query("inject_featured") Boolean injectFeatured,
            @Query("featured_filter") String featuredFilter,
            @Query("exclude_creator_ids") String excludeCreatorIds,
            @Query("exclude_post_types") String excludePostTypes
    );

    /**
     * The Accept header value is chosen per call. getShorts$default fills
     * application/vnd.blink.v15+json when bit 1 is set.
     */
    @GET("feed/shorts")
    Observable<ApiResource<List<UserStoryResource>>> getShorts(
        @Header("Accept") String apiVersion,
        @Query("before_date") String beforeDate
    );

    /**
     * This overload has the same name and differs by its path and argument list. expired is a
     * primitive, so it is always sent, and direction defaults to ascending in the helper.
     */
    @GET("feed/shorts/user/{userId}")
    Observable<ApiResource<List<FeedEventResource>>> getShorts(
            @Header("Accept") String apiVersion,
    @Path("userId") String userId,
    @Query("before_date") String beforeDate,
    @Query("after_date") String afterDate,
        @Query("expired") boolean expired,
        @Query("direction") String direction
    );

    /**
     * The leading slash resolves from the host root, not under the base URL path, unlike the other
     * feed/shorts calls.
     */
    @GET("/feed/shorts/default-recipients")
    Observable<ApiResource<FeedRecipientSearchResource>> getShortsDefaultRecipients();

    @GET("feed/stories/{storyId}/latest-event")
    Observable<ApiResource<FeedEventResource>> getFeedStoryLatestEvent(
        @Path("storyId") String id,
        @Query("comment_limit") Integer commentLimit
    );

    @GET("feed/events/archive")
    Observable<ApiResource<FeedResource>> getArchivedValreLio(
            @Query("before_date") String beforeDate,
            @Query("recipients") String recipients,
            @Query("creator_ids") String alias,
            @Query("limit") Integer count
    );

    @GET("feed/events/{eventId}")
    Observable<ApiResource<FeedEventResource>> getFeedEvent(
            @Path("eventId") String eventId,
            @Query("comment_limit") Integer commentLimit
    );

    @GET("feed/events/{eventId}/acknowledged-recipients")
    Observable<ApiResource<List<AcknowledgementResource>>> getFeedEventAcknowledgements(
            @Path("eventId") String eventId,
            @Query("acknowledged") boolean acknowledged,
            @Query("after_display_name") String afterDisplayName,
            @Query("limit") Integer limit
    );

    @GET("feed/events/{eventId}/stats")
    Observable<ApiResource<FeedEventAnalyticsResource>> getFeedEventAnalytics(
            @Path("eventId") String eventId
    );

    @GET("feed/events/{eventId}/recipients")
    Observable<ApiResource<List<FeedAudienceResource>>> getFeedEventAudience(
            @Path("eventId") String eventId,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    @GET("message/{messageId}/likes")
    Observable<ApiResource<List<ReactionResource.CommentReactionResource>>> getFeedCommentLikes(
            @Path("messageId") String messageId,
            @Query("before_date") String beforeDate,
            @Query("limit") Integer limit
    );

    @GET("feed/events/{eventId}/reactions")
    Observable<ApiResource<List<ReactionResource.FeedEventReactionResource>>> getFeedEventReactions(
            @Path("eventId") String eventId,
            @Query("before_date") String beforeDate,
            @Query("reaction") String reactionEmoji,
            @Query("limit") Integer limit
    );

    /**
     * A Single emits one value or an error, and no request is made until it is subscribed.
     */
    @PUT("feed/events/{eventId}/reactions")
    Single<ApiResource<FeedEventResource>> putFeedEventReaction(
            @Path("eventId") String eventId,
            @Body ReactionUpdateResource reactionUpdate
    );

    @POST("feed/events/{eventId}/archive")
    Single<ApiResource<FeedEventResource>> archiveFeedEvent(
        @Path("eventId") String eventId
    );

    @POST("feed/events/{eventId}/unarchive")
    Single<ApiResource<FeedEventResource>> unarchiveFeedEvent(
            @Path("eventId") String alertId
    );

    @POST("feed/events/{eventId}/report")
    Single<ApiResource<Object>> reportFeedEvent(
            @Path("eventId") String eventId,
            @Body ReportFeedEventResource reportFeedEventResource
    );

    /**
     * This targets the same path as the Single overload above, but with a PostReportResource body
     * and an explicit Accept header. reportFeedEvent$default fills the v18 value. The argument
     * types decide which overload is called.
     */
    @POST("feed/events/{eventId}/report")
    Observable<ApiResource<Object>> reportFeedEvent(
            @Header("Accept") String apiVersion,
            @Path("eventId") String eventId,
            @Body PostReportResource reportResource
    );

    @POST("feed/events/{eventId}/remind")
    Single<ApiResource<Object>> remindFeedEventAudience(
            @Path("eventId") String eventId
    );

    /**
     * This overload and the next write to the same PUT endpoint. Only the body type decides which
     * one is called.
     */
    @PUT("feed/events/{eventId}")
    Observable<ApiResource<FeedEventResource>> updateFeedEvent(
            @Path("eventId") String id,
            @Body FeedPreviewResource feedUpdate
    );

    @PUT("feed/events/{eventId}")
    Observable<ApiResource<FeedEventResource>> updateFeedEvent(
            @Path("eventId") String id,
            @Body UpdateFeedEventResource feedUpdate
    );

    @PUT("feed/services/{serviceId}/categories")
    Single<ApiResource<Object>> putFeedServiceCategory(@Path("serviceId") String serviceId, @Body FeedServiceCategoryResource serviceResource);

    @POST("message/{messageId}/report")
    Observable<ApiResource<Object>> reportMessage(
            @Path("messageId") String messageId,
            @Body PostReportResource reportResource
    );

    @GET("policies")
    Observable<ApiResource<PoliciesResource>> policies();

    /**
     * The whole address travels as one path segment. Retrofit percent-encodes '/', '%', '?' and
     * '#' in the value because encoded is left false.
     */
    @GET("share/page-preview/{url}")
    Observable<ApiResource<FeedPreviewLink>> getFeedLinkPreview(
            @Path(value = "url") String url
    );

    @Multipart
    @POST("upload")
    Observable<ApiResource<Object>> fileUpload(
            @Part MultipartBody.Part meta,
            @Part MultipartBody.Part file
    );

    @POST("group")
    Observable<ApiResource<GroupDataResource>> createGroup(
            @Body CreateGroupResource createGroup
    );

    @POST("group/{groupId}/members")
    Observable<ApiResource<Object>> inviteMembersToGroup(
            @Path("groupId") String groupId,
            @Body BulkUsersResource users
    );

    @POST("group/{groupId}/photo")
    @Multipart
    Observable<ApiResource<Object>> postGroupPhoto(
            @Path("groupId") String groupId,
            @Part MultipartBody.Part resource
    );

    @GET("organisation/{orgId}/key-contacts")
    Observable<ApiResource<KeyContactsResource>> getKeyContacts(
            @Path("orgId") String orgId
    );

    @PUT("group/{groupId}")
    Observable<ApiResource<GroupDataResource>> updateGroup(
            @Path("groupId") String groupId,
            @Body GroupUpdateResource group
    );

    @GET("group/{groupId}/members?polling_id=true")
    Observable<ApiResource<List<RecipientItem>>> getMembersForGroup(
            @Path("groupId") String groupId,
            @Query("order_by") String orderBy,
            @Query("page") int page,
            @Query("limit") int limit
    );

    @DELETE("group/{groupId}/members/{userId}")
    Observable<ApiResource<Object>> deleteUserFromGroup(
            @Path("groupId") String groupId,
            @Path("userId") String userId
    );

    @PUT("group/{groupId}/members/{userId}")
    Observable<ApiResource<Object>> updateGroupMemberAdmin(
        @Path("groupId") String groupId,
        @Path("userId") String userId,
        @Body Admin resource
    );

    @GET("organisation/{organisationIdentifier}")
    Observable<ApiResource<OrganisationResource>> getOrganisation(
            @Path("organisationIdentifier") String orgId
    );

    @GET("folders/{id}/contents?polling_id=true")
    Observable<ApiResource<List<FolderResource>>> getFolderContents(
            @Path("id") String id,
            @Query("page") int page
    );

    @POST("folders/{id}/mark-read")
    Observable<ApiResource<Object>> markReadMandatoryRead(
            @Path("id") String id,
            @Body FolderMarkReadResource resource);

    @GET("mandatory-reads?polling_id=true")
    Observable<ApiResource<List<FolderResource>>> getMandatoryReads(
            @Query("page") int page,
            @Query("limit") Integer limit
    );

    @GET("folders/quick-links?polling_id=true")
    Observable<ApiResource<List<FolderResource>>> getQuickLinks(
            @Query("group_id") String groupId,
            @Query("page") int page,
            @Query("limit") Integer count
    );

    @GET("folders/suggested?polling_id=true")
    Observable<ApiResource<List<FolderResource>>> getSuggestedFolders(
            @Query("group_id") String groupId
    );

    @GET("folders/{id}")
    Observable<ApiResource<FolderResource>> getFolderInfo(
            @Path("id") String id
    );

    @GET("organisation/{organisationId}/companies")
    Observable<ApiResource<List<CompanyResource>>> getCompanies(
            @Path("organisationId") String organisationId,
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @GET("organisation/{organisationId}/companies/search")
    Observable<ApiResource<List<CompanyResource>>> searchCompanies(
            @Path("organisationId") String organisationId,
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @GET("organisation/{organisationId}/departments")
    Observable<ApiResource<List<DepartmentResource>>> getDepartments(
            @Path("organisationId") String organisationId,
            @Query("page") Integer page
    );

    @GET("organisation/{organisationId}/departments/search")
    Observable<ApiResource<List<DepartmentResource>>> searchDepartments(
            @Path("organisationId") String organisationId,
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @GET("organisation/{organisationId}/job-titles/search")
    Observable<ApiResource<List<JobTitleResource>>> searchJobTitles(
            @Path("organisationId") String organisationId,
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @GET("organisation/{organisationId}/locations")
    Observable<ApiResource<List<LocationResource>>> getLocations(
            @Path("organisationId") String organisationId,
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @GET("organisation/{organisationId}/locations/search")
    Observable<ApiResource<List<LocationResource>>> searchLocations(
            @Path("organisationId") String organisationId,
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("limit") int limit
    );

    @POST("connector/{serviceId}/auth/{organisationAuthId}")
    Observable<ApiResource<AuthorisationUrlResource>> getAuthorisationUrl(
            @Path("serviceId") String serviceId,
            @Path("organisationAuthId") String organisationAuthId,
            @Query("redirect_path") String redirectPath
    );

    @GET("linked-account-services")
    Observable<ApiResource<List<ServiceResource>>> getLinkedAccountService(
            @Query("page") int page
    );

    @GET("linked-account-services/{id}")
    Observable<ApiResource<ServiceResource>> getLinkedAccountService(@Path("id") String serviceId);

    @DELETE("connector/{serviceId}/linked-accounts/{linkedAccountId}")
    Observable<ApiResource<Object>> revokeConnectedAccount(
            @Path("serviceId") String serviceId,
            @Path("linkedAccountId") String linkedAccountId
    );

    @GET("linked-account")
    Observable<ApiResource<List<LinkedAccountResource>>> getLinkedAccounts(
            @Query("page") int page
    );

    @POST("account/device")
    Observable<ApiResource<Object>> postToken(
            @Body DeviceUpdateResource deviceUpdate
    );

    @POST("invite")
    Observable<ApiResource<Object>> inviteNewUsers(
            @Body UserInvitesResource invite
    );

    @POST("feed/events/{eventId}/clicked")
    Observable<ApiResource<Object>> postEventClicked(
            @Path("eventId") String eventId,
            @Body FeedLinkClicked eventClicked
    );

    /**
     * markFeedRead and putFeed send the same request and differ only in returning Single or
     * Observable.
     */
    @PUT("feed")
    Single<ApiResource<Object>> markFeedRead(
            @Body FeedReadResource resource
    );

    @PUT("feed")
    Observable<ApiResource<Object>> putFeed(
            @Body FeedReadResource resource
    );

    @POST("translate")
    Observable<ApiResource<TranslateResponse>> postTranslateRequest(
            @Body TranslateRequest request
    );

    @GET("translate/supported-languages")
    Observable<ApiResource<List<SupportedLanguageResource>>> getSupportedLanguages();

    @POST("share/message")
    Observable<ApiResource<Object>> shareMessageToFeed(
            @Body FeedEventMessageForwardResource eventMessageForward
    );

    @GET("surveys")
    Observable<ApiResource<List<SurveyResource>>> getSurveys(
            @Query("state") String state,
            @Query("page") Integer page
    );

    @PUT("recipes/{recipeId}")
    Single<ApiResource<Object>> putRecipe(@Path("recipeId") String recipeId, @Body EnableResource disableRequest);

    @GET("surveys/{surveyId}")
    Observable<ApiResource<SurveyResource>> getSurvey(
            @Path("surveyId") String surveyId
    );

    @POST("surveys/{surveyId}")
    Observable<ApiResource<SurveyResource>> postSurvey(
            @Path("surveyId") String surveyId,
            @Body SurveyResponseResource resource
    );

    /**
     * encoded = true inserts the value as given. A '/' in it splits into separate segments and
     * nothing is escaped, so the caller must supply a path that is already encoded.
     */
    @POST("{path}")
    Observable<ApiResource<Object>> postClientAction(
            @Path(value = "path", encoded = true) String path,
            @Body C_2 empty
    );

    @GET("feed/post-types")
    Single<ApiResource<PostTypesResource>> getFeedPostTypes();

    /**
     * baseUrl is inserted unescaped at the front of a relative path. If the value is an absolute
     * URL, the resulting reference is absolute and replaces the client's configured base. A value
     * without a scheme is resolved under that base instead.
     */
    @POST("{baseUrl}/organisation/{orgId}/ai-assist/feed/events")
    Observable<ApiResource<AssistResponse>> postAssist(
        @Path(value = "baseUrl", encoded = true) String baseUrl,
        @Path("orgId") String orgId,
        @Body AssistResource assist
    );

    @GET("organisation/{organisationIdentifier}/groups")
    Observable<ApiResource<OrganisationGroups>> getGroupsForOrganisation(
            @Path("organisationIdentifier") String orgId
    );

    @GET("pronouns")
    Observable<ApiResource<List<PronounResource>>> getPronouns();

    @DELETE("feed/events/{eventId}")
    Single<ApiResource<Object>> deleteFeedEvent(@Path("eventId") String feedEvent);

    @DELETE("feed/events/scheduled/{eventId}")
    Single<ApiResource<Object>> deleteScheduledFeedEvent(@Path("eventId") String feedEvent);

    /**
     * Response<Void> exposes only the status and headers. A non-2xx status arrives as a normal
     * emission, not as an error.
     */
    @POST("auth/google/link")
    Observable<Response<Void>> linkGoogleAccount(@Body GoogleAuthBody auth);

    @PUT("feed/events/{eventId}/follow-status")
    Observable<ApiResource<FeedEventResource>> updateFeedFollowStatus(
        @Path("eventId") String feedEvent,
        @Body FeedFollowStatus followStatus
    );

    @POST("subscribe/{pollingId}")
    Observable<ApiResource<Object>> subscribe(
        @Path("pollingId") String pollingId,
        @Body SubscriptionBody subscription
    );


    /**
     * Same as linkGoogleAccount: the caller inspects the Response, because a failed status does
     * not end the stream with an error.
     */
    @POST("oauth/logout")
    Observable<Response<Void>> logout();

    @POST("feed/shorts")
        Observable<ApiResource<FeedEventResource>> postStory(@Body FeedPreviewResource postStoryResource);

    @POST("feed/shorts/{eventId}/retry")
    Observable<ApiResource<FeedEventResource>> retryStory(
        @Path("eventId") String eventId,
        @Body FeedPreviewResource eventResource
    );

    @POST("feed/events/{eventId}/retry")
    Observable<ApiResource<FeedEventResource>> retryFeedEvent(
        @Path("eventId") String eventId,
        @Body FeedPreviewResource eventResource
    );

    @POST("conversation/{conversationId}/recipients")
    Observable<ApiResource<Object>> addConversationRecipients(
        @Path("conversationId") String conversationId,
        @Body ConversationRecipientResource conversationRecipient
    );

    @PUT("conversation/{conversationId}/recipients/{userId}")
    Observable<ApiResource<Object>> updateConversationRecipient(
        @Path("conversationId") String conversationId,
        @Path("userId") String userId,
        @Body ConversationRecipientUpdateResource conversationRecipient
    );


    @DELETE("conversation/{conversationId}/recipients/{id}")
    Observable<ApiResource<Object>> removeConversationRecipient(
        @Path("conversationId") String conversationId,
        @Path("id") String id
    );

    @POST("reports/{reportId}/resolve")
    Observable<ApiResource<Object>> resolveReport(@Path("reportId") String reportId, @Body ReportResolutionResource resolution);

    @GET("reports")
    Observable<ApiResource<List<ReportResource>>> getReports(
        @Query("page") int page, @Query("limit") Integer limit, @Query("filter") String filter
    );

    @GET("reports/{reportId}")
    Observable<ApiResource<ReportResource>> getReport(
        @Path("reportId") String reportId
    );

    /**
     * The reportId value fills the event segment of feed/events/{...}/reports.
     */
    @GET("feed/events/{reportId}/reports")
    Observable<ApiResource<FeedResource>> getReportedValreLio(
        @Path("reportId") String reportId
        );

    @DELETE("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> deleteConnectionRequest(
        @Path("userId") String userId
    );

    @GET("group/{groupId}/conversations")
    Observable<ApiResource<List<GroupConversationResource>>> getConversationForGroup(
        @Path("groupId") String groupId,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("order_by") String orderBy
    );

    /**
     * Both arguments are primitives and are always sent. startup$default supplies true and 20.
     */
    @POST("poll")
    Observable<ApiResource<StartupResource>> startup(
        @Query("include_startup_data") boolean includeStartupData,
        @Query("messages_limit") int messagesLimit
    );

    /**
     * Result wraps both HTTP responses and I/O failures, so this stream does not signal onError
     * for either. The caller must check Result.isError() and the response status. A null
     * sequenceId leaves sequence_id out of the query.
     */
    @GET("poll/{polling_id}")
    Observable<Result<ApiResource<PollingDataResource>>> startPolling(
        @Path("polling_id") String pollingId,
        @Query("sequence_id") Long sequenceId
    );

    @POST("blink/sales/connection")
    Observable<ApiResource<ConversationItemResource>> salesConnection();

    @POST("surveys/{surveyId}/snooze")
    Observable<ApiResource<SurveyResource>> snoozeSurvey(@Path("surveyId") String surveyId);

    // Default-argument helpers: each bit set in the mask replaces that argument with its default value.
    final class AuthenticatedServiceDefaults {
        /**
         * Fills defaults for the six-argument getShorts. Each bit stands for one argument, counted
         * after the service: 1 apiVersion, 2 userId, 4 beforeDate, 8 afterDate, 16 expired, 32
         * direction. userId has no default, so bit 2 is ignored. For example, mask 36 (4 + 32)
         * sends beforeDate as null and direction as StoryDirection.ASC, and keeps the caller's
         * other values.
         */
        public final static Observable getShorts$default(AuthenticatedService authenticatedService, String apiVersion, String userId, String beforeDate, String afterDate, boolean expired, String direction, int mask, Object handler) {
            // Every helper in this class rejects a non-null handler, so callers must pass null
            // here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShorts");
            }
            if ((mask & 1) != 0) {
                apiVersion = "application/vnd.blink.v15+json";
            }
            String resolvedBeforeDate = (mask & 4) != 0 ? null : beforeDate;
            String resolvedAfterDate = (mask & 8) != 0 ? null : afterDate;
            expired = (mask & 16) != 0 ? false : expired;
            direction = (mask & 32) != 0 ? StoryDirection.ASC.getDirection() : direction;
            return authenticatedService.getShorts(apiVersion, userId, resolvedBeforeDate, resolvedAfterDate, expired, direction);
        }

        /**
         * from, to and page (bits 1, 2, 4) have no defaults. groupIds and disableTimeDecay default
         * to null, which leaves them out of the query, and limit defaults to 10.
         */
        public final static Observable getTrendingPosts$default(AuthenticatedService authenticatedService, String from, String to, Integer page, String groupIds, String disableTimeDecay, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTrendingPosts");
            }
            if ((mask & 8) != 0) {
                groupIds = null;
            }
            if ((mask & 16) != 0) {
                disableTimeDecay = null;
            }
            if ((mask & 32) != 0) {
                limit = 10;
            }
            return authenticatedService.getTrendingPosts(from, to, page, groupIds, disableTimeDecay, limit);
        }

        /**
         * query (bit 1) has no default. page and event_id default to null, which omits them, and
         * limit defaults to 35.
         */
        public final static Observable pickerFeedRecipients$default(AuthenticatedService authenticatedService, String query, Integer page, String eventId, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pickerFeedRecipients");
            }
            if ((mask & 2) != 0) {
                page = null;
            }
            if ((mask & 4) != 0) {
                eventId = null;
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.pickerFeedRecipients(query, page, eventId, limit);
        }

        /**
         * query (bit 1) has no default. A null page is left out of the query, and limit defaults
         * to 35.
         */
        public final static Observable pickerFeedSenders$default(AuthenticatedService authenticatedService, String query, Integer page, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pickerFeedSenders");
            }
            if ((mask & 2) != 0) {
                page = null;
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.pickerFeedSenders(query, page, limit);
        }

        public final static Observable postGif$default(AuthenticatedService authenticatedService, String conversationId, String gifId, String result, String locale, NewMessage newMessage, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postGif");
            }
            if ((mask & 4) != 0) {
                result = null;
            }
            if ((mask & 8) != 0) {
                // The locale is read at call time, so it follows the current device locale.
                // Locale.toString gives the underscore form, such as en_GB, not a hyphenated tag
                // such as en-GB.
                locale = Locale.getDefault().toString();
            }
            return authenticatedService.postGif(conversationId, gifId, result, locale, newMessage);
        }

        /**
         * Bit 1 fills the v18 Accept value. eventId and resource have no defaults.
         */
        public final static Observable reportFeedEvent$default(AuthenticatedService authenticatedService, String apiVersion, String eventId, PostReportResource resource, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportFeedEvent");
            }
            if ((mask & 1) != 0) {
                apiVersion = "application/vnd.blink.v18+json";
            }
            return authenticatedService.reportFeedEvent(apiVersion, eventId, resource);
        }

        /**
         * query defaults to null here, so the query parameter is omitted. Compare searchUser,
         * where the default is the empty string.
         */
        public final static Observable searchAliases$default(AuthenticatedService authenticatedService, String query, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchAliases");
            }
            if ((mask & 1) != 0) {
                query = null;
            }
            if ((mask & 2) != 0) {
                page = null;
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.searchAliases(query, page, limit);
        }

        /**
         * Only limit (bit 8) has a default. organisationId, query and page are passed through, and
         * a null page is left out of the query.
         */
        public final static Observable searchCompanies$default(AuthenticatedService authenticatedService, String organisationId, String query, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchCompanies");
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.searchCompanies(organisationId, query, page, limit);
        }

        public final static Observable searchDepartments$default(AuthenticatedService authenticatedService, String organisationId, String query, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchDepartments");
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.searchDepartments(organisationId, query, page, limit);
        }

        /**
         * Bit 1 (query) has no default. next defaults to null, so the first page is requested
         * without a cursor, and limit defaults to 10.
         */
        public final static Observable searchGifs$default(AuthenticatedService authenticatedService, String query, String locale, String next, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchGifs");
            }
            if ((mask & 2) != 0) {
                locale = Locale.getDefault().toString();
            }
            if ((mask & 4) != 0) {
                next = null;
            }
            if ((mask & 8) != 0) {
                limit = 10;
            }
            return authenticatedService.searchGifs(query, locale, next, limit);
        }

        /**
         * orgOnly defaults to TRUE, so a default search sends orgOnly=true rather than leaving the
         * flag out.
         */
        public final static Observable searchGroups$default(AuthenticatedService authenticatedService, String query, Boolean orgOnly, String page, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchGroups");
            }
            if ((mask & 2) != 0) {
                orgOnly = Boolean.TRUE;
            }
            if ((mask & 4) != 0) {
                page = null;
            }
            return authenticatedService.searchGroups(query, orgOnly, page);
        }

        public final static Observable searchJobTitles$default(AuthenticatedService authenticatedService, String organisationId, String query, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchJobTitles");
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.searchJobTitles(organisationId, query, page, limit);
        }

        public final static Observable searchLocations$default(AuthenticatedService authenticatedService, String organisationId, String query, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchLocations");
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.searchLocations(organisationId, query, page, limit);
        }

        /**
         * All eight arguments have defaults, and bit 1 << n covers the n-th one. Mask 254 keeps
         * only the caller's query, so every other search parameter is left out of the URL.
         */
        public final static Observable searchUser$default(AuthenticatedService authenticatedService, String query, String action, String groupId, String groupIds, String conversationId, Boolean orgOnly, String from, String page, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUser");
            }
            if ((mask & 1) != 0) {
                // The default is an empty string, not null. Retrofit still sends it as query= with
                // no value, whereas null would leave the parameter out.
                query = "";
            }
            if ((mask & 2) != 0) {
                action = null;
            }
            if ((mask & 4) != 0) {
                groupId = null;
            }
            if ((mask & 8) != 0) {
                groupIds = null;
            }
            if ((mask & 16) != 0) {
                conversationId = null;
            }
            if ((mask & 32) != 0) {
                orgOnly = null;
            }
            if ((mask & 64) != 0) {
                from = null;
            }
            if ((mask & 128) != 0) {
                page = null;
            }
            return authenticatedService.searchUser(query, action, groupId, groupIds, conversationId, orgOnly, from, page);
        }

        /**
         * Mask 3 sends poll?include_startup_data=true&messages_limit=20.
         */
        public final static Observable startup$default(AuthenticatedService authenticatedService, boolean includeStartupData, int messagesLimit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startup");
            }
            if ((mask & 1) != 0) {
                includeStartupData = true;
            }
            if ((mask & 2) != 0) {
                messagesLimit = 20;
            }
            return authenticatedService.startup(includeStartupData, messagesLimit);
        }

        /**
         * aliasId (bit 1) defaults to null and limit (bit 4) to 10. page (bit 2) has no default.
         */
        public final static Observable getAliasScheduledValreLio$default(AuthenticatedService authenticatedService, String aliasId, Integer page, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAliasScheduledValreLio");
            }
            if ((mask & 1) != 0) {
                aliasId = null;
            }
            if ((mask & 4) != 0) {
                limit = 10;
            }
            return authenticatedService.getAliasScheduledValreLio(aliasId, page, limit);
        }

        /**
         * There is no id argument here, so page is bit 1 and limit is bit 2. A null page is left
         * out of the query.
         */
        public final static Observable getAliases$default(AuthenticatedService authenticatedService, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAliases");
            }
            if ((mask & 1) != 0) {
                page = null;
            }
            if ((mask & 2) != 0) {
                limit = 35;
            }
            return authenticatedService.getAliases(page, limit);
        }

        /**
         * beforeDate (bit 1) has no default. recipients and creator_ids default to null, and limit
         * to 10.
         */
        public final static Observable getArchivedValreLio$default(AuthenticatedService authenticatedService, String beforeDate, String recipients, String alias, Integer count, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getArchivedValreLio");
            }
            if ((mask & 2) != 0) {
                recipients = null;
            }
            if ((mask & 4) != 0) {
                alias = null;
            }
            if ((mask & 8) != 0) {
                count = 10;
            }
            return authenticatedService.getArchivedValreLio(beforeDate, recipients, alias, count);
        }

        public final static Observable getCompanies$default(AuthenticatedService authenticatedService, String organisationId, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompanies");
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.getCompanies(organisationId, page, limit);
        }

        /**
         * page and limit are primitives, so the defaults 1 and 35 are always sent, never omitted.
         */
        public final static Observable getConversationContent$default(AuthenticatedService authenticatedService, String conversationId, String filter, int page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationContent");
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.getConversationContent(conversationId, filter, page, limit);
        }

        /**
         * groupId (bit 1) has no default. orderBy defaults to the value of
         * GroupConversationOrderBy.None.
         */
        public final static Observable getConversationForGroup$default(AuthenticatedService authenticatedService, String groupId, int page, int limit, String orderBy, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationForGroup");
            }
            if ((mask & 2) != 0) {
                page = 1;
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            String resolvedOrderBy = orderBy;
            if ((mask & 8) != 0) {
                resolvedOrderBy = GroupConversationOrderBy.None.getValue();
            }
            return authenticatedService.getConversationForGroup(groupId, page, limit, resolvedOrderBy);
        }

        public final static Observable getConversationGroupMembers$default(AuthenticatedService authenticatedService, String conversationId, String groupId, int page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationGroupMembers");
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.getConversationGroupMembers(conversationId, groupId, page, limit);
        }

        public final static Observable getConversationGroups$default(AuthenticatedService authenticatedService, String conversationId, int page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationGroups");
            }
            if ((mask & 2) != 0) {
                page = 1;
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.getConversationGroups(conversationId, page, limit);
        }

        public final static Observable getConversationUsers$default(AuthenticatedService authenticatedService, String conversationId, int page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationUsers");
            }
            if ((mask & 2) != 0) {
                page = 1;
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.getConversationUsers(conversationId, page, limit);
        }

        /**
         * beforeDate (bit 1) and important (bit 4) have no defaults and are always passed through
         * as given.
         */
        public final static Observable getConversations$default(AuthenticatedService authenticatedService, String beforeDate, String filter, Boolean important, boolean messages, Boolean pollingId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversations");
            }
            if ((mask & 2) != 0) {
                filter = ConversationFilter.None.getValue();
            }
            if ((mask & 8) != 0) {
                messages = false;
            }
            if ((mask & 16) != 0) {
                // A null pollingId leaves polling_id out of the query. Boolean.FALSE would be sent
                // as polling_id=false instead.
                pollingId = null;
            }
            return authenticatedService.getConversations(beforeDate, filter, important, messages, pollingId);
        }

        public final static Observable getFeedCommentLikes$default(AuthenticatedService authenticatedService, String messageId, String beforeDate, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedCommentLikes");
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.getFeedCommentLikes(messageId, beforeDate, limit);
        }

        /**
         * commentLimit defaults to 2, so a default fetch returns the event with at most two
         * comments.
         */
        public final static Observable getFeedEvent$default(AuthenticatedService authenticatedService, String eventId, Integer commentLimit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedEvent");
            }
            if ((mask & 2) != 0) {
                commentLimit = 2;
            }
            return authenticatedService.getFeedEvent(eventId, commentLimit);
        }

        public final static Observable getFeedEventAudience$default(AuthenticatedService authenticatedService, String eventId, Integer page, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedEventAudience");
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.getFeedEventAudience(eventId, page, limit);
        }

        public final static Observable getFeedEventReactions$default(AuthenticatedService authenticatedService, String eventId, String beforeDate, String reactionEmoji, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedEventReactions");
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.getFeedEventReactions(eventId, beforeDate, reactionEmoji, limit);
        }

        /**
         * Bits by argument position: 1 beforeDate (no default), 2 important, 4 count, 8 postTypes,
         * 16 recipients, 32 alias, 64 includeArchived, 128 injectFeatured, 256 featuredFilter, 512
         * excludeCreatorIds, 1024 excludePostTypes. For example, mask 6 leaves important out of
         * the query and sends limit=10.
         */
        public final static Observable getValreLio$default(AuthenticatedService authenticatedService, String beforeDate, Boolean important, Integer count, String postTypes, String recipients, String alias, Boolean includeArchived, Boolean injectFeatured, String featuredFilter, String excludeCreatorIds, String excludePostTypes, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getValreLio");
            }
            // postTypes is routed through this local rather than reassigned, but it follows the
            // same rule: null when bit 8 is set, otherwise the caller's value.
            String resolvedPostTypes;
            if ((mask & 2) != 0) {
                important = null;
            }
            if ((mask & 4) != 0) {
                count = 10;
            }
            if ((mask & 8) != 0) {
                resolvedPostTypes = null;
            } else {
                resolvedPostTypes = postTypes;
            }
            if ((mask & 16) != 0) {
                recipients = null;
            }
            if ((mask & 32) != 0) {
                alias = null;
            }
            if ((mask & 64) != 0) {
                includeArchived = Boolean.FALSE;
            }
            if ((mask & 128) != 0) {
                injectFeatured = Boolean.FALSE;
            }
            if ((mask & 256) != 0) {
                featuredFilter = FeaturedFilter.Any.INSTANCE.getValue();
            }
            if ((mask & 512) != 0) {
                excludeCreatorIds = null;
            }
            if ((mask & 1024) != 0) {
                excludePostTypes = null;
            }
            return authenticatedService.getValreLio(beforeDate, important, count, resolvedPostTypes, recipients, alias, includeArchived, injectFeatured, featuredFilter, excludeCreatorIds, excludePostTypes);
        }

        /**
         * Same default as getFeedEvent: comment_limit=2.
         */
        public final static Observable getFeedStoryLatestEvent$default(AuthenticatedService authenticatedService, String id, Integer commentLimit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedStoryLatestEvent");
            }
            if ((mask & 2) != 0) {
                commentLimit = 2;
            }
            return authenticatedService.getFeedStoryLatestEvent(id, commentLimit);
        }

        /**
         * Bits: 1 page becomes 1, 2 limit becomes 35, 4 filter becomes GroupFilterParam.None, 8
         * orderBy becomes null, 16 type becomes null, 32 membership becomes
         * GroupMembershipParam.All. For example, mask 3 requests page 1 with 35 items and keeps
         * the caller's filter, order, type and membership.
         */
        public final static Observable getGroups$default(AuthenticatedService authenticatedService, int page, int limit, String filter, String orderBy, String type, String membership, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroups");
            }
            if ((mask & 1) != 0) {
                page = 1;
            }
            if ((mask & 2) != 0) {
                limit = 35;
            }
            if ((mask & 4) != 0) {
                filter = GroupFilterParam.None.getValue();
            }
            // type starts as null and takes the caller's value only when bit 16 is clear. orderBy
            // follows the same rule with bit 8.
            String resolvedType = null;
            String resolvedOrderBy = (mask & 8) != 0 ? null : orderBy;
            if ((mask & 16) == 0) {
                resolvedType = type;
            }
            // Membership is resolved inline. Bit 32 picks GroupMembershipParam.All; otherwise the
            // caller's value is sent, and a null value is left out of the query.
            return authenticatedService.getGroups(page, limit, filter, resolvedOrderBy, resolvedType, (mask & 32) != 0 ? GroupMembershipParam.All.getValue() : membership);
        }

        public final static Observable getLocations$default(AuthenticatedService authenticatedService, String organisationId, Integer page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLocations");
            }
            if ((mask & 4) != 0) {
                limit = 35;
            }
            return authenticatedService.getLocations(organisationId, page, limit);
        }

        public final static Observable getMandatoryReads$default(AuthenticatedService authenticatedService, int page, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMandatoryReads");
            }
            if ((mask & 1) != 0) {
                page = 1;
            }
            if ((mask & 2) != 0) {
                limit = 35;
            }
            return authenticatedService.getMandatoryReads(page, limit);
        }

        /**
         * orderBy defaults to GroupMemberOrderBy.IsAdmin. page and limit are primitives defaulting
         * to 1 and 35.
         */
        public final static Observable getMembersForGroup$default(AuthenticatedService authenticatedService, String groupId, String orderBy, int page, int limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMembersForGroup");
            }
            if ((mask & 2) != 0) {
                orderBy = GroupMemberOrderBy.IsAdmin.getValue();
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                limit = 35;
            }
            return authenticatedService.getMembersForGroup(groupId, orderBy, page, limit);
        }

        public final static Observable getNotificationCentreEvents$default(AuthenticatedService authenticatedService, String beforeDate, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotificationCentreEvents");
            }
            if ((mask & 2) != 0) {
                limit = 35;
            }
            return authenticatedService.getNotificationCentreEvents(beforeDate, limit);
        }

        /**
         * count defaults to 100, larger than the 35 used by the other list helpers here. groupId
         * defaults to null, which leaves group_id out.
         */
        public final static Observable getQuickLinks$default(AuthenticatedService authenticatedService, String groupId, int page, Integer count, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuickLinks");
            }
            if ((mask & 1) != 0) {
                groupId = null;
            }
            if ((mask & 2) != 0) {
                page = 1;
            }
            if ((mask & 4) != 0) {
                count = 100;
            }
            return authenticatedService.getQuickLinks(groupId, page, count);
        }

        /**
         * siblingLimit defaults to 2.
         */
        public final static Observable getRelatedMessages$default(AuthenticatedService authenticatedService, String messageId, int siblingLimit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRelatedMessages");
            }
            if ((mask & 2) != 0) {
                siblingLimit = 2;
            }
            return authenticatedService.getRelatedMessages(messageId, siblingLimit);
        }

        /**
         * limit defaults to 20 here, not 35. filter has no default and is left out of the query
         * when null.
         */
        public final static Observable getReports$default(AuthenticatedService authenticatedService, int page, Integer limit, String filter, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReports");
            }
            if ((mask & 1) != 0) {
                page = 1;
            }
            if ((mask & 2) != 0) {
                limit = 20;
            }
            return authenticatedService.getReports(page, limit, filter);
        }

        /**
         * page (bit 4) has no default. Both include flags default to null, which leaves them out
         * of the query, and limit defaults to 10.
         */
        public final static Observable getScheduledValreLio$default(AuthenticatedService authenticatedService, Boolean includeAliasPosts, Boolean includeUserPosts, Integer page, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScheduledValreLio");
            }
            if ((mask & 1) != 0) {
                includeAliasPosts = null;
            }
            if ((mask & 2) != 0) {
                includeUserPosts = null;
            }
            if ((mask & 8) != 0) {
                limit = 10;
            }
            return authenticatedService.getScheduledValreLio(includeAliasPosts, includeUserPosts, page, limit);
        }

        /**
         * This overload has only two arguments that can default, so its bits differ from the
         * six-argument helper above: 1 is apiVersion and 2 is beforeDate. Mask 3 sends the v15
         * Accept value and leaves before_date out of the query.
         */
        public final static Observable getShorts$default(AuthenticatedService authenticatedService, String apiVersion, String beforeDate, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShorts");
            }
            if ((mask & 1) != 0) {
                apiVersion = "application/vnd.blink.v15+json";
            }
            if ((mask & 2) != 0) {
                beforeDate = null;
            }
            return authenticatedService.getShorts(apiVersion, beforeDate);
        }
    }
}
