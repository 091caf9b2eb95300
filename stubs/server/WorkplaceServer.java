// Stand-in for the app's backend under tests: an in-memory HTTP server on 127.0.0.1 serving the sign-in calls, the sync after sign-in and the hub's folders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds accounts, one organisation, tokens, codes and polling sessions in memory; every answer is
 * computed from them and from the requests received. The organisation's domain is the domain of
 * the first account's email. Paths are those of the app's Retrofit services, under the root.
 */
public final class WorkplaceServer implements AutoCloseable {

  private static final long ACCESS_TOKEN_SECONDS = 3600;
  /** created_at as the app writes and reads it: UTC, microseconds. */
  private static final java.time.format.DateTimeFormatter TIMESTAMP =
      java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(java.time.ZoneOffset.UTC);

  private static final class Account {
    // A person's id as the app tells one (a user's id starts "u-", a group's "g-", an alias's "al-").
    final String id = "u-" + UUID.randomUUID();
    final String createdAt = Instant.now().toString();
    String email;
    String phone;
    String password;
    String firstName;
    String secondName;
    String status;
    String nextStatus;
    boolean disabled;
    String importCode;
  }

  /** A hub folder; root folders sit in a section, subfolders under their parent. */
  private static final class Folder {
    final String id = UUID.randomUUID().toString();
    final String createdAt = Instant.now().toString();
    String name;
    String parentId;
    Section section;
    boolean quickLink;
  }

  private static final class Section {
    final String id = UUID.randomUUID().toString();
    final String createdAt = Instant.now().toString();
    String name;
  }

  private final HttpServer http;
  private final ExecutorService executor = Executors.newCachedThreadPool();
  private final SecureRandom random = new SecureRandom();
  private final List<Account> accounts = new ArrayList<>();
  private final Map<String, Account> accessTokens = new HashMap<>();
  private final Map<String, Long> accessExpiry = new HashMap<>();
  private final Map<String, Account> refreshTokens = new HashMap<>();
  /** A renewed access token to the refresh token it was renewed with, which stays good until that access token is used. */
  private final Map<String, String> previousRefreshTokens = new HashMap<>();
  private final Map<String, Account> authorizationCodes = new HashMap<>();
  private final Map<String, Account> oneTimePasswords = new HashMap<>();
  private final Map<String, String> resetTokens = new HashMap<>();
  private final Map<String, Account> pollingSessions = new HashMap<>();
  private final List<Section> sections = new ArrayList<>();
  private final List<Folder> folders = new ArrayList<>();
  // What the sign-in sync reads, newest last as added; empty until a test adds to them.
  private final List<JsonObject> feedEvents = new ArrayList<>();
  private final List<JsonObject> stories = new ArrayList<>();
  private final List<JsonObject> groups = new ArrayList<>();
  private final List<JsonObject> companies = new ArrayList<>();
  // The members of each group, by group id, in the order added.
  private final Map<String, List<JsonObject>> groupMembers = new HashMap<>();
  private final List<JsonObject> mandatoryReads = new ArrayList<>();
  private final List<JsonObject> surveys = new ArrayList<>();
  private final List<JsonObject> reports = new ArrayList<>();
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private final String orgUuid = UUID.randomUUID().toString();
  private final String orgCreatedAt = Instant.now().toString();
  private final String orgDomain;
  private boolean hasSubscription;
  private boolean enforceBiometrics;
  private volatile boolean stopped;

  private WorkplaceServer(String email, String password, String name) throws IOException {
    orgDomain = domainOf(email);
    addAccount(email, password, name);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    http.createContext("/", this::handle);
    http.setExecutor(executor);
    http.start();
  }

  /** Starts on a free port of 127.0.0.1 with a first, confirmed account. */
  // The server the last start() returned: a new one closes it, so no client of an earlier app
  // (its pooled connections, its long poll) keeps talking to it.
  private static WorkplaceServer current;

  public static synchronized WorkplaceServer start(String email, String password, String name) throws IOException {
    if (current != null) current.close();
    current = new WorkplaceServer(email, password, name);
    return current;
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** For example "http://127.0.0.1:40123/". */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  /**
   * Sends every URI to this server as an HTTP proxy, so a client built with it reaches nothing
   * else: plain http requests to a *.localhost host are answered here, any other host is refused.
   */
  public ProxySelector proxySelector() {
    Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port()));
    return new ProxySelector() {
      @Override public List<Proxy> select(URI uri) {
        return Collections.singletonList(proxy);
      }

      @Override public void connectFailed(URI uri, SocketAddress address, IOException e) {
      }
    };
  }

  /** Adds a confirmed account that signs in with a password; returns its user id. */
  public synchronized String addAccount(String email, String password, String name) {
    Account account = new Account();
    account.email = email;
    account.password = password;
    String[] parts = name.trim().split("\\s+", 2);
    account.firstName = parts[0];
    account.secondName = parts.length > 1 ? parts[1] : "";
    account.status = "confirmed";
    accounts.add(account);
    return account.id;
  }

  /**
   * Adds an account the organisation imported: status imported, no password, no email or phone
   * yet. Returns the six-character import code it signs in with.
   */
  public synchronized String addImportedAccount(String name) {
    Account account = new Account();
    String[] parts = name.trim().split("\\s+", 2);
    account.firstName = parts[0];
    account.secondName = parts.length > 1 ? parts[1] : "";
    account.status = "imported";
    String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    StringBuilder code = new StringBuilder();
    for (int i = 0; i < 6; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
    account.importCode = code.toString();
    accounts.add(account);
    return account.importCode;
  }

  public synchronized void setPhone(String email, String phone) {
    byEmail(email).phone = phone;
  }

  public synchronized void setDisabled(String email, boolean disabled) {
    byEmail(email).disabled = disabled;
  }

  /** The organisation asks every account to unlock the app with biometrics while this is true. */
  public synchronized void setEnforceBiometrics(boolean value) {
    enforceBiometrics = value;
  }

  // The organisation's content policy (biometrics_enforced, min_os) and the accounts' theme, when set.
  private JsonObject contentPolicy;
  private JsonObject theme;

  /** The organisation's content policy, which decides whether protected hub items open on a device. */
  public synchronized void setContentPolicy(JsonObject policy) {
    contentPolicy = policy;
  }

  /** The organisation's theme (its brand colours and images), as every account syncs it. */
  public synchronized void setTheme(JsonObject value) {
    theme = value;
  }

  /** Marks the hub item of a document as protected content: it opens only as the content policy allows. */
  public synchronized void protectDocument(String documentId) {
    for (JsonObject item : documents.values()) {
      JsonObject content = item.getAsJsonObject("content");
      if (content.has("document") && documentId.equals(string(content.getAsJsonObject("document"), "id"))) {
        content.addProperty("enforce_biometrics", true);
      }
    }
  }

  /** The organisation has no subscription (is not premium) until this is called with true. */
  public synchronized void setHasSubscription(boolean value) {
    hasSubscription = value;
  }

  // The organisation's permissions (CAN_LIKE_FEED_EVENTS...), as its accounts sync them.
  private final List<String> organisationPermissions = new ArrayList<>();

  /** Grants the organisation a permission, such as CAN_LIKE_FEED_EVENTS. */
  public synchronized void addOrganisationPermission(String permission) {
    organisationPermissions.add(permission);
  }

  /** A single-use code for the authorization_code grant, as a magic link or OTP would carry. */
  public synchronized String issueAuthorizationCode(String email) {
    String code = newToken();
    authorizationCodes.put(code, byEmail(email));
    return code;
  }

  /**
   * A single-use six-digit code, as the SMS or email of an OTP sign-in carries it: the app sends
   * it as the password of the password grant, with the email or phone number as the username.
   */
  public synchronized String issueOneTimePassword(String email) {
    String code = String.format("%06d", random.nextInt(1_000_000));
    oneTimePasswords.put(code, byEmail(email));
    return code;
  }

  /** Adds a root folder to the hub, in the named section (made on first use); returns its id. */
  public synchronized String addFolder(String sectionName, String name) {
    Section section = null;
    for (Section s : sections) {
      if (s.name.equals(sectionName)) section = s;
    }
    if (section == null) {
      section = new Section();
      section.name = sectionName;
      sections.add(section);
    }
    Folder folder = new Folder();
    folder.name = name;
    folder.section = section;
    folders.add(folder);
    return folder.id;
  }

  /** Adds a folder inside another; returns its id. */
  public synchronized String addSubfolder(String parentId, String name) {
    Folder folder = new Folder();
    folder.name = name;
    folder.parentId = folderById(parentId).id;
    folders.add(folder);
    return folder.id;
  }

  /** Pins a folder to the hub's quick links, or unpins it. */
  public synchronized void setQuickLink(String folderId, boolean quickLink) {
    folderById(folderId).quickLink = quickLink;
  }

  /**
   * Adds a feed post: the fields as the app reads them (event_type, is_featured, is_archived...);
   * event_id and created_at (now; a scheduled post's, its send_at) are filled in when missing.
   * Returns the event id.
   */
  public synchronized String addFeedEvent(JsonObject event) {
    // As the server answers a post: not archived unless set.
    JsonObject full = event.deepCopy();
    if (!full.has("is_archived")) full.addProperty("is_archived", false);
    // A scheduled post is created when it is sent.
    JsonObject schedule = full.has("delivery_schedule") && full.get("delivery_schedule").isJsonObject() ? full.getAsJsonObject("delivery_schedule") : null;
    if (!full.has("created_at") && schedule != null) full.addProperty("created_at", TIMESTAMP.format(instant(string(schedule, "send_at"))));
    // Its author, when an account of this server, as the creator the card names.
    for (Account account : accounts) {
      if (!full.has("creator") && account.id.equals(string(full, "creator_id"))) {
        JsonObject creator = new JsonObject();
        creator.add("creator", lightweightUser(account));
        full.add("creator", creator);
      }
    }
    return add(feedEvents, full, "event_id");
  }

  /** Adds a user's story (creator_id, shorts, latest_short with its created_at...). */
  public synchronized void addStory(JsonObject story) {
    stories.add(story.deepCopy());
  }

  /** Adds a company (workplace) of the organisation, by its name; returns its id. */
  public synchronized String addCompany(String name) {
    JsonObject company = new JsonObject();
    company.addProperty("name", name);
    company.addProperty("organisation_id", orgUuid);
    return add(companies, company, "id");
  }

  /** Adds a pronoun (such as "she/her") that accounts can pick for their profile; returns its id. */
  public synchronized String addPronoun(String name) {
    JsonObject pronoun = new JsonObject();
    pronoun.addProperty("name", name);
    return add(pronouns, pronoun, "id");
  }

  private final List<JsonObject> pronouns = new ArrayList<>();

  /** GET pronouns: the pronouns on offer, in the order added. */
  private synchronized Reply pronouns() {
    JsonArray list = new JsonArray();
    for (JsonObject pronoun : pronouns) list.add(pronoun.deepCopy());
    return data(list);
  }

  /** Adds a member (display_name, job_title, is_admin...) to the group with this id; returns the member's id. */
  public synchronized String addGroupMember(String groupId, JsonObject member) {
    return add(groupMembers.computeIfAbsent(groupId, k -> new ArrayList<>()), member, "id");
  }

  /** The ids of the group's members. */
  public synchronized List<String> groupMemberIds(String groupId) {
    List<String> ids = new ArrayList<>();
    for (JsonObject member : groupMembers.getOrDefault(groupId, Collections.emptyList())) ids.add(string(member, "id"));
    return ids;
  }

  /**
   * POST group/{id}/members: the accounts named in user_ids join the group, as members who are not
   * admins; the group as the caller now sees it is published as a live update (group updated), and
   * its change of members (group members_changed, under the group's id), on which the app fetches them again.
   */
  private synchronized Reply addMembersToGroup(Account caller, String groupId, JsonObject body) {
    JsonObject group = null;
    for (JsonObject each : groups) if (groupId.equals(string(each, "id"))) group = each;
    if (group == null) return error(404, "NOT_FOUND", "No group " + groupId);
    List<JsonObject> members = groupMembers.computeIfAbsent(groupId, k -> new ArrayList<>());
    if (body.has("user_ids") && body.get("user_ids").isJsonArray()) {
      for (JsonElement userId : body.getAsJsonArray("user_ids")) {
        String id = userId.getAsString();
        if (groupMemberIds(groupId).contains(id)) continue;
        for (Account account : accounts) {
          if (!account.id.equals(id)) continue;
          JsonObject member = new JsonObject();
          member.addProperty("id", id);
          member.addProperty("display_name", (account.firstName + " " + account.secondName).trim());
          member.addProperty("job_title", jobTitles.get(id));
          member.addProperty("is_admin", false);
          members.add(member);
        }
      }
    }
    JsonObject update = new JsonObject();
    update.add("entity", groupFor(caller, group));
    publish("group", "updated", update);
    publish("group", "members_changed", groupId, JsonNull.INSTANCE);
    return data(new JsonObject());
  }

  /**
   * A group as the caller sees it: unless it was added with is_member, whether the caller is among its
   * members; its member_count: its members, and the caller when a member not among them.
   */
  private synchronized JsonObject groupFor(Account account, JsonObject group) {
    JsonObject copy = group.deepCopy();
    List<String> members = groupMemberIds(string(group, "id"));
    if (!copy.has("is_member")) copy.addProperty("is_member", members.contains(account.id));
    copy.addProperty("member_count", members.size() + (flag(copy, "is_member") && !members.contains(account.id) ? 1 : 0));
    return copy;
  }

  /** PUT group/{id}: the group keeps the name (as its display_name), description and feed_posting_restriction sent. */
  private synchronized Reply updateGroup(Account account, String groupId, JsonObject body) {
    for (JsonObject group : groups) {
      if (!groupId.equals(string(group, "id"))) continue;
      if (body.has("name") && !body.get("name").isJsonNull()) group.add("display_name", body.get("name"));
      for (String field : new String[] {"description", "feed_posting_restriction"}) {
        if (body.has(field) && !body.get(field).isJsonNull()) group.add(field, body.get(field));
      }
      return data(groupFor(account, group));
    }
    return error(404, "NOT_FOUND", "No group " + groupId);
  }

  /** The conversations of the group with this id: those whose groups (each an object with its id) name it, in the order added. */
  public synchronized List<JsonObject> groupConversations(String groupId) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject conversation : conversationsById.values()) {
      if (!conversation.has("groups") || !conversation.get("groups").isJsonArray()) continue;
      for (JsonElement group : conversation.getAsJsonArray("groups")) {
        if (group.isJsonObject() && groupId.equals(string(group.getAsJsonObject(), "id"))) found.add(conversation.deepCopy());
      }
    }
    return found;
  }

  /** The group with this id as stored, or null. */
  public synchronized JsonObject group(String id) {
    for (JsonObject group : groups) if (id.equals(string(group, "id"))) return group.deepCopy();
    return null;
  }

  /** DELETE group/{id}/members/{userId}: the account leaves the group. */
  private synchronized Reply removeGroupMember(String groupId, String userId) {
    List<JsonObject> members = groupMembers.getOrDefault(groupId, new ArrayList<>());
    if (!members.removeIf(member -> userId.equals(string(member, "id")))) return error(404, "NOT_FOUND", "No member " + userId);
    return data(new JsonObject());
  }

  /** Adds a group (name, type, is_member...), its id starting "g-" as the app tells a group's; returns its id. */
  public synchronized String addGroup(JsonObject group) {
    JsonObject withId = group.deepCopy();
    if (!withId.has("id")) withId.addProperty("id", "g-" + UUID.randomUUID());
    return add(groups, withId, "id");
  }

  /**
   * Adds a mandatory read, a folder as GET folders/{id} gives it (every field there, null where
   * unset; updated when created); returns its id.
   */
  public synchronized String addMandatoryRead(JsonObject folder) {
    JsonObject full = folder.deepCopy();
    if (!full.has("created_at")) full.addProperty("created_at", TIMESTAMP.format(Instant.now()));
    if (!full.has("updated_at")) full.add("updated_at", full.get("created_at"));
    if (!full.has("group_ids")) full.add("group_ids", new JsonArray());
    for (String name : new String[] {"parent_id", "organisation_id", "section_id", "is_quick_link", "deleted_at",
        "profile_photo_id", "group_name", "creator_name", "creator_id", "saml_config_id", "quick_link_order", "breadcrumbs",
        "content", "default_child_content", "mandatory_read", "user_mandatory_read_state", "service_metadata"}) {
      if (!full.has(name)) full.add(name, JsonNull.INSTANCE);
    }
    return add(mandatoryReads, full, "id");
  }

  /** POST folders/{id}/mark-read: the mandatory read is marked read at the read_at sent. */
  private synchronized Reply markMandatoryRead(String id, JsonObject body) {
    for (JsonObject read : mandatoryReads) {
      if (!id.equals(string(read, "id"))) continue;
      JsonObject state = new JsonObject();
      state.addProperty("marked_read_at", string(body, "read_at"));
      read.add("user_mandatory_read_state", state);
      return data(new JsonObject());
    }
    return error(404, "NOT_FOUND", "No mandatory read " + id);
  }

  /** When the mandatory read was marked read, or null while it is unread. */
  public synchronized String mandatoryReadMarkedAt(String id) {
    for (JsonObject read : mandatoryReads) {
      JsonObject state = id.equals(string(read, "id")) && read.get("user_mandatory_read_state") instanceof JsonObject
          ? read.getAsJsonObject("user_mandatory_read_state") : null;
      if (state != null) return string(state, "marked_read_at");
    }
    return null;
  }

  /** Adds a survey (title, questions, responded_at...); returns its id. */
  public synchronized String addSurvey(JsonObject survey) {
    // As the server answers a survey: every field there, null where unset, updated when created.
    JsonObject full = survey.deepCopy();
    if (!full.has("created_at")) full.addProperty("created_at", TIMESTAMP.format(Instant.now()));
    if (!full.has("updated_at")) full.add("updated_at", full.get("created_at"));
    if (!full.has("questions")) full.add("questions", new JsonArray());
    for (String field : new String[] {"title", "close_at", "responded_at", "version"}) {
      if (!full.has(field)) full.add(field, JsonNull.INSTANCE);
    }
    return add(surveys, full, "id");
  }

  /** Adds a report (entity, entity_type, reporters, resolution...); returns its id. */
  public synchronized String addReport(JsonObject report) {
    return add(reports, report, "id");
  }

  private String add(List<JsonObject> list, JsonObject item, String idField) {
    JsonObject copy = item.deepCopy();
    if (!copy.has(idField)) copy.addProperty(idField, UUID.randomUUID().toString());
    if (!copy.has("created_at")) copy.addProperty("created_at", TIMESTAMP.format(Instant.now()));
    list.add(copy);
    return copy.get(idField).getAsString();
  }

  /** The token of the last reset requested for the email, or null. */
  public synchronized String passwordResetToken(String email) {
    return resetTokens.get(email.toLowerCase(Locale.ROOT));
  }

  /** Makes every access token issued so far expire; refresh tokens stay valid. */
  public synchronized void expireAccessTokens() {
    accessExpiry.replaceAll((token, expiry) -> 0L);
  }

  public synchronized String accountStatus(String email) {
    Account account = find(email);
    return account == null ? null : account.status;
  }

  /** Every request so far as "METHOD /path", in order. */
  public List<String> requests() {
    synchronized (requests) {
      return new ArrayList<>(requests);
    }
  }

  @Override public void close() {
    stopped = true;
    synchronized (this) {
      notifyAll();
    }
    http.stop(0);
    executor.shutdownNow();
  }

  // region dispatch

  private static final class Reply {
    final int code;
    final JsonElement body;
    // A file's bytes and type, sent in place of the JSON body when set.
    byte[] raw;
    String type;
    // Headers sent with the answer (a tus upload's Location and Upload-Offset).
    final Map<String, String> headers = new HashMap<>();

    Reply(int code, JsonElement body) {
      this.code = code;
      this.body = body;
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    Reply reply;
    String request = null;
    try {
      URI uri = exchange.getRequestURI();
      String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
      host = host == null ? "" : host.replaceFirst(":\\d+$", "");
      String method = exchange.getRequestMethod();
      String path = uri.getRawPath() == null ? "" : uri.getRawPath();
      request = method + " " + path;
      if (unavailable) {
        reply = error(503, "UNAVAILABLE", "The server is down for maintenance");
      } else if (maintenanceCause != null) {
        reply = maintenanceReply();
      } else if (!(host.equals("127.0.0.1") || host.equals("localhost") || host.endsWith(".localhost"))) {
        reply = error(502, "HOST_NOT_SERVED", "This server answers for localhost only");
      } else {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (path.startsWith("/tus")) {
          reply = tus(override != null ? override : method, path, exchange.getRequestHeaders(), bytes);
        } else {
          JsonObject body = contentType.startsWith("multipart/form-data") ? multipart(bytes, contentType)
              : text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
          reply = route(method, path.replaceAll("^/+|/+$", "").split("/"), query(uri.getRawQuery()), body,
              exchange.getRequestHeaders().getFirst("Authorization"));
        }
      }
    } catch (RuntimeException e) {
      reply = error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
    }
    // Recorded once handled, so a test that sees the request also sees what it changed.
    if (request != null) requests.add(request);
    byte[] out = reply.raw != null ? reply.raw : reply.body.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", reply.raw != null ? reply.type : "application/json; charset=utf-8");
    reply.headers.forEach(exchange.getResponseHeaders()::set);
    exchange.sendResponseHeaders(reply.code, out.length);
    try (OutputStream stream = exchange.getResponseBody()) {
      stream.write(out);
    }
  }

  private Reply route(String method, String[] path, Map<String, String> query, JsonObject body, String authorization) {
    String route = method + " " + path[0];
    switch (route) {
      case "POST oauth":
        if (path.length == 2 && path[1].equals("token")) return token(body);
        if (path.length == 2 && path[1].equals("logout")) return logout(authorization);
        break;
      case "GET login-methods":
        mailLoginLink(query);
        return loginMethods(query.get("email"), query.get("domain"));
      case "GET verify-domain":
        if (path.length == 2) return loginMethods(null, path[1]);
        break;
      case "GET import":
        if (path.length == 2) return validateImportCode(path[1]);
        break;
      case "GET auth":
        if (path.length == 2) return authService(path[1]);
        break;
      case "POST import":
        if (path.length == 2 && path[1].equals("contact-details")) return importContactDetails(body);
        break;
      case "POST auth":
        if (path.length == 3 && path[1].equals("google") && path[2].equals("signin")) return googleSignIn(body);
        break;
      case "POST register":
        if (path.length == 1) return register(body);
        break;
      // Pictures from other addresses, which image loaders ask for without a token.
      case "GET cached-image":
        if (path.length >= 3 && path[1].equals("url")) return cachedImage(String.join("/", java.util.Arrays.asList(path).subList(2, path.length)));
        break;
      case "POST password":
        if (path.length == 2 && path[1].equals("reset")) return resetPassword(body);
        if (path.length == 2 && path[1].equals("change")) return changePassword(body);
        break;
      default:
        break;
    }
    Account account = bearer(authorization);
    if (account == null) {
      JsonObject json = errorJson("UNAUTHENTICATED", "Unauthenticated.");
      json.addProperty("error", "invalid_token");
      return new Reply(401, json);
    }
    switch (route) {
      case "GET register":
        if (path.length == 2 && path[1].equals("status")) return data(registerStatus(account));
        break;
      case "POST register":
        if (path.length == 2 && path[1].equals("profile")) return registerProfile(account, body);
        if (path.length == 2 && path[1].equals("start")) return registerStart(account);
        break;
      case "GET policies":
        if (path.length == 1) return data(policiesJson());
        break;
      case "GET account":
        if (path.length == 1) return data(accountJson(account));
        break;
      case "GET organisation":
        if (path.length == 2 && path[1].equals(orgUuid) && isMember(account)) return data(organisationJson());
        if (path.length >= 3 && path[1].equals(orgUuid) && path[2].equals("companies") && isMember(account)) return companies(query);
        if (path.length == 3 && path[1].equals(orgUuid) && path[2].equals("key-contacts") && isMember(account)) return keyContacts();
        break;
      case "POST organisation":
        if (path.length == 5 && path[1].equals(orgUuid) && path[2].equals("ai-assist") && path[3].equals("feed")
            && path[4].equals("events") && isMember(account)) return assist(body);
        break;
      case "POST poll":
        if (path.length == 1) return data(startup(account));
        break;
      case "GET poll":
        if (path.length == 2) return poll(account, path[1], query.get("sequence_id"));
        break;
      case "PUT account":
        if (path.length == 1) return updateAccount(account, body);
        break;
      case "POST do-not-disturb":
        if (path.length == 1) return saveDoNotDisturb(account, null, body);
        break;
      case "PUT do-not-disturb":
        if (path.length == 2) return saveDoNotDisturb(account, path[1], body);
        break;
      case "DELETE do-not-disturb":
        if (path.length == 2) return deleteDoNotDisturb(account, path[1]);
        break;
      case "POST account":
        if (path.length == 2 && path[1].equals("device")) return registerDevice(account, body);
        if (path.length == 2 && path[1].equals("photo")) return accountPhoto(account, body);
        break;
      case "PUT feed":
        if (path.length == 1) return feedSeen(account, body);
        if (path.length == 4 && path[1].equals("events") && path[3].equals("reactions")) return react(account, path[2], body);
        if (path.length == 4 && path[1].equals("events") && path[3].equals("follow-status")) return follow(path[2], body);
        if (path.length == 3 && path[1].equals("events")) return updateFeedEvent(account, path[2], body);
        break;
      case "POST feed":
        if (path.length == 2 && path[1].equals("events")) return postFeedEvent(account, body);
        if (path.length == 4 && path[1].equals("events") && path[3].equals("report")) return reportFeedEvent(account, path[2], body);
        if (path.length == 4 && path[1].equals("events") && path[3].equals("remind")) return remindAudience(account, path[2]);
        if (path.length == 4 && path[1].equals("events") && path[3].endsWith("archive")) {
          return archive(path[2], path[3].equals("archive"));
        }
        break;
      case "PUT conversation":
        if (path.length == 2) return updateConversation(path[1], body);
        if (path.length == 4 && path[2].equals("recipients")) return updateConversationMember(path[1], path[3], body);
        break;
      case "DELETE conversation":
        if (path.length == 4 && path[2].equals("recipients")) return removeConversationMember(path[1], path[3]);
        break;
      case "GET message":
        if (path.length == 1 && "highlighted".equals(query.get("filter"))) return highlightedMessages(account);
        if (path.length == 3 && path[2].equals("likes")) return messageLikes(path[1]);
        break;
      case "POST message":
        if (path.length == 3 && path[2].equals("report")) return reportMessage(account, path[1], body);
        break;
      case "PUT message":
        if (path.length == 2) return editMessage(account, path[1], body);
        if (path.length == 3 && path[2].equals("likes")) return likeMessage(account, path[1], body);
        break;
      case "DELETE message":
        if (path.length == 2) return deleteMessage(account, path[1]);
        break;
      case "DELETE feed":
        if (path.length == 3 && path[1].equals("events")) return deleteFeedEvent(path[2]);
        break;
      case "GET feed":
        if (path.length == 2 && path[1].equals("events")) return feed(query);
        if (path.length == 2 && path[1].equals("shorts")) return stories(query.get("before_date"));
        if (path.length == 3 && path[1].equals("events") && path[2].equals("archive")) return archivedFeed(query);
        if (path.length == 3 && path[1].equals("events") && path[2].equals("scheduled")) return scheduledFeed(account, query);
        if (path.length == 3 && path[1].equals("events")) return feedEvent(path[2]);
        if (path.length == 4 && path[1].equals("events") && path[3].equals("reactions")) return feedReactions(path[2], query);
        if (path.length == 4 && path[1].equals("events") && path[3].equals("recipients")) return feedEventAudience(path[2], query);
        if (path.length == 4 && path[1].equals("events") && path[3].equals("stats")) return feedEventStats(path[2]);
        if (path.length == 4 && path[1].equals("shorts") && path[2].equals("user")) return userStories(path[3], query);
        break;
      case "GET analytics":
        if (path.length == 2 && path[1].equals("trending-feed-posts")) return trending(query);
        break;
      case "POST group":
        if (path.length == 3 && path[2].equals("members")) return addMembersToGroup(account, path[1], body);
        break;
      case "GET group":
        if (path.length == 1) return groups(account, query);
        if (path.length == 2 || path.length == 3 && (path[2].equals("members") || path[2].equals("conversations"))) {
          JsonObject group = null;
          for (JsonObject each : groups) if (path[1].equals(string(each, "id"))) group = each;
          if (group == null) return error(404, "NOT_FOUND", "No group " + path[1]);
          if (path.length == 2) return data(groupFor(account, group));
          if (path[2].equals("conversations")) return pageOf(groupConversations(path[1]), query, 35);
          return groupMembers(path[1], query);
        }
        break;
      case "PUT group":
        if (path.length == 2) return updateGroup(account, path[1], body);
        break;
      case "DELETE group":
        if (path.length == 4 && path[2].equals("members")) return removeGroupMember(path[1], path[3]);
        break;
      case "GET mandatory-reads":
        if (path.length == 1) return pageOf(mandatoryReadsList(), query, 35);
        break;
      case "GET surveys":
        if (path.length == 1) return surveys(query);
        if (path.length == 2) return survey(path[1]);
        break;
      case "POST surveys":
        if (path.length == 2) return answerSurvey(path[1], body);
        if (path.length == 3 && path[2].equals("snooze")) return survey(path[1]);
        break;
      case "GET reports":
        if (path.length == 1) return reports(query);
        if (path.length == 2) return report(path[1]);
        break;
      case "POST reports":
        if (path.length == 3 && path[2].equals("resolve")) return resolveReport(account, path[1], body);
        break;
      case "GET folders":
        if (isMember(account) && path.length == 2 && path[1].equals("suggested")) return suggested(account, query.get("group_id"));
        if (isMember(account)) return folders(path, query.get("group_id"));
        break;
      case "PUT folders":
        if (path.length == 2 && path[1].equals("opens")) return foldersOpened(account, body);
        break;
      case "POST folders":
        if (path.length == 3 && path[2].equals("mark-read")) return markMandatoryRead(path[1], body);
        break;
      case "GET user":
        if (path.length == 1) return users(account, query);
        if (path.length == 2) return user(account, path[1]);
        if (path.length == 3 && path[2].equals("direct-reports")) return directReports(account, path[1], query);
        break;
      case "POST user":
        if (path.length == 3 && path[2].equals("connection")) return requestConnection(account, path[1]);
        break;
      case "PUT user":
        if (path.length == 3 && path[2].equals("connection")) return answerConnectionRequest(account, path[1], body);
        break;
      case "GET conversation":
        if (path.length == 1) return conversations(query.get("before_date"));
        if (path.length == 2 && conversationsById.containsKey(path[1])) return data(conversationsById.get(path[1]).deepCopy());
        if (path.length == 3 && path[2].equals("messages")) return messages(path[1], query);
        if (path.length == 3 && path[2].equals("content")) return content(path[1], query);
        if (path.length == 3 && path[2].equals("recipients")) return mentionRecipients(account, path[1], query);
        if (path.length == 4 && path[2].equals("recipients") && path[3].equals("users")) return conversationUsers(account, path[1], query);
        if (path.length == 4 && path[2].equals("recipients") && path[3].equals("groups")) return conversationGroups(path[1], query);
        if (path.length == 4 && path[2].equals("recipients") && path[3].equals("apps")) return conversationGroups(path[1], query);
        if (path.length == 6 && path[2].equals("recipients") && path[5].equals("members")) return conversationGroups(path[1], query);
        break;
      case "POST conversation":
        if (path.length == 1) return createConversation(account, body);
        if (path.length == 3 && path[2].equals("messages")) return postMessage(account, path[1], body);
        if (path.length == 3 && path[2].equals("attachments")) return postAttachment(account, path[1], body);
        if (path.length == 3 && path[2].equals("recipients")) return addRecipients(path[1], body);
        if (path.length == 4 && path[2].equals("gif")) return postMessage(account, path[1], body);
        break;
      case "GET notification-centre":
        if (path.length == 2 && path[1].equals("events")) return notificationEvents(query);
        break;
      case "GET picker":
        if (path.length == 2 && path[1].equals("feed-recipients")) return feedRecipients(account, query);
        if (path.length == 2 && path[1].equals("feed-senders")) return feedSenders(account, query);
        break;
      case "POST share":
        if (path.length == 2 && path[1].equals("message")) return shareMessage(account, body);
        break;
      case "GET share":
        if (path.length == 3 && path[1].equals("page-preview")) return pagePreview(path[2]);
        break;
      case "GET alias":
        if (path.length == 1) return data(aliasesOf(account, ""));
        if (path.length == 2 && path[1].equals("search")) return data(aliasesOf(account, query.getOrDefault("query", "")));
        break;
      case "GET search":
        if (path.length >= 2) return search(account, String.join("/", java.util.Arrays.asList(path).subList(1, path.length)), query);
        break;
      case "PUT notification-centre":
        if (path.length == 1) return markNotificationsRead(body);
        break;
      case "GET linked-account":
        if (path.length == 1) return pageOf(linkedAccountsOf(account), query, 20);
        break;
      case "GET linked-account-services":
        if (path.length == 1) return pageOf(linkServices, query, 20);
        if (path.length == 2) return linkService(path[1]);
        break;
      case "DELETE connector":
        if (path.length == 4 && path[2].equals("linked-accounts")) return revokeLinkedAccount(account, path[1], path[3]);
        break;
      case "POST connector":
        if (path.length == 4 && path[2].equals("auth")) return authorisationUrl(account, path[1], path[3], query.get("redirect_path"));
        // A service the organisation has not set up its own access to: no organisation auth id.
        if (path.length == 3 && path[2].equals("auth")) return authorisationUrl(account, path[1], "", query.get("redirect_path"));
        break;
      case "GET translate":
        if (path.length == 2 && path[1].equals("supported-languages")) return pageOf(supportedLanguages, query, 200);
        break;
      case "POST translate":
        if (path.length == 1) return translate(body);
        break;
      case "POST invite":
        if (path.length == 1) return invite(account, body);
        break;
      case "GET pronouns":
        if (path.length == 1) return pronouns();
        break;
      case "POST users":
      case "POST groups":
      case "POST aliases":
        if (path.length == 1) return bulk(account, path[0], body);
        break;
      default:
        break;
    }
    if (method.equals("GET") && path.length == 1 && files.containsKey(path[0])) return file(path[0]);
    return error(404, "NOT_FOUND", "No route for " + method + " /" + String.join("/", path));
  }

  // endregion

  // region search

  /**
   * GET search/...: what the server holds that matches the query (case-insensitive, anywhere in
   * the text). all: the people of the organisation other than the caller, by name, and the groups,
   * by name; users and groups: one of the two; feed: the posts with the query in any of their
   * texts, newest first; connected-services: what the caller's linked services hold with the query
   * in its title; external: the outside documents, of which the server holds none.
   */
  private synchronized Reply search(Account caller, String kind, Map<String, String> query) {
    String text = query.getOrDefault("query", "").trim().toLowerCase(java.util.Locale.ROOT);
    if (kind.equals("feed")) {
      JsonArray results = new JsonArray();
      for (JsonObject event : newestFirst(feedEvents)) {
        if (!text.isEmpty() && mentions(event, text)) results.add(event.deepCopy());
      }
      JsonObject data = new JsonObject();
      data.add("results", results);
      data.addProperty("query", query.get("query"));
      return paged(data, false, query.get("page") == null ? 1 : Integer.parseInt(query.get("page")));
    }
    if (kind.equals("gif")) {
      // Three GIFs a query, named after it, one page: each a picture drawn here, served by its id.
      String topic = text.isEmpty() ? "trending" : text;
      JsonArray results = new JsonArray();
      for (int i = 1; i <= 3; i++) {
        String id = "gif-" + topic.replaceAll("[^a-z0-9]+", "-") + "-" + i;
        files.computeIfAbsent(id, key -> drawGif(key.hashCode()));
        fileTypes.put(id, "image/gif");
        JsonObject nano = new JsonObject();
        nano.addProperty("url", baseUrl() + id);
        nano.addProperty("preview", baseUrl() + id);
        JsonArray dims = new JsonArray();
        dims.add(8);
        dims.add(6);
        nano.add("dims", dims);
        JsonObject gif = new JsonObject();
        gif.addProperty("id", id);
        gif.addProperty("title", topic + " " + i);
        gif.add("nanogif", nano);
        results.add(gif);
      }
      JsonObject gifs = new JsonObject();
      gifs.add("results", results);
      gifs.add("next", JsonNull.INSTANCE);
      return data(gifs);
    }
    JsonObject data = new JsonObject();
    data.addProperty("query", query.get("query"));
    if (kind.equals("all") || kind.equals("users")) {
      List<JsonObject> people = new ArrayList<>();
      for (Account other : accounts) {
        if (other == caller || !isMember(other)) continue;
        // A mention in a post searches the members of the post's groups alone.
        if ("searchGroupMembers".equals(query.get("action")) && !inGroups(other.id, query.getOrDefault("group_ids", ""))) continue;
        JsonObject user = userJson(caller, other);
        if (!text.isEmpty() && mentions(user, text)) people.add(user);
      }
      people.sort((x, y) -> String.valueOf(string(x, "display_name")).compareToIgnoreCase(String.valueOf(string(y, "display_name"))));
      data.add("users", searchSection(people));
    }
    if (kind.equals("all") || kind.equals("groups")) {
      List<JsonObject> found = new ArrayList<>();
      for (JsonObject group : groups) {
        String name = string(group, "display_name") != null ? string(group, "display_name") : string(group, "name");
        if (!text.isEmpty() && name != null && name.toLowerCase(java.util.Locale.ROOT).contains(text)) found.add(groupFor(caller, group));
      }
      data.add("groups", searchSection(found));
    }
    if (kind.equals("conversations")) {
      // The share picker's conversations: all of them while nothing is typed.
      List<JsonObject> found = new ArrayList<>();
      for (JsonObject conversation : conversationsById.values()) {
        if (text.isEmpty() || mentions(conversation, text)) found.add(conversation);
      }
      data.add("conversations", searchSection(found));
    }
    if (kind.startsWith("connected-services")) data.add("results", serviceResults(caller, text));
    JsonObject json = new JsonObject();
    json.add("data", data);
    json.addProperty("pageToken", "");
    return new Reply(200, json);
  }

  /**
   * POST users, groups and aliases: those of the ids sent (user_ids, group_ids, alias_ids) that the
   * server holds, as the caller sees them; ids it does not hold are left out.
   */
  private synchronized Reply bulk(Account caller, String kind, JsonObject body) {
    String field = kind.equals("aliases") ? "alias_ids" : kind.replaceAll("s$", "_ids");
    List<String> ids = new ArrayList<>();
    if (body.has(field) && body.get(field).isJsonArray()) for (JsonElement id : body.getAsJsonArray(field)) ids.add(id.getAsString());
    JsonArray found = new JsonArray();
    if (kind.equals("users")) for (Account other : accounts) if (ids.contains(other.id) && (other == caller || isMember(other))) found.add(userJson(caller, other));
    if (kind.equals("groups")) for (JsonObject group : groups) if (ids.contains(string(group, "id"))) found.add(groupFor(caller, group));
    if (kind.equals("aliases")) for (List<JsonObject> held : aliases.values()) for (JsonObject alias : held) if (ids.contains(string(alias, "id"))) found.add(alias.deepCopy());
    return data(found);
  }

  /** Whether the account is a member of one of the groups, their ids joined by commas. */
  private boolean inGroups(String accountId, String groupIds) {
    for (String groupId : groupIds.split(",")) {
      if (groupMemberIds(groupId).contains(accountId)) return true;
    }
    return false;
  }

  private static JsonObject searchSection(List<JsonObject> items) {
    JsonArray results = new JsonArray();
    for (JsonObject item : items) results.add(item.deepCopy());
    JsonObject section = new JsonObject();
    section.add("results", results);
    section.addProperty("hasMore", false);
    return section;
  }

  /** Whether any text in json (its nested objects and lists too) holds text, in lower case. */
  private static boolean mentions(JsonElement json, String text) {
    if (json == null || json.isJsonNull()) return false;
    if (json.isJsonPrimitive()) {
      return json.getAsJsonPrimitive().isString() && json.getAsString().toLowerCase(java.util.Locale.ROOT).contains(text);
    }
    if (json.isJsonArray()) {
      for (JsonElement item : json.getAsJsonArray()) if (mentions(item, text)) return true;
      return false;
    }
    for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
      if (!entry.getKey().endsWith("id") && mentions(entry.getValue(), text)) return true;
    }
    return false;
  }

  // endregion

  // region people

  // Each account's contact list, by account id; connect() adds both ways.
  private final Map<String, java.util.Set<String>> connections = new HashMap<>();
  private final Map<String, String> jobTitles = new HashMap<>();
  // The direct chat of two accounts, by pairKey, once one asked to connect.
  private final Map<String, String> directChats = new HashMap<>();

  // The organisation's key contacts: role (security, operations, compliance) to account ids.
  private final Map<String, java.util.Set<String>> keyContacts = new HashMap<>();
  // The posts the app sent (POST feed/events), in order, each with its author.
  private final List<JsonObject> postedFeedEvents = new ArrayList<>();

  /** Makes an account one of the organisation's key contacts for a role: security, operations or compliance. */
  public synchronized void addKeyContact(String email, String role) {
    keyContacts.computeIfAbsent(role, k -> new java.util.LinkedHashSet<>()).add(byEmail(email).id);
  }

  /** GET organisation/{id}/key-contacts: each role's people, as lightweight users. */
  private synchronized Reply keyContacts() {
    JsonObject json = new JsonObject();
    for (String role : new String[] {"security", "operations", "compliance"}) {
      JsonArray people = new JsonArray();
      for (String id : keyContacts.getOrDefault(role, Collections.emptySet())) {
        for (Account other : accounts) {
          if (other.id.equals(id) && isMember(other)) {
            JsonObject user = accountJson(other).getAsJsonObject("current_user");
            user.addProperty("job_title", jobTitles.get(other.id));
            people.add(user);
          }
        }
      }
      json.add(role + "_contacts", people);
    }
    return data(json);
  }

  /**
   * POST feed/events: the post as sent (its event_id, compose, audience user_ids), by this account,
   * now; the answer is the posted event as the feed gives it, which the app keeps as in flight. A
   * post sent in full (not a preview) and not scheduled for later is then delivered: a moment after
   * the answer, so that it does not overtake it, a live update (feed_event created) carries it as
   * the feed gives it.
   */
  private synchronized Reply postFeedEvent(Account account, JsonObject body) {
    JsonObject event = body.deepCopy();
    if (!event.has("event_id") || event.get("event_id").isJsonNull()) event.addProperty("event_id", UUID.randomUUID().toString());
    event.addProperty("event_type", "post");
    event.addProperty("user_id", account.id);
    event.addProperty("created_at", TIMESTAMP.format(Instant.now()));
    JsonObject schedule = event.has("schedule") && event.get("schedule").isJsonObject() ? event.getAsJsonObject("schedule") : null;
    // Its schedule is kept as the feed gives it (delivery_schedule); a scheduled post is created when it is sent.
    if (schedule != null) event.add("delivery_schedule", schedule.deepCopy());
    if (schedule != null && string(schedule, "send_at") != null) event.addProperty("created_at", TIMESTAMP.format(instant(string(schedule, "send_at"))));
    postedFeedEvents.add(event);
    JsonObject posted = asFeedEvent(event);
    if (!flag(event, "preview") && (schedule == null || !instant(string(schedule, "send_at")).isAfter(Instant.now()))) {
      publishAfterAnswer("feed_event", "created", UUID.randomUUID().toString(), posted);
    }
    return data(posted);
  }

  /**
   * A post as the feed gives it: one sent here also gets its author as creator_id and as its creator
   * (with the alias it was sent as), not archived or deleted, its groups and people as recipients, and its post type; its
   * compose (text or markdown_text) is its body's text section.
   */
  private synchronized JsonObject asFeedEvent(JsonObject held) {
    JsonObject event = held.deepCopy();
    if (!held.has("compose")) return event;
    if (!event.has("creator_id")) event.add("creator_id", held.get("user_id"));
    JsonObject creator = new JsonObject();
    for (Account other : accounts) if (other.id.equals(string(held, "user_id"))) creator.add("creator", lightweightUser(other));
    for (JsonObject alias : aliases.getOrDefault(string(held, "user_id"), Collections.emptyList())) {
      if (!alias.get("id").getAsString().equals(string(held, "alias_id"))) continue;
      JsonObject sender = new JsonObject();
      for (String field : new String[] {"id", "entity_type", "title", "subtitle", "profile_photo_id"}) sender.add(field, alias.get(field));
      creator.add("alias", sender);
    }
    if (!event.has("creator")) event.add("creator", creator);
    if (!event.has("is_archived")) event.addProperty("is_archived", false);
    if (!event.has("is_deleted")) event.addProperty("is_deleted", false);
    if (!event.has("recipients")) {
      JsonArray recipients = new JsonArray();
      for (String field : new String[] {"group_ids", "user_ids"}) {
        if (held.has(field) && held.get(field).isJsonArray()) recipients.addAll(held.getAsJsonArray(field));
      }
      event.add("recipients", recipients);
    }
    for (JsonObject type : postTypes) if (type.get("id").getAsString().equals(string(held, "post_type_id"))) event.add("post_type", type.deepCopy());
    JsonObject compose = held.getAsJsonObject("compose");
    JsonObject text = new JsonObject();
    text.addProperty("type", "text");
    String markdown = string(compose, "markdown_text");
    text.addProperty("value", markdown != null ? markdown : string(compose, "text"));
    text.addProperty("is_markdown", markdown != null);
    JsonArray sections = new JsonArray();
    sections.add(text);
    JsonObject card = new JsonObject();
    card.add("sections", sections);
    event.addProperty("body", card.toString());
    return event;
  }

  /** A feed event held here (added or posted) by its event_id, or null. */
  private synchronized JsonObject heldFeedEvent(String eventId) {
    for (JsonObject each : feedEvents) if (eventId.equals(string(each, "event_id"))) return each;
    for (JsonObject each : postedFeedEvents) if (eventId.equals(string(each, "event_id"))) return each;
    return null;
  }

  /** An account as a lightweight recipient: id, entity_type user, display_name. */
  private static JsonObject lightweightUser(Account account) {
    JsonObject user = new JsonObject();
    user.addProperty("id", account.id);
    user.addProperty("entity_type", "user");
    user.addProperty("display_name", (account.firstName + " " + account.secondName).trim());
    return user;
  }

  /** The people a post reaches: its recipients that are accounts, and the members of its recipient groups, each once. */
  private synchronized List<JsonObject> audienceOf(JsonObject event) {
    Map<String, JsonObject> people = new java.util.LinkedHashMap<>();
    JsonElement recipients = event.get("recipients");
    if (recipients != null && recipients.isJsonArray()) {
      for (JsonElement element : recipients.getAsJsonArray()) {
        String id = element.getAsString();
        for (Account other : accounts) if (other.id.equals(id)) people.putIfAbsent(id, lightweightUser(other));
        for (JsonObject member : groupMembers.getOrDefault(id, Collections.emptyList())) {
          JsonObject user = new JsonObject();
          user.addProperty("id", string(member, "id"));
          user.addProperty("entity_type", "user");
          user.addProperty("display_name", string(member, "display_name"));
          people.putIfAbsent(string(member, "id"), user);
        }
      }
    }
    return new ArrayList<>(people.values());
  }

  /**
   * GET feed/events/{id}/recipients: the post's audience, a page at a time, each recipient added
   * by the post's author (user_id) when it was posted.
   */
  private synchronized Reply feedEventAudience(String eventId, Map<String, String> query) {
    JsonObject event = heldFeedEvent(eventId);
    if (event == null) return error(404, "NOT_FOUND", "No feed event " + eventId);
    JsonObject addedBy = null;
    for (Account other : accounts) if (other.id.equals(string(event, "user_id"))) addedBy = lightweightUser(other);
    List<JsonObject> audience = new ArrayList<>();
    for (JsonObject recipient : audienceOf(event)) {
      JsonObject item = new JsonObject();
      item.add("recipient", recipient);
      item.addProperty("created_at", string(event, "created_at"));
      item.add("added_by", addedBy == null ? JsonNull.INSTANCE : addedBy);
      audience.add(item);
    }
    return pageOf(audience, query, 35);
  }

  /**
   * GET feed/events/{id}/stats: the post's figures as the server holds them: its audience, those of
   * it who reported it seen (and what share of the audience they are), its reactions and comments.
   * No link click reaches this server, so the click counts are 0.
   */
  private synchronized Reply feedEventStats(String eventId) {
    JsonObject event = heldFeedEvent(eventId);
    if (event == null) return error(404, "NOT_FOUND", "No feed event " + eventId);
    List<JsonObject> audience = audienceOf(event);
    int views = 0;
    for (JsonObject recipient : audience) {
      if (seenBy.getOrDefault(string(recipient, "id"), Collections.emptySet()).contains(eventId)) views++;
    }
    int likes = 0;
    for (JsonObject reaction : feedReactions) if (eventId.equals(string(reaction, "event_id"))) likes++;
    JsonObject stats = new JsonObject();
    stats.addProperty("event_id", eventId);
    stats.addProperty("unique_recipient_count", audience.size());
    stats.addProperty("view_count", views);
    stats.addProperty("unique_view_count", views);
    stats.addProperty("view_percentage", audience.isEmpty() ? 0f : 100f * views / audience.size());
    stats.addProperty("like_count", likes);
    stats.addProperty("comment_count", event.has("comment_count") ? event.get("comment_count").getAsInt() : 0);
    stats.addProperty("click_count", 0);
    stats.addProperty("unique_click_count", 0);
    return data(stats);
  }

  // The feed events each account reported seen (PUT feed), by account id.
  private final Map<String, java.util.Set<String>> seenBy = new HashMap<>();

  /** The account with this id reported the feed event seen, as its app does with PUT feed. */
  public synchronized void addSeen(String eventId, String userId) {
    seenBy.computeIfAbsent(userId, k -> new java.util.HashSet<>()).add(eventId);
  }
  /** The id of the account with this email. */
  public synchronized String accountId(String email) {
    return byEmail(email).id;
  }

  /**
   * PUT feed/events/{id}: the post's author changes the fields sent (post_type_id, schedule,
   * feature_schedule, comments_closed, compose: its body follows); recipients sent join the post's
   * recipients, which only grow. The answer is the post as it now stands; a new compose is
   * published as a live update (feed_event updated).
   */
  private synchronized Reply updateFeedEvent(Account account, String eventId, JsonObject body) {
    JsonObject event = heldFeedEvent(eventId);
    if (event == null) return error(404, "NOT_FOUND", "No feed event " + eventId);
    if (!account.id.equals(string(event, "user_id"))) return error(403, "FORBIDDEN", "Only the author can change the post");
    for (String field : new String[] {"post_type_id", "schedule", "feature_schedule", "comments_closed", "compose"}) {
      if (body.has(field)) event.add(field, body.get(field).deepCopy());
    }
    if (body.has("recipients") && body.get("recipients").isJsonArray()) {
      JsonArray recipients = event.has("recipients") && event.get("recipients").isJsonArray()
          ? event.getAsJsonArray("recipients") : new JsonArray();
      for (JsonElement id : body.getAsJsonArray("recipients")) if (!recipients.contains(id)) recipients.add(id.deepCopy());
      event.add("recipients", recipients);
    }
    if (body.has("compose")) {
      event.add("body", asFeedEvent(event).get("body"));
      JsonObject update = new JsonObject();
      update.add("entity", asFeedEvent(event));
      publish("feed_event", "updated", update);
    }
    return data(asFeedEvent(event));
  }

  /** A post's body as the server holds it, or null. */
  public synchronized String bodyOf(String eventId) {
    JsonObject event = heldFeedEvent(eventId);
    return event == null ? null : string(event, "body");
  }

  /** A post's feature schedule as the server holds it, or null when it is not featured. */
  public synchronized JsonObject featureScheduleOf(String eventId) {
    JsonObject event = heldFeedEvent(eventId);
    return event != null && event.has("feature_schedule") && event.get("feature_schedule").isJsonObject()
        ? event.getAsJsonObject("feature_schedule").deepCopy() : null;
  }

  /** A post's recipients (account and group ids) as the server holds them, in order. */
  public synchronized List<String> recipientsOf(String eventId) {
    List<String> ids = new ArrayList<>();
    JsonObject event = heldFeedEvent(eventId);
    if (event != null && event.has("recipients") && event.get("recipients").isJsonArray()) {
      for (JsonElement id : event.getAsJsonArray("recipients")) ids.add(id.getAsString());
    }
    return ids;
  }

  // Reminders sent for a post: its event_id to the ids of the audience each reminder went to, in order.
  private final Map<String, List<List<String>>> reminders = new HashMap<>();

  /**
   * POST feed/events/{id}/remind: only the post's author may remind its audience; the reminder
   * goes to the audience that has not seen the post yet.
   */
  private synchronized Reply remindAudience(Account account, String eventId) {
    JsonObject event = heldFeedEvent(eventId);
    if (event == null) return error(404, "NOT_FOUND", "No feed event " + eventId);
    if (!account.id.equals(string(event, "user_id"))) return error(403, "FORBIDDEN", "Only the author can remind the audience");
    List<String> notified = new ArrayList<>();
    for (JsonObject recipient : audienceOf(event)) {
      String id = string(recipient, "id");
      if (!seenBy.getOrDefault(id, Collections.emptySet()).contains(eventId)) notified.add(id);
    }
    reminders.computeIfAbsent(eventId, k -> new ArrayList<>()).add(notified);
    JsonObject json = new JsonObject();
    json.addProperty("notified_count", notified.size());
    return data(json);
  }

  /** The reminders sent for a post, in order, each as the ids of the audience it went to. */
  public synchronized List<List<String>> remindersOf(String eventId) {
    List<List<String>> list = new ArrayList<>();
    for (List<String> each : reminders.getOrDefault(eventId, Collections.emptyList())) list.add(new ArrayList<>(each));
    return list;
  }

  /** The posts the app sent, in order, as sent with their author (user_id). */
  public synchronized List<JsonObject> postedFeedEvents() {
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject event : postedFeedEvents) list.add(event.deepCopy());
    return list;
  }

  // Connection requests waiting on an answer: the asked account's id to the ids of those asking.
  private final Map<String, java.util.Set<String>> connectionRequests = new HashMap<>();
  // Requests declined: the asked account's id to the ids of those it declined.
  private final Map<String, java.util.Set<String>> declinedRequests = new HashMap<>();

  /**
   * An account outside the other's contacts asks to connect, and opens a direct conversation with
   * it (its recipient is the asking account); returns the conversation's id.
   */
  public synchronized String addConnectionRequest(String fromEmail, String toEmail) {
    Account from = byEmail(fromEmail);
    Account to = byEmail(toEmail);
    connectionRequests.computeIfAbsent(to.id, k -> new java.util.LinkedHashSet<>()).add(from.id);
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", (from.firstName + " " + from.secondName).trim());
    conversation.addProperty("direct_chat", true);
    JsonObject recipient = new JsonObject();
    recipient.addProperty("contact_id", from.id);
    conversation.add("recipient", recipient);
    String id = addConversation(conversation);
    directChats.put(pairKey(from, to), id);
    return id;
  }

  /** How one account stands with another: contact_list, received_invitation, sent_invitation, declined, or null. */
  public synchronized String connectionStatus(String email, String otherEmail) {
    Account a = byEmail(email);
    Account b = byEmail(otherEmail);
    if (connected(a, b)) return "contact_list";
    if (connectionRequests.getOrDefault(a.id, Collections.emptySet()).contains(b.id)) return "received_invitation";
    if (connectionRequests.getOrDefault(b.id, Collections.emptySet()).contains(a.id)) return "sent_invitation";
    if (declinedRequests.getOrDefault(a.id, Collections.emptySet()).contains(b.id)) return "declined";
    return null;
  }

  /**
   * PUT user/{id}/connection: the caller answers that user's request, accept (the two become
   * contacts) or ignore (declined); the answer is the user as the caller now sees them.
   */
  private synchronized Reply answerConnectionRequest(Account caller, String id, JsonObject body) {
    java.util.Set<String> asking = connectionRequests.getOrDefault(caller.id, Collections.emptySet());
    if (!asking.contains(id)) return error(404, "NOT_FOUND", "No connection request from " + id);
    for (Account other : accounts) {
      if (!other.id.equals(id)) continue;
      asking.remove(id);
      if ("accept".equals(string(body, "status"))) {
        connections.computeIfAbsent(caller.id, k -> new java.util.LinkedHashSet<>()).add(other.id);
        connections.computeIfAbsent(other.id, k -> new java.util.LinkedHashSet<>()).add(caller.id);
        directChats.computeIfAbsent(pairKey(caller, other), k -> UUID.randomUUID().toString());
      } else {
        declinedRequests.computeIfAbsent(caller.id, k -> new java.util.LinkedHashSet<>()).add(other.id);
      }
      return data(userJson(caller, other));
    }
    return error(404, "NOT_FOUND", "No user " + id);
  }

  /** Puts two accounts in each other's contact list. */
  public synchronized void connect(String email, String otherEmail) {
    Account a = byEmail(email);
    Account b = byEmail(otherEmail);
    connections.computeIfAbsent(a.id, k -> new java.util.LinkedHashSet<>()).add(b.id);
    connections.computeIfAbsent(b.id, k -> new java.util.LinkedHashSet<>()).add(a.id);
  }

  public synchronized void setJobTitle(String email, String jobTitle) {
    jobTitles.put(byEmail(email).id, jobTitle);
  }

  private boolean connected(Account a, Account b) {
    return connections.getOrDefault(a.id, Collections.emptySet()).contains(b.id);
  }

  /**
   * GET user: the caller's contact list (filter all_connections), its favourites (none are kept)
   * or everyone else in the organisation (directory), by name.
   */
  private synchronized Reply users(Account caller, Map<String, String> query) {
    String filter = query.getOrDefault("filter", "directory");
    List<JsonObject> list = new ArrayList<>();
    for (Account other : accounts) {
      if (other == caller || !isMember(other)) continue;
      boolean listed = filter.equals("all_connections") ? connected(caller, other) : filter.equals("directory");
      if (listed) list.add(userJson(caller, other));
    }
    list.sort((x, y) -> string(x, "display_name").compareToIgnoreCase(string(y, "display_name")));
    return pageOf(list, query, 35);
  }

  /** Makes one account the line manager of another (its profile's manager_id), as a test's start state. */
  public synchronized void setManager(String email, String managerEmail) {
    profiles.computeIfAbsent(byEmail(email).id, k -> new JsonObject()).addProperty("manager_id", byEmail(managerEmail).id);
  }

  /** GET user/{id}/direct-reports: the organisation's people whose manager_id is that user, by name. */
  private synchronized Reply directReports(Account caller, String id, Map<String, String> query) {
    List<JsonObject> list = new ArrayList<>();
    for (Account other : accounts) {
      JsonObject profile = profiles.get(other.id);
      if (isMember(other) && profile != null && profile.has("manager_id") && id.equals(string(profile, "manager_id"))) {
        list.add(userJson(caller, other));
      }
    }
    list.sort((x, y) -> string(x, "display_name").compareToIgnoreCase(string(y, "display_name")));
    return pageOf(list, query, 35);
  }

  private synchronized Reply user(Account caller, String id) {
    for (Account other : accounts) {
      if (other.id.equals(id) && (other == caller || isMember(other))) return data(userJson(caller, other));
    }
    return error(404, "NOT_FOUND", "No user " + id);
  }

  /**
   * POST user/{id}/connection: within the organisation a request is accepted at once; the two
   * become contacts and share a direct chat, whose id the answer carries.
   */
  private synchronized Reply requestConnection(Account caller, String id) {
    for (Account other : accounts) {
      if (other.id.equals(id) && other != caller && isMember(other)) {
        connections.computeIfAbsent(caller.id, k -> new java.util.LinkedHashSet<>()).add(other.id);
        connections.computeIfAbsent(other.id, k -> new java.util.LinkedHashSet<>()).add(caller.id);
        directChats.computeIfAbsent(pairKey(caller, other), k -> UUID.randomUUID().toString());
        return data(userJson(caller, other));
      }
    }
    return error(404, "NOT_FOUND", "No user " + id);
  }

  private static String pairKey(Account a, Account b) {
    return a.id.compareTo(b.id) < 0 ? a.id + "/" + b.id : b.id + "/" + a.id;
  }

  /** A person as the caller sees them: the profile, and the connection when they are a contact. */
  private JsonObject userJson(Account caller, Account other) {
    JsonObject user = accountJson(other).getAsJsonObject("current_user");
    user.addProperty("account_status", other.status);
    user.addProperty("job_title", jobTitles.get(other.id));
    user.addProperty("connectable", true);
    if (connected(caller, other)) {
      JsonObject connection = new JsonObject();
      connection.addProperty("connection_status", "contact_list");
      connection.addProperty("direct_chat_id", directChats.get(pairKey(caller, other)));
      user.add("connection", connection);
    } else if (connectionRequests.getOrDefault(caller.id, Collections.emptySet()).contains(other.id)
        || connectionRequests.getOrDefault(other.id, Collections.emptySet()).contains(caller.id)) {
      JsonObject connection = new JsonObject();
      boolean received = connectionRequests.getOrDefault(caller.id, Collections.emptySet()).contains(other.id);
      connection.addProperty("connection_status", received ? "received_invitation" : "sent_invitation");
      connection.addProperty("direct_chat_id", directChats.get(pairKey(caller, other)));
      user.add("connection", connection);
    }
    return user;
  }

  // The presence, time zone and do-not-disturb settings each account saved, by account id.
  private final Map<String, JsonObject> presence = new HashMap<>();
  private final Map<String, Boolean> dndEnabled = new HashMap<>();
  private final Map<String, Map<String, JsonObject>> doNotDisturbs = new HashMap<>();

  /** Sets an account's status (away, dnd or none) as a test's start state. */
  public synchronized void setPresence(String email, String status, String message) {
    JsonObject fields = presence.computeIfAbsent(byEmail(email).id, k -> new JsonObject());
    fields.addProperty("user_presence_status", status);
    fields.addProperty("user_presence_message", message);
  }

  /** What an account's profile says of its presence: status, message and time zone. */
  public synchronized JsonObject presenceOf(String email) {
    return presence.getOrDefault(byEmail(email).id, new JsonObject()).deepCopy();
  }

  /** Turns do-not-disturb on for an account, with a daily window ("22:00:00" to "07:00:00"). */
  public synchronized void addDoNotDisturb(String email, String startTime, String endTime) {
    JsonObject window = new JsonObject();
    window.addProperty("start_time", startTime);
    window.addProperty("end_time", endTime);
    saveDoNotDisturb(byEmail(email), null, window);
    dndEnabled.put(byEmail(email).id, true);
  }

  /**
   * PUT account: keeps the presence, time zone and do-not-disturb switch the body sets; the account
   * is then published as a live update (account updated).
   */
  private synchronized Reply updateAccount(Account account, JsonObject body) {
    JsonObject fields = presence.computeIfAbsent(account.id, k -> new JsonObject());
    for (String name : new String[] {"user_presence_status", "user_presence_message", "timezone"}) {
      if (body.has(name)) fields.add(name, body.get(name));
    }
    if (body.has("dnd_enabled")) dndEnabled.put(account.id, body.get("dnd_enabled").getAsBoolean());
    if (body.has("default_volume")) volumes.put(account.id, body.get("default_volume").getAsString());
    JsonObject profile = profiles.computeIfAbsent(account.id, k -> new JsonObject());
    for (String name : PROFILE_FIELDS) {
      if (body.has(name)) profile.add(name, body.get(name));
    }
    if (body.has("first_name") && !body.get("first_name").isJsonNull()) account.firstName = body.get("first_name").getAsString();
    if (body.has("second_name") && !body.get("second_name").isJsonNull()) account.secondName = body.get("second_name").getAsString();
    JsonObject json = accountJson(account);
    publishAfterAnswer("account", "updated", account.id, json.deepCopy());
    return data(json);
  }

  // The profile fields an account saved with PUT account, by account id.
  private static final String[] PROFILE_FIELDS = {"description", "skype_name", "phone_work", "phone_mobile",
      "job_title_id", "manager_id", "department_id", "company_id", "location_id", "details_visible", "pronouns",
      "profile_photo"};
  private final Map<String, JsonObject> profiles = new HashMap<>();

  /** The profile fields an account saved (description, skype_name, phone_work...), as the app sent them. */
  public synchronized JsonObject profileOf(String email) {
    return profiles.getOrDefault(byEmail(email).id, new JsonObject()).deepCopy();
  }

  /** POST account/photo: the file sent as its attachment becomes the account's profile photo. */
  private synchronized Reply accountPhoto(Account account, JsonObject body) {
    if (!body.has("attachment")) return error(422, "VALIDATION", "No photo sent");
    accountPhotos.put(account.id, body.getAsJsonObject("attachment").get("id").getAsString());
    return data(accountJson(account));
  }

  // The file id of each account's uploaded profile photo, by account id.
  private final Map<String, String> accountPhotos = new HashMap<>();

  /** The profile photo the account uploaded, or null. */
  public synchronized byte[] profilePhotoOf(String email) {
    String id = accountPhotos.get(byEmail(email).id);
    return id == null ? null : files.get(id);
  }

  /** POST do-not-disturb, or PUT do-not-disturb/{id}: keeps the window the body gives. */
  private synchronized Reply saveDoNotDisturb(Account account, String id, JsonObject body) {
    Map<String, JsonObject> windows = doNotDisturbs.computeIfAbsent(account.id, k -> new java.util.LinkedHashMap<>());
    if (id != null && !windows.containsKey(id)) return error(404, "NOT_FOUND", "No do-not-disturb " + id);
    JsonObject window = body.deepCopy();
    window.addProperty("id", id != null ? id : UUID.randomUUID().toString());
    windows.put(string(window, "id"), window);
    return data(window.deepCopy());
  }

  private synchronized Reply deleteDoNotDisturb(Account account, String id) {
    Map<String, JsonObject> windows = doNotDisturbs.getOrDefault(account.id, new HashMap<>());
    if (windows.remove(id) == null) return error(404, "NOT_FOUND", "No do-not-disturb " + id);
    return data(new JsonObject());
  }

  private synchronized void addPresence(Account account, JsonObject user, JsonObject json) {
    for (Map.Entry<String, JsonElement> field : presence.getOrDefault(account.id, new JsonObject()).entrySet()) {
      user.add(field.getKey(), field.getValue());
    }
    json.addProperty("dnd_enabled", dndEnabled.getOrDefault(account.id, false));
    JsonArray windows = new JsonArray();
    doNotDisturbs.getOrDefault(account.id, new HashMap<>()).values().forEach(w -> windows.add(w.deepCopy()));
    json.add("do_not_disturbs", windows);
  }

  // endregion

  // region messaging

  private static final String[] CONVERSATION_FIELDS = {"updated_at", "subject", "description",
      "profile_photo_id", "is_read", "volume_frequency", "messenger_list", "first_reply_id", "message_preview",
      "is_unread", "is_important", "latest_message", "unread_messages_count", "unread_mentions_count", "is_group",
      "messages", "direct_chat", "last_read", "is_favourite", "actions", "type", "is_restricted", "matches", "recipient"};

  // Conversations by id, in the order added; each one's messages, oldest first.
  private final Map<String, JsonObject> conversationsById = new LinkedHashMap<>();
  private final Map<String, List<JsonObject>> messagesByConversation = new HashMap<>();
  // When the last message was stored: the next is stamped a millisecond later at least, as the app
  // orders a thread by its messages' times to the millisecond and messages stored in one would tie.
  private Instant lastMessageAt = Instant.EPOCH;

  /**
   * Adds a conversation (subject, is_unread, is_group...) the signed-in user is in; id, created_at,
   * position_date (now), state "active" and its permissions are filled in when missing. Returns its id.
   */
  public synchronized String addConversation(JsonObject conversation) {
    JsonObject copy = conversation.deepCopy();
    String now = TIMESTAMP.format(Instant.now());
    if (!copy.has("id")) copy.addProperty("id", UUID.randomUUID().toString());
    if (!copy.has("created_at")) copy.addProperty("created_at", now);
    if (!copy.has("position_date")) copy.addProperty("position_date", copy.get("created_at").getAsString());
    if (!copy.has("state")) copy.addProperty("state", "active");
    if (!copy.has("archived")) copy.addProperty("archived", false);
    if (!copy.has("permissions")) {
      JsonArray permissions = new JsonArray();
      permissions.add("read");
      permissions.add("reply");
      copy.add("permissions", permissions);
    }
    // The app reads every field of a conversation, so those not given are sent as null.
    for (String key : CONVERSATION_FIELDS) {
      if (!copy.has(key)) copy.add(key, JsonNull.INSTANCE);
    }
    String id = copy.get("id").getAsString();
    conversationsById.put(id, copy);
    messagesByConversation.put(id, new ArrayList<>());
    countRecipients(id);
    return id;
  }

  /**
   * Gives the conversation its recipient as the app reads it: the ids of its groups, how many people
   * are in it besides the signed-in user (guest_count) and its apps (none); a contact_id given stays.
   */
  private void countRecipients(String conversationId) {
    JsonObject conversation = conversationsById.get(conversationId);
    JsonObject recipient = conversation.get("recipient").isJsonObject() ? conversation.getAsJsonObject("recipient") : new JsonObject();
    JsonArray groups = new JsonArray();
    if (conversation.has("groups") && conversation.get("groups").isJsonArray()) {
      for (JsonElement group : conversation.getAsJsonArray("groups")) if (group.isJsonObject()) groups.add(group.getAsJsonObject().get("id"));
    }
    recipient.add("groups", groups);
    recipient.addProperty("guest_count", conversationMembers.getOrDefault(conversationId, Collections.emptyList()).size());
    recipient.addProperty("app_count", 0);
    conversation.add("recipient", recipient);
  }

  // Messages shared to the feed (recipients, quoted message, comment), in the order shared.
  private final List<JsonObject> sharedMessages = new ArrayList<>();

  /** The messages shared to the feed, each with its sharer (shared_by), recipients, message and comment. */
  public synchronized List<JsonObject> sharedMessages() {
    List<JsonObject> copies = new ArrayList<>();
    for (JsonObject shared : sharedMessages) copies.add(shared.deepCopy());
    return copies;
  }

  private synchronized Reply shareMessage(Account account, JsonObject body) {
    if (!body.has("message") || !body.has("recipients")) return error(400, "BAD_REQUEST", "A share needs a message and recipients");
    JsonObject shared = body.deepCopy();
    shared.addProperty("shared_by", account.id);
    sharedMessages.add(shared);
    return data(new JsonObject());
  }

  /** The people and groups a post can go to, those whose name holds the query; everyone when it is empty. */
  private synchronized Reply feedRecipients(Account caller, Map<String, String> query) {
    String text = query.getOrDefault("query", "").trim().toLowerCase(java.util.Locale.ROOT);
    JsonArray results = new JsonArray();
    for (Account other : accounts) {
      if (other == caller || !isMember(other)) continue;
      JsonObject user = userJson(caller, other);
      if (!text.isEmpty() && !mentions(user, text)) continue;
      JsonObject recipient = new JsonObject();
      recipient.add("user", user);
      recipient.addProperty("existing_recipient", false);
      JsonObject item = new JsonObject();
      item.add("user", recipient);
      results.add(item);
    }
    for (JsonObject group : groups) {
      String name = string(group, "display_name") != null ? string(group, "display_name") : string(group, "name");
      if (!text.isEmpty() && (name == null || !name.toLowerCase(java.util.Locale.ROOT).contains(text))) continue;
      JsonObject lightweight = new JsonObject();
      lightweight.addProperty("id", string(group, "id"));
      lightweight.addProperty("display_name", name);
      JsonObject recipient = new JsonObject();
      recipient.add("group", lightweight);
      recipient.add("is_member", group.has("is_member") ? group.get("is_member") : JsonNull.INSTANCE);
      recipient.addProperty("can_post", canPost(caller, group));
      recipient.add("feed_posting_restriction", group.has("feed_posting_restriction") ? group.get("feed_posting_restriction") : JsonNull.INSTANCE);
      JsonObject item = new JsonObject();
      item.add("group", recipient);
      results.add(item);
    }
    JsonObject data = new JsonObject();
    data.add("results", results);
    return paged(data, false, query.get("page") == null ? 1 : Integer.parseInt(query.get("page")));
  }

  /**
   * Whether the caller may post to the group, by its feed_posting_restriction: "admins" lets its
   * admins post, "members" its members; with none, anyone.
   */
  private boolean canPost(Account caller, JsonObject group) {
    String restriction = string(group, "feed_posting_restriction");
    if ("members".equals(restriction)) return flag(group, "is_member");
    if (!"admins".equals(restriction)) return true;
    for (JsonObject member : groupMembers.getOrDefault(string(group, "id"), Collections.emptyList())) {
      if (caller.id.equals(string(member, "id")) && flag(member, "is_admin")) return true;
    }
    return false;
  }

  /** The conversation's messages as the server holds them, oldest first. */
  public synchronized List<JsonObject> messages(String conversationId) {
    List<JsonObject> copies = new ArrayList<>();
    for (JsonObject message : messagesByConversation.getOrDefault(conversationId, Collections.emptyList())) {
      copies.add(message.deepCopy());
    }
    return copies;
  }

  /** Adds a message by the user to the conversation, as if sent elsewhere; returns its id. */
  public synchronized String addMessage(String conversationId, String userId, String text) {
    JsonObject message = new JsonObject();
    message.addProperty("message", text);
    return storeMessage(conversationId, userId, message).get("id").getAsString();
  }

  /** Adds a message by the user with the fields of a sent one (message, message_type, quick_replies...); returns its id. */
  public synchronized String addMessage(String conversationId, String userId, JsonObject message) {
    return storeMessage(conversationId, userId, message).get("id").getAsString();
  }

  /** Adds a message by the user sent at the given time (add them oldest first); returns its id. */
  public synchronized String addMessage(String conversationId, String userId, String text, Instant sentAt) {
    JsonObject message = new JsonObject();
    message.addProperty("message", text);
    JsonObject stored = storeMessage(conversationId, userId, message);
    stored.addProperty("created_at", TIMESTAMP.format(sentAt));
    stored.addProperty("updated_at", TIMESTAMP.format(sentAt));
    conversationsById.get(conversationId).add("latest_message", stored.deepCopy());
    return stored.get("id").getAsString();
  }

  /** Adds a message of the given type (pic, rich...) with its additional data, as if sent elsewhere; returns its id. */
  public synchronized String addMessage(String conversationId, String userId, String text, String messageType, JsonObject additionalData) {
    JsonObject message = new JsonObject();
    message.addProperty("message", text);
    message.addProperty("message_type", messageType);
    message.add("additional_data", additionalData);
    return storeMessage(conversationId, userId, message).get("id").getAsString();
  }

  /**
   * Adds a message by the user to the conversation carrying a file (an image/... mime type is media,
   * any other a document), which downloads by its id; returns the attachment's id.
   */
  public synchronized String addAttachment(String conversationId, String userId, String fileName, String mimeType, byte[] bytes) {
    JsonObject attachment = new JsonObject();
    String id = UUID.randomUUID().toString();
    files.put(id, bytes.clone());
    fileTypes.put(id, mimeType);
    attachment.addProperty("id", id);
    attachment.addProperty("file_name", fileName);
    attachment.addProperty("file_ext", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : null);
    attachment.addProperty("file_size", bytes.length);
    attachment.addProperty("mime_type", mimeType);
    attachment.addProperty("attachment_type", mimeType.startsWith("image/") ? "image" : "document");
    JsonArray attachments = new JsonArray();
    attachments.add(attachment);
    JsonObject message = new JsonObject();
    message.addProperty("message", fileName);
    message.add("attachments", attachments);
    storeMessage(conversationId, userId, message);
    return attachment.get("id").getAsString();
  }

  /** Makes the conversation the direct chat of two accounts, as a test's start state. */
  public synchronized void setDirectChat(String email, String otherEmail, String conversationId) {
    directChats.put(pairKey(byEmail(email), byEmail(otherEmail)), conversationId);
  }

  /**
   * GET conversation/{id}/content: the files its messages carry, newest first, filtered to media
   * (images) or documents, 35 a page.
   */
  private synchronized Reply content(String conversationId, Map<String, String> query) {
    List<JsonObject> all = messagesByConversation.get(conversationId);
    if (all == null) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    boolean media = "media".equals(query.get("filter"));
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject message : newestFirst(all)) {
      if (!message.has("attachments")) continue;
      for (JsonElement element : message.getAsJsonArray("attachments")) {
        JsonObject attachment = element.getAsJsonObject();
        if (media != "image".equals(string(attachment, "attachment_type"))) continue;
        JsonObject item = new JsonObject();
        item.addProperty("conversation_id", conversationId);
        item.addProperty("message_id", string(message, "id"));
        item.addProperty("created_at", string(message, "created_at"));
        item.add("attachment", attachment.deepCopy());
        items.add(item);
      }
    }
    int page = Math.max(1, query.get("page") == null ? 1 : Integer.parseInt(query.get("page")));
    int limit = query.get("limit") == null ? 35 : Integer.parseInt(query.get("limit"));
    int from = Math.min(items.size(), (page - 1) * limit);
    int to = Math.min(items.size(), from + limit);
    JsonArray list = new JsonArray();
    for (JsonObject item : items.subList(from, to)) list.add(item);
    JsonObject data = new JsonObject();
    data.add(media ? "media" : "documents", list);
    data.add(media ? "documents" : "media", new JsonArray());
    return paged(data, to < items.size(), page);
  }

  /** The newest conversations first, 30 a page, those positioned before before_date when given. */
  private synchronized Reply conversations(String beforeDate) {
    List<JsonObject> sorted = new ArrayList<>(conversationsById.values());
    sorted.sort((a, b) -> instant(string(b, "position_date")).compareTo(instant(string(a, "position_date"))));
    JsonArray page = new JsonArray();
    for (JsonObject conversation : sorted) {
      if (beforeDate != null && !instant(string(conversation, "position_date")).isBefore(instant(beforeDate))) continue;
      if (page.size() < 30) page.add(conversation.deepCopy());
    }
    JsonObject json = new JsonObject();
    json.addProperty("polling_id", UUID.randomUUID().toString());
    json.add("conversations", page);
    return data(json);
  }

  /** A page of messages, newest first: before or after a date, or the newest; limit 20 by default. */
  private synchronized Reply messages(String conversationId, Map<String, String> query) {
    List<JsonObject> all = messagesByConversation.get(conversationId);
    if (all == null) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
    String before = query.get("before_date");
    String after = query.get("after_date");
    JsonArray page = new JsonArray();
    for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
      JsonObject message = all.get(i);
      Instant created = instant(string(message, "created_at"));
      if (before != null && !created.isBefore(instant(before))) continue;
      if (after != null && !created.isAfter(instant(after))) continue;
      page.add(message.deepCopy());
    }
    return data(page);
  }

  // Who likes each message (account ids), by message id.
  private final Map<String, java.util.Set<String>> messageLikers = new HashMap<>();

  // The messages each account highlighted (account id to message ids and when, oldest first).
  private final Map<String, Map<String, String>> highlightsByAccount = new HashMap<>();

  /** The account (by email) highlights the message, now, as its test's start state. */
  public synchronized void highlight(String email, String messageId) {
    highlightsByAccount.computeIfAbsent(byEmail(email).id, id -> new java.util.LinkedHashMap<>())
        .put(messageId, TIMESTAMP.format(Instant.now()));
  }

  /** GET message?filter=highlighted: the messages the caller highlighted, the latest first, each with its highlight. */
  private synchronized Reply highlightedMessages(Account caller) {
    List<JsonObject> highlighted = new ArrayList<>();
    highlightsByAccount.getOrDefault(caller.id, Collections.emptyMap()).forEach((messageId, highlightedAt) -> {
      JsonObject message = storedMessage(messageId);
      if (message == null) return;
      JsonObject copy = message.deepCopy();
      JsonObject highlight = new JsonObject();
      highlight.addProperty("highlighted_at", highlightedAt);
      highlight.add("ranges", new JsonArray());
      copy.add("highlight", highlight);
      highlighted.add(0, copy);
    });
    JsonArray page = new JsonArray();
    highlighted.forEach(page::add);
    return data(page);
  }

  /** The stored message with the id, or null. */
  private JsonObject storedMessage(String messageId) {
    for (List<JsonObject> messages : messagesByConversation.values()) {
      for (JsonObject message : messages) {
        if (messageId.equals(string(message, "id"))) return message;
      }
    }
    return null;
  }

  /** The message as the caller sees it: its like is the caller's (user and message ids), or null. */
  private Reply messageReply(Account caller, JsonObject message) {
    JsonObject copy = message.deepCopy();
    JsonObject like = new JsonObject();
    like.addProperty("user_id", caller.id);
    like.addProperty("message_id", string(message, "id"));
    boolean liked = messageLikers.getOrDefault(string(message, "id"), Collections.emptySet()).contains(caller.id);
    copy.add("like", liked ? like : JsonNull.INSTANCE);
    return data(copy);
  }

  /** PUT message/{id}: its author changes its text; it is marked edited. */
  private synchronized Reply editMessage(Account caller, String messageId, JsonObject body) {
    JsonObject message = storedMessage(messageId);
    if (message == null) return error(404, "NOT_FOUND", "No message " + messageId);
    if (!caller.id.equals(string(message, "user_id"))) return error(403, "FORBIDDEN", "Only its author edits a message");
    message.addProperty("text", string(body, "message"));
    message.addProperty("is_edited", true);
    message.addProperty("updated_at", TIMESTAMP.format(Instant.now()));
    return messageReply(caller, message);
  }

  /** PUT message/{id}/likes: the caller likes the message or takes the like back ({"like": bool}). */
  private synchronized Reply likeMessage(Account caller, String messageId, JsonObject body) {
    JsonObject message = storedMessage(messageId);
    if (message == null) return error(404, "NOT_FOUND", "No message " + messageId);
    java.util.Set<String> likers = messageLikers.computeIfAbsent(messageId, id -> new java.util.HashSet<>());
    if (body.has("like") && body.get("like").getAsBoolean()) likers.add(caller.id); else likers.remove(caller.id);
    message.addProperty("like_count", likers.size());
    return messageReply(caller, message);
  }

  /** The account likes the message, as if it liked it elsewhere. */
  public synchronized void addMessageLike(String messageId, String userId) {
    java.util.Set<String> likers = messageLikers.computeIfAbsent(messageId, id -> new java.util.HashSet<>());
    likers.add(userId);
    storedMessage(messageId).addProperty("like_count", likers.size());
  }

  /** GET message/{id}/likes: who likes the message, each with their name, in one page. */
  private synchronized Reply messageLikes(String messageId) {
    JsonArray list = new JsonArray();
    for (Account each : accounts) {
      if (!messageLikers.getOrDefault(messageId, Collections.emptySet()).contains(each.id)) continue;
      JsonObject user = accountJson(each).getAsJsonObject("current_user");
      JsonObject like = new JsonObject();
      like.addProperty("user_id", each.id);
      like.addProperty("message_id", messageId);
      like.addProperty("display_name", string(user, "display_name"));
      like.addProperty("initials", string(user, "initials"));
      list.add(like);
    }
    return paged(list, false, 1);
  }

  /**
   * DELETE message/{id}: its author removes its text; the message stays, deleted by the caller, and
   * is published as a live update (message updated, with its deleted_at); the conversation, whose
   * latest message and message_preview are now its last message not deleted (none: null), follows
   * as a live update (conversation updated).
   */
  private synchronized Reply deleteMessage(Account caller, String messageId) {
    JsonObject message = storedMessage(messageId);
    if (message == null) return error(404, "NOT_FOUND", "No message " + messageId);
    if (!caller.id.equals(string(message, "user_id"))) return error(403, "FORBIDDEN", "Only its author deletes a message");
    String now = TIMESTAMP.format(Instant.now());
    message.addProperty("text", "");
    message.addProperty("deleted_by", caller.id);
    message.addProperty("deleted_at", now);
    message.addProperty("updated_at", now);
    publishAfterAnswer("message", "updated", messageId, message.deepCopy());
    String conversationId = string(message, "conversation_id");
    JsonObject conversation = conversationsById.get(conversationId);
    JsonObject latest = null;
    for (JsonObject each : messagesByConversation.get(conversationId)) if (string(each, "deleted_at") == null) latest = each;
    conversation.add("latest_message", latest == null ? JsonNull.INSTANCE : latest.deepCopy());
    conversation.add("message_preview", latest == null ? JsonNull.INSTANCE : latest.get("text"));
    publishAfterAnswer("conversation", "updated", conversationId, conversation.deepCopy());
    return messageReply(caller, message);
  }

  /**
   * GET conversation/{id}/recipients: the people of the conversation (as its users list) whose
   * name holds the query (case-insensitive; a blank query matches all), for mentions.
   */
  private synchronized Reply mentionRecipients(Account caller, String conversationId, Map<String, String> query) {
    if (!conversationsById.containsKey(conversationId)) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    String text = query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
    JsonArray recipients = new JsonArray();
    for (JsonObject user : conversationPeople(caller, conversationId)) {
      if (String.valueOf(string(user, "display_name")).toLowerCase(Locale.ROOT).contains(text)) recipients.add(user);
    }
    JsonObject data = new JsonObject();
    data.add("recipients", recipients);
    data.addProperty("query", query.get("query"));
    return data(data);
  }

  /**
   * POST conversation/{id}/messages (and a GIF): the message sent; the conversation, whose latest
   * message and message_preview it now is, follows as a live update (conversation updated).
   */
  private synchronized Reply postMessage(Account account, String conversationId, JsonObject body) {
    if (!conversationsById.containsKey(conversationId)) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    JsonObject sent = storeMessage(conversationId, account.id, body);
    publishAfterAnswer("conversation", "updated", conversationId, conversationsById.get(conversationId).deepCopy());
    return data(sent.deepCopy());
  }

  /**
   * POST conversation/{id}/attachments: the uploaded file (kept under the attachment id the app
   * chose, and downloadable by it) in a message with the id the app chose: a pic for an image, an
   * attachment otherwise; the conversation follows as a live update, as after a message.
   */
  private synchronized Reply postAttachment(Account account, String conversationId, JsonObject body) {
    if (!conversationsById.containsKey(conversationId)) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    JsonObject file = body.getAsJsonObject("attachment");
    String id = body.has("attachment_id") ? string(body, "attachment_id") : string(file, "id");
    files.put(id, files.remove(string(file, "id")));
    fileTypes.remove(string(file, "id"));
    String fileName = string(file, "file_name");
    // A part sent as any image (image/*) is typed by its file name.
    String mimeType = string(file, "mime_type").contains("*") && java.net.URLConnection.guessContentTypeFromName(fileName) != null
        ? java.net.URLConnection.guessContentTypeFromName(fileName) : string(file, "mime_type");
    fileTypes.put(id, mimeType);
    JsonObject attachment = new JsonObject();
    attachment.addProperty("id", id);
    attachment.addProperty("file_name", fileName);
    attachment.addProperty("file_ext", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : null);
    attachment.addProperty("file_size", files.get(id).length);
    attachment.addProperty("mime_type", mimeType);
    attachment.addProperty("attachment_type", mimeType.startsWith("image/") ? "image" : "document");
    JsonArray attachments = new JsonArray();
    attachments.add(attachment);
    JsonObject message = new JsonObject();
    if (body.has("message_id")) message.addProperty("id", string(body, "message_id"));
    message.addProperty("message", fileName);
    message.addProperty("message_type", mimeType.startsWith("image/") ? "pic" : "attachment");
    message.add("additional_data", attachment.deepCopy());
    if (body.has("parent_message_id")) message.addProperty("parent_message_id", string(body, "parent_message_id"));
    message.add("attachments", attachments);
    return postMessage(account, conversationId, message);
  }

  /**
   * A multipart/form-data body as JSON: each text field by its name (a JSON-encoded string
   * unquoted), each file field as the file, kept under a new id, with its id, file_name and
   * mime_type.
   */
  private synchronized JsonObject multipart(byte[] bytes, String contentType) {
    String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
    String all = new String(bytes, StandardCharsets.ISO_8859_1);
    JsonObject fields = new JsonObject();
    for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
      if (split < 0 || !part.endsWith("\r\n") || !name.find() || name.start() > split) continue;
      String headers = part.substring(0, split);
      String value = part.substring(split + 4, part.length() - 2);
      java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
      java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\s;]+)").matcher(headers);
      String mimeType = type.find() ? type.group(1) : "text/plain";
      if (fileName.find()) {
        String id = UUID.randomUUID().toString();
        files.put(id, value.getBytes(StandardCharsets.ISO_8859_1));
        fileTypes.put(id, mimeType);
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("file_name", new String(fileName.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        file.addProperty("mime_type", mimeType);
        fields.add(name.group(1), file);
      } else {
        String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        fields.addProperty(name.group(1), mimeType.endsWith("json") ? JsonParser.parseString(text).getAsString() : text);
      }
    }
    return fields;
  }

  /** A small one-colour GIF, its colour taken from the seed. */
  private static byte[] drawGif(int seed) {
    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 8; x++) {
      for (int y = 0; y < 6; y++) image.setRGB(x, y, seed & 0xFFFFFF);
    }
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    try {
      javax.imageio.ImageIO.write(image, "gif", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }

  /** Stores a message from a NewMessage body and makes it the conversation's latest. */
  private JsonObject storeMessage(String conversationId, String userId, JsonObject body) {
    JsonObject message = new JsonObject();
    Instant at = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS);
    lastMessageAt = at.isAfter(lastMessageAt) ? at : lastMessageAt.plusMillis(1);
    String now = TIMESTAMP.format(lastMessageAt);
    message.addProperty("id", body.has("id") ? body.get("id").getAsString() : UUID.randomUUID().toString());
    message.addProperty("conversation_id", conversationId);
    message.addProperty("user_id", userId);
    message.addProperty("text", string(body, "message"));
    message.addProperty("message_type", body.has("message_type") ? string(body, "message_type") : body.has("type") ? string(body, "type") : "message");
    if (body.has("additional_data")) message.add("additional_data", body.get("additional_data"));
    if (body.has("parent_message_id")) message.add("parent_message_id", body.get("parent_message_id"));
    if (body.has("attachments")) message.add("attachments", body.get("attachments"));
    if (body.has("quick_replies")) message.add("quick_replies", body.get("quick_replies"));
    // A text's language as detected elsewhere, with the hash a translation of this text is kept under.
    if (body.has("detected_language")) {
      message.add("detected_language", body.get("detected_language"));
      message.addProperty("hash", Integer.toHexString(String.valueOf(string(body, "message")).hashCode()));
    }
    message.addProperty("created_at", now);
    message.addProperty("updated_at", now);
    messagesByConversation.get(conversationId).add(message);
    JsonObject conversation = conversationsById.get(conversationId);
    conversation.add("latest_message", message.deepCopy());
    conversation.addProperty("message_preview", string(body, "message"));
    conversation.addProperty("position_date", now);
    conversation.addProperty("updated_at", now);
    return message;
  }

  // endregion

  // region sign-in

  private synchronized Reply token(JsonObject body) {
    String grant = string(body, "grant_type");
    Account account;
    String presented = null;
    if ("password".equals(grant)) {
      String password = string(body, "password");
      if (password == null || password.isEmpty()) {
        return oauthError("invalid_request", "missing password parameter");
      }
      account = find(string(body, "username"));
      if (account == null) account = byPhone(string(body, "username"));
      if (account != null && !account.disabled && oneTimePasswords.get(password) == account) {
        oneTimePasswords.remove(password);
      } else if (account == null || account.disabled || account.password == null || !account.password.equals(password)) {
        return oauthError("invalid_grant", "invalid resource owner credentials");
      }
    } else if ("refresh_token".equals(grant)) {
      // An answer the app never got (its call cancelled) loses no session: the token is dropped once the new one is used.
      presented = String.valueOf(string(body, "refresh_token"));
      account = refreshTokens.get(presented);
      if (account == null || account.disabled) {
        return oauthError("invalid_grant", "The refresh token is invalid.");
      }
    } else if ("authorization_code".equals(grant)) {
      account = authorizationCodes.remove(String.valueOf(string(body, "code")));
      if (account == null || account.disabled) {
        return oauthError("invalid_grant", "The authorization_code is invalid or has expired.");
      }
    } else {
      return oauthError("unsupported_grant_type", "The grant type is not supported.");
    }
    String access = accessToken(account);
    // A JWT too: the app reads the refresh token's claims (its device) when it renews the session.
    String refresh = accessToken(account);
    accessTokens.put(access, account);
    accessExpiry.put(access, Instant.now().getEpochSecond() + ACCESS_TOKEN_SECONDS);
    refreshTokens.put(refresh, account);
    if (presented != null) previousRefreshTokens.put(access, presented);
    JsonObject json = new JsonObject();
    json.addProperty("token_type", "Bearer");
    json.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
    json.addProperty("access_token", access);
    json.addProperty("refresh_token", refresh);
    return new Reply(200, json);
  }

  private synchronized Account bearer(String authorization) {
    if (authorization == null || !authorization.startsWith("Bearer ")) return null;
    String token = authorization.substring("Bearer ".length()).trim();
    Long expiry = accessExpiry.get(token);
    if (expiry == null || expiry <= Instant.now().getEpochSecond()) return null;
    Account account = accessTokens.get(token);
    if (account == null || account.disabled) return null;
    String previous = previousRefreshTokens.remove(token);
    if (previous != null) refreshTokens.remove(previous);
    return account;
  }

  /** An email is looked up as an account, a phone number too, any other value as a domain. */
  private synchronized Reply loginMethods(String email, String domain) {
    if (email == null && domain == null) return error(422, "VALIDATION_ERROR", "An email or a domain is required");
    Account account = null;
    boolean phone = email == null && domain.matches("\\+?[0-9 ()-]{6,}");
    if (email != null) {
      account = find(email);
    } else if (phone) {
      account = byPhone(domain);
    }
    JsonObject data = new JsonObject();
    JsonArray methods = new JsonArray();
    data.add("provider_redirects", new JsonObject());
    data.addProperty("is_generic", false);
    data.addProperty("create_org", false);
    data.add("login_methods", methods);
    if (account != null) {
      data.addProperty("account_status", account.status);
      data.addProperty("next_status", account.nextStatus);
      data.addProperty("email", account.email);
      data.addProperty("phone_mobile", account.phone);
      String provider = providers.get(account);
      if (provider != null) methods.add(provider);
      if (provider != null) data.add("provider_redirects", providerRedirects(provider));
      if (account.password != null) methods.add("PASSWORD");
      if (provider == null && (account.password == null || account.phone != null)) methods.add("OTP");
      if (account.disabled) return loginMethodsReply(403, "ACCOUNT_DISABLED", "This account is disabled", data);
      return loginMethodsReply(200, "OK", "", data);
    }
    data.add("account_status", JsonNull.INSTANCE);
    data.addProperty("email", email);
    if (email == null && !phone && domain.equalsIgnoreCase(orgDomain)) {
      // The organisation's domain signs in through its identity provider: a domain names no account.
      methods.add("SAML");
      data.add("provider_redirects", providerRedirects("SAML"));
      return loginMethodsReply(200, "OK", "", data);
    }
    data.addProperty("next_status", email != null && domainOf(email).equals(orgDomain) ? "verify" : "waiting_list");
    return loginMethodsReply(404, "NOT_FOUND", "No account was found", data);
  }

  /**
   * An import code names one imported account: one with no email or phone yet must add contact
   * details first; otherwise its login methods follow, as the login-methods lookup gives them.
   */
  private synchronized Reply validateImportCode(String code) {
    Account account = null;
    for (Account candidate : accounts) {
      if (code.equalsIgnoreCase(candidate.importCode)) account = candidate;
    }
    if (account == null) return error(404, "NOT_FOUND", "No account has this import code");
    if (account.disabled) return error(422, "USER_DISABLED", "This account is disabled");
    JsonObject data = new JsonObject();
    boolean requiresContactDetails = account.email == null && account.phone == null;
    data.addProperty("requires_contact_details", requiresContactDetails);
    if (!requiresContactDetails) {
      Reply methods = account.email != null ? loginMethods(account.email, null) : loginMethods(null, account.phone);
      data.add("user_login_methods", methods.body.getAsJsonObject().get("data"));
    }
    return data(data);
  }

  private static Reply loginMethodsReply(int status, String code, String message, JsonObject data) {
    JsonObject json = new JsonObject();
    json.addProperty("code", code);
    json.addProperty("message", message);
    json.add("data", data);
    return new Reply(status, json);
  }

  /**
   * A new email or phone gets an account without a password: one of the organisation's domain
   * goes on to verify, any other joins the waiting list.
   */
  private synchronized Reply register(JsonObject body) {
    String email = string(body, "email");
    String phone = string(body, "phone_mobile");
    if (email == null && phone == null) return error(422, "VALIDATION_ERROR", "An email or a phone number is required");
    if ((email != null && find(email) != null)) return error(409, "EMAIL_EXISTS", "This email is already registered");
    Account account = new Account();
    account.email = email;
    account.phone = phone;
    account.firstName = "";
    account.secondName = "";
    account.status = "verify";
    account.nextStatus = email != null && domainOf(email).equals(orgDomain) ? "verify" : "waiting_list";
    accounts.add(account);
    JsonObject data = new JsonObject();
    data.addProperty("email", email);
    data.addProperty("phone_mobile", phone);
    data.addProperty("account_status", account.status);
    data.addProperty("next_status", account.nextStatus);
    return data(data);
  }

  /** Unknown emails get the same answer, so the reply tells nothing about who has an account. */
  private synchronized Reply resetPassword(JsonObject body) {
    String email = string(body, "email");
    if (email == null) return error(422, "VALIDATION_ERROR", "An email is required");
    Account account = find(email);
    if (account != null) resetTokens.put(account.email.toLowerCase(Locale.ROOT), newToken());
    return data(new JsonObject());
  }

  private synchronized Reply changePassword(JsonObject body) {
    String email = string(body, "email");
    String password = string(body, "password");
    String token = string(body, "token");
    Account account = email == null ? null : find(email);
    if (account == null || token == null || !token.equals(resetTokens.get(email.toLowerCase(Locale.ROOT)))) {
      return error(400, "EXPIRED_PASSWORD_RESET_TOKEN", "The reset link has expired");
    }
    if (password == null || password.length() < 8) {
      JsonObject json = errorJson("VALIDATION_ERROR", "The password is too short");
      JsonObject data = new JsonObject();
      data.addProperty("password", "The password must have at least 8 characters");
      json.add("data", data);
      return new Reply(422, json);
    }
    resetTokens.remove(email.toLowerCase(Locale.ROOT));
    account.password = password;
    accessTokens.values().removeIf(a -> a == account);
    refreshTokens.values().removeIf(a -> a == account);
    return data(new JsonObject());
  }

  // endregion

  // region signin

  /** Accounts that sign in through a provider ("GOOGLE", "OFFICE365"), and the codes Google's sign-in hands out. */
  private final Map<Account, String> providers = new HashMap<>();
  private final Map<String, Account> googleAuthCodes = new HashMap<>();

  /** The account signs in only through this provider ("GOOGLE" or "OFFICE365") from now on. */
  public synchronized void useProvider(String email, String provider) {
    Account account = byEmail(email);
    account.password = null;
    providers.put(account, provider);
  }

  /** The single-use server auth code Google's sign-in hands the app for this account. */
  public synchronized String issueGoogleAuthCode(String email) {
    String code = newToken();
    googleAuthCodes.put(code, byEmail(email));
    return code;
  }

  /** An imported account without contact details takes the email or phone it will sign in with. */
  private synchronized Reply importContactDetails(JsonObject body) {
    String code = string(body, "import_code");
    String email = string(body, "email");
    String phone = string(body, "phone_mobile");
    Account account = null;
    for (Account candidate : accounts) {
      if (code != null && code.equalsIgnoreCase(candidate.importCode)) account = candidate;
    }
    if (account == null) return error(404, "NOT_FOUND", "No account has this import code");
    if (account.email != null || account.phone != null) return error(403, "SETTING_CONTACT_DETAILS_DISALLOWED", "Contact details are already set");
    if (email == null && phone == null) return error(422, "VALIDATION_ERROR", "An email or a phone number is required");
    if ((email != null && find(email) != null) || (phone != null && byPhone(phone) != null)) {
      return error(422, "VALIDATION_ERROR", "These contact details belong to another account");
    }
    account.email = email;
    account.phone = phone;
    return data(new JsonObject());
  }

  /** An imported account that signed in starts setting its profile up. */
  private synchronized Reply registerStart(Account account) {
    if ("imported".equals(account.status)) account.status = "setup_profile";
    return data(registerStatus(account));
  }

  /** A single-use six-digit code sent by SMS to this phone number's account. */
  public synchronized String issueOneTimePasswordToPhone(String phone) {
    String code = String.format("%06d", random.nextInt(1_000_000));
    oneTimePasswords.put(code, byPhone(phone));
    return code;
  }

  /** The web sign-in page of the provider, by the key login methods carry it under. */
  private static JsonObject providerRedirects(String provider) {
    String key = provider.equals("OFFICE365") ? "o365" : provider.toLowerCase(Locale.ROOT);
    JsonObject redirects = new JsonObject();
    redirects.addProperty(key, "http://workplace.localhost/sso/" + key);
    return redirects;
  }

  /**
   * Where the provider's web sign-in page sends the browser once this account has signed in: the
   * app's verify page with the email and a single-use code, which the app signs in with.
   */
  public synchronized String completeWebLogin(String email) {
    return "http://workplace.localhost/#/verify?email=" + byEmail(email).email + "&token=" + issueOneTimePassword(email);
  }

  /** A sign-in provider's description, as the login screen asks for it before launching it. */
  private Reply authService(String service) {
    if (!service.equals("google") && !service.equals("o365")) return error(404, "NOT_FOUND", "No such service");
    JsonObject data = new JsonObject();
    data.addProperty("id", service);
    data.addProperty("name", service.equals("google") ? "Google" : "Office 365");
    return data(data);
  }

  /** Exchanges Google's server auth code for tokens of the account with that email. */
  private synchronized Reply googleSignIn(JsonObject body) {
    Account account = googleAuthCodes.remove(String.valueOf(string(body, "server_auth_code")));
    if (account == null || account.email == null || !account.email.equalsIgnoreCase(string(body, "email"))) {
      return error(401, "INVALID_GOOGLE_CODE", "The Google sign-in could not be verified");
    }
    String code = newToken();
    authorizationCodes.put(code, account);
    JsonObject grant = new JsonObject();
    grant.addProperty("grant_type", "authorization_code");
    grant.addProperty("code", code);
    return token(grant);
  }

  // endregion

  // region signin2

  // The sign-in link last mailed to each email, by the email in lower case.
  private final Map<String, String> mailedLoginLinks = new HashMap<>();

  /**
   * Asking for the login methods of an email that signs in with a one-time code mails that account
   * a sign-in link, unless the app asks for none (suppress_404_tracking): the app's verify page
   * with a single-use authorization code.
   */
  private synchronized void mailLoginLink(Map<String, String> query) {
    Account account = query.get("email") == null ? null : find(query.get("email"));
    if (account == null || account.disabled || "true".equals(query.get("suppress_404_tracking"))) return;
    if (providers.containsKey(account) || (account.password != null && account.phone == null)) return;
    mailedLoginLinks.put(account.email.toLowerCase(Locale.ROOT),
        "http://workplace.localhost/#/verify?token=" + issueAuthorizationCode(account.email));
  }

  /** The sign-in link last mailed to this email, or null. */
  public synchronized String mailedLoginLink(String email) {
    return mailedLoginLinks.get(email.toLowerCase(Locale.ROOT));
  }

  // endregion

  // region signed in

  private boolean isMember(Account account) {
    return "confirmed".equals(account.status);
  }

  /**
   * The profile of a verified new account: its names and, when given, a password. An account of
   * the organisation's domain, or one it imported, then becomes a confirmed member; any other stays
   * out of it.
   */
  private synchronized Reply registerProfile(Account account, JsonObject body) {
    String firstName = string(body, "first_name");
    String secondName = string(body, "second_name");
    if ((firstName == null || firstName.isBlank()) && account.firstName.isEmpty()) {
      return error(422, "VALIDATION_ERROR", "A first name is required");
    }
    if (firstName != null) account.firstName = firstName.trim();
    if (secondName != null) account.secondName = secondName.trim();
    String password = string(body, "password");
    if (password != null) account.password = password;
    if ((account.email != null && domainOf(account.email).equals(orgDomain)) || account.importCode != null) {
      account.status = "confirmed";
      account.nextStatus = null;
    }
    return data(accountJson(account).get("current_user"));
  }

  /** The organisation's policies a new member accepts, under its domain. */
  private synchronized JsonObject policiesJson() {
    JsonArray policies = new JsonArray();
    for (String[] policy : new String[][] {{"Privacy policy", "privacy"}, {"Terms of use", "terms"}}) {
      JsonObject item = new JsonObject();
      item.addProperty("name", policy[0]);
      item.addProperty("url", "https://" + orgDomain + "/" + policy[1]);
      policies.add(item);
    }
    JsonObject json = new JsonObject();
    json.add("policies", policies);
    return json;
  }

  private synchronized JsonObject registerStatus(Account account) {
    JsonObject json = new JsonObject();
    json.add("account", accountJson(account));
    String status;
    switch (account.status) {
      case "confirmed": status = "CONFIRMED"; break;
      case "imported": status = "IMPORTED"; break;
      default: status = "SETUP_PROFILE"; break;
    }
    json.addProperty("status", status);
    return json;
  }

  private synchronized JsonObject accountJson(Account account) {
    JsonObject user = new JsonObject();
    user.addProperty("id", account.id);
    user.addProperty("first_name", account.firstName);
    user.addProperty("second_name", account.secondName);
    String display = (account.firstName + " " + account.secondName).trim();
    user.addProperty("display_name", display);
    StringBuilder initials = new StringBuilder();
    for (String part : display.split("\\s+")) {
      if (!part.isEmpty()) initials.append(Character.toUpperCase(part.charAt(0)));
    }
    user.addProperty("initials", initials.toString());
    if (isMember(account)) user.addProperty("organisation_uuid", orgUuid);
    user.addProperty("email", account.email);
    user.addProperty("phone_mobile", account.phone);
    user.addProperty("created_at", account.createdAt);
    user.addProperty("updated_at", account.createdAt);
    JsonObject json = new JsonObject();
    json.addProperty("account_status", account.status);
    json.add("current_user", user);
    json.add("feature_flags", featureFlagsJson());
    if (clientVersions != null) json.add("client_versions", clientVersions);
    json.add("superpowers", superpowers.deepCopy());
    json.addProperty("enforce_biometrics", enforceBiometrics);
    if (postedToFeed.containsKey(account.id)) json.addProperty("posted_to_feed", postedToFeed.get(account.id));
    if (theme != null) json.add("theme", theme);
    addPresence(account, user, json);
    for (Map.Entry<String, JsonElement> field : profiles.getOrDefault(account.id, new JsonObject()).entrySet()) {
      user.add(field.getKey(), field.getValue());
    }
    // The pronoun saved by its id is given as the pronoun (id, name).
    for (JsonObject pronoun : pronouns) if (pronoun.get("id").equals(user.get("pronouns"))) user.add("pronouns", pronoun.deepCopy());
    json.addProperty("default_volume", volumes.getOrDefault(account.id, "live"));
    return json;
  }

  private synchronized JsonObject organisationJson() {
    JsonObject json = new JsonObject();
    json.addProperty("uuid", orgUuid);
    json.addProperty("name", orgDomain);
    json.addProperty("created_at", orgCreatedAt);
    json.addProperty("updated_at", orgCreatedAt);
    JsonArray permissions = new JsonArray();
    for (String permission : organisationPermissions) permissions.add(permission);
    json.add("permissions", permissions);
    json.addProperty("over_billing_limit", false);
    json.addProperty("has_subscription", hasSubscription);
    json.addProperty("is_demo", false);
    if (contentPolicy != null) json.add("content_policy", contentPolicy);
    return json;
  }

  /** The startup data of POST poll; each call opens a new polling session for the account. */
  private synchronized JsonObject startup(Account account) {
    String pollingId = UUID.randomUUID().toString();
    pollingSessions.put(pollingId, account);
    JsonObject json = new JsonObject();
    json.addProperty("polling_id", pollingId);
    json.add("account", accountJson(account));
    if (isMember(account)) json.add("organisation", organisationJson());
    if (!postTypes.isEmpty()) json.add("feed_post_types", postTypesJson());
    json.add("reports", startupReports());
    json.add("notification_centre", notificationCentreJson());
    json.addProperty("has_scheduled_events", !scheduledPosts(account).isEmpty());
    return json;
  }

  /** The caller's posts (added, or posted in full here) whose delivery is still to come, the soonest first. */
  private synchronized List<JsonObject> scheduledPosts(Account account) {
    Instant now = Instant.now();
    List<JsonObject> matching = new ArrayList<>();
    List<JsonObject> held = new ArrayList<>(feedEvents);
    for (JsonObject posted : postedFeedEvents) if (!flag(posted, "preview")) held.add(asFeedEvent(posted));
    for (JsonObject event : held) {
      JsonObject schedule = event.has("delivery_schedule") && event.get("delivery_schedule").isJsonObject()
          ? event.getAsJsonObject("delivery_schedule") : null;
      String sendAt = schedule == null ? null : string(schedule, "send_at");
      if (sendAt != null && instant(sendAt).isAfter(now) && account.id.equals(string(event, "user_id"))) matching.add(event);
    }
    matching.sort((a, b) -> instant(string(a.getAsJsonObject("delivery_schedule"), "send_at"))
        .compareTo(instant(string(b.getAsJsonObject("delivery_schedule"), "send_at"))));
    return matching;
  }

  /** GET feed/events/scheduled: the caller's scheduled posts (include_user_posts), the soonest first, by page. */
  private synchronized Reply scheduledFeed(Account account, Map<String, String> query) {
    List<JsonObject> matching = "false".equals(query.get("include_user_posts")) ? new ArrayList<>() : scheduledPosts(account);
    return pageOf(matching, query, 10);
  }

  /**
   * A long poll: it answers the live updates from the sequence id on (the next one the session
   * awaits) as soon as there are any, or after five seconds with none.
   */
  private Reply poll(Account account, String pollingId, String sequenceId) {
    JsonArray events = new JsonArray();
    int sequence;
    synchronized (this) {
      sequence = sequenceId == null ? pollingEvents.size() : Math.max(0, Integer.parseInt(sequenceId) - 1);
      if (pollingSessions.get(pollingId) != account) return error(404, "NOT_FOUND", "Unknown polling session");
      long until = System.currentTimeMillis() + 5000;
      try {
        while (!stopped && maintenanceCause == null && pollingEvents.size() <= sequence && System.currentTimeMillis() < until) {
          wait(until - System.currentTimeMillis());
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      // A poll still waiting when maintenance begins is answered as any request is then.
      if (maintenanceCause != null) return maintenanceReply();
      for (int i = sequence; i < pollingEvents.size(); i++) events.add(pollingEvents.get(i));
      sequence = Math.max(sequence, pollingEvents.size());
    }
    JsonObject json = new JsonObject();
    json.addProperty("next_sequence_id", sequence + 1L);
    json.add("data", events);
    return data(json);
  }

  // endregion

  // region hub folders

  /**
   * GET folders lists the sections with their root folders; folders/quick-links the pinned ones;
   * folders/{id} one folder; folders/{id}/contents its subfolders. The organisation's folders
   * belong to no group, so a group's hub is empty. All of it fits on the first page.
   */
  private synchronized Reply folders(String[] path, String groupId) {
    if (path.length == 1) {
      JsonArray list = new JsonArray();
      for (int i = 0; groupId == null && i < sections.size(); i++) {
        Section section = sections.get(i);
        JsonObject json = new JsonObject();
        json.addProperty("id", section.id);
        json.addProperty("name", section.name);
        json.addProperty("display_index", i);
        json.addProperty("created_at", section.createdAt);
        json.addProperty("updated_at", section.createdAt);
        JsonArray inSection = new JsonArray();
        for (Folder folder : folders) {
          if (folder.section == section) inSection.add(folderJson(folder));
        }
        json.add("folders", inSection);
        list.add(json);
      }
      return data(list);
    }
    if (path.length == 2 && path[1].equals("quick-links")) {
      JsonArray list = new JsonArray();
      for (Folder folder : folders) {
        if (groupId == null && folder.quickLink) list.add(folderJson(folder));
      }
      return data(list);
    }
    Folder folder = null;
    for (Folder f : folders) {
      if (f.id.equals(path[1])) folder = f;
    }
    if (folder == null && path.length == 2 && documents.containsKey(path[1])) return data(documents.get(path[1]).deepCopy());
    for (JsonObject read : mandatoryReads) {
      if (folder == null && path.length == 2 && path[1].equals(string(read, "id"))) return data(read.deepCopy());
    }
    if (folder == null) return error(404, "NOT_FOUND", "No folder " + path[1]);
    if (path.length == 2) return data(folderJson(folder));
    if (path.length == 3 && path[2].equals("contents")) {
      JsonArray list = new JsonArray();
      for (Folder f : folders) {
        if (folder.id.equals(f.parentId)) list.add(folderJson(f));
      }
      documentsIn(folder.id, list);
      return data(list);
    }
    return error(404, "NOT_FOUND", "No route for GET /" + String.join("/", path));
  }

  private JsonObject folderJson(Folder folder) {
    JsonObject json = new JsonObject();
    json.addProperty("id", folder.id);
    json.addProperty("entity_type", "full_entity");
    json.addProperty("name", folder.name);
    json.addProperty("is_folder", true);
    json.add("group_ids", new JsonArray());
    json.addProperty("created_at", folder.createdAt);
    json.addProperty("updated_at", folder.createdAt);
    json.addProperty("parent_id", folder.parentId);
    json.addProperty("organisation_id", orgUuid);
    json.addProperty("section_id", folder.section == null ? null : folder.section.id);
    json.addProperty("is_quick_link", folder.quickLink);
    // The other fields go out as null: the app reads each of them.
    for (String name : new String[] {"deleted_at", "profile_photo_id", "group_name", "creator_name", "creator_id",
        "saml_config_id", "quick_link_order", "breadcrumbs", "content", "default_child_content", "mandatory_read",
        "user_mandatory_read_state", "service_metadata"}) {
      json.add(name, JsonNull.INSTANCE);
    }
    return json;
  }

  private Folder folderById(String id) {
    for (Folder folder : folders) {
      if (folder.id.equals(id)) return folder;
    }
    throw new IllegalArgumentException("No folder " + id);
  }

  // endregion

  // region sign-in sync lists

  /**
   * GET feed/events: newest first, the posts created before before_date, limit at a time. The
   * app's next cursor is the created_at of the page's last post; has_more says whether older
   * posts remain. The important posts come first: important=true asks for a page that starts
   * among them (before_date then applies to them, and the other posts follow), important=false for
   * one among the other posts. featured_filter keeps the (non)featured, and archived posts come
   * only with include_archived=true.
   */
  private synchronized Reply feed(Map<String, String> query) {
    Instant before = query.get("before_date") == null ? null : instant(query.get("before_date"));
    String featured = query.getOrDefault("featured_filter", "any");
    boolean inImportant = "true".equals(query.get("important"));
    List<JsonObject> newest = newestFirst(feedEvents);
    List<JsonObject> ordered = new ArrayList<>();
    for (JsonObject event : newest) {
      if (inImportant && "important".equals(string(event, "event_type"))) ordered.add(event);
    }
    for (JsonObject event : newest) {
      if (!"important".equals(string(event, "event_type"))) ordered.add(event);
    }
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject event : ordered) {
      boolean cursorApplies = !inImportant || "important".equals(string(event, "event_type"));
      if (cursorApplies && before != null && !instant(string(event, "created_at")).isBefore(before)) continue;
      if (!"true".equals(query.get("include_archived")) && flag(event, "is_archived")) continue;
      if ((featured.equals("featured-only") || featured.equals("currently-featured")) && !flag(event, "is_featured")) continue;
      if (featured.equals("nonfeatured-only") && flag(event, "is_featured")) continue;
      if (!sentByOrTo(event, query.get("recipients"), query.get("creator_ids"))) continue;
      matching.add(event);
    }
    int limit = query.get("limit") == null ? 10 : Integer.parseInt(query.get("limit"));
    JsonArray events = new JsonArray();
    for (JsonObject event : matching.subList(0, Math.min(limit, matching.size()))) events.add(withLatestComments(event));
    JsonObject data = new JsonObject();
    data.add("last_read", JsonNull.INSTANCE);
    data.add("events", events);
    return paged(data, matching.size() > limit, 1);
  }

  /** A copy of the post with its latest comments: the last two of its conversation's top-level messages. */
  private JsonObject withLatestComments(JsonObject event) {
    JsonObject copy = event.deepCopy();
    if (!event.has("conversation_id")) return copy;
    List<JsonObject> comments = new ArrayList<>();
    for (JsonObject message : messagesByConversation.getOrDefault(string(event, "conversation_id"), Collections.emptyList())) {
      if (!message.has("parent_message_id")) comments.add(message);
    }
    JsonArray latest = new JsonArray();
    for (JsonObject message : comments.subList(Math.max(0, comments.size() - 2), comments.size())) latest.add(message.deepCopy());
    JsonObject nested = new JsonObject();
    nested.add("messages", latest);
    nested.addProperty("has_more", comments.size() > 2);
    copy.add("latest_comments", nested);
    return copy;
  }

  /**
   * Whether a post passes a feed's filter: recipients (ids, comma-separated) keeps the posts sent by
   * or to one of them, creator_ids the posts sent by one of them; no filter keeps every post.
   */
  private static boolean sentByOrTo(JsonObject event, String recipients, String creatorIds) {
    String sender = string(event, "user_id");
    if (creatorIds != null && !creatorIds.isEmpty() && !java.util.Arrays.asList(creatorIds.split(",")).contains(sender)) return false;
    if (recipients == null || recipients.isEmpty()) return true;
    for (String id : recipients.split(",")) {
      if (id.equals(sender)) return true;
      if (event.has("recipients") && event.get("recipients").isJsonArray()) {
        for (JsonElement recipient : event.getAsJsonArray("recipients")) if (id.equals(recipient.getAsString())) return true;
      }
    }
    return false;
  }

  /**
   * GET picker/feed-senders: the people of the organisation the feed can be filtered by (the caller
   * too), by name, whose names or job titles hold the query; all of them for no query.
   */
  private synchronized Reply feedSenders(Account caller, Map<String, String> query) {
    String text = query.getOrDefault("query", "").trim().toLowerCase(java.util.Locale.ROOT);
    List<JsonObject> people = new ArrayList<>();
    for (Account other : accounts) {
      if (!isMember(other)) continue;
      JsonObject user = userJson(caller, other);
      if (!text.isEmpty() && !mentions(user, text)) continue;
      user.addProperty("entity_type", "user");
      people.add(user);
    }
    people.sort((x, y) -> String.valueOf(string(x, "display_name")).compareToIgnoreCase(String.valueOf(string(y, "display_name"))));
    JsonArray results = new JsonArray();
    for (JsonObject user : people) results.add(user);
    JsonObject data = new JsonObject();
    data.add("results", results);
    return paged(data, false, query.get("page") == null ? 1 : Integer.parseInt(query.get("page")));
  }

  /**
   * GET feed/events/archive: the archived posts only, newest first, created before before_date,
   * limit at a time; has_more says whether older archived posts remain.
   */
  private synchronized Reply archivedFeed(Map<String, String> query) {
    Instant before = query.get("before_date") == null ? null : instant(query.get("before_date"));
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject event : newestFirst(feedEvents)) {
      if (!flag(event, "is_archived")) continue;
      if (before != null && !instant(string(event, "created_at")).isBefore(before)) continue;
      matching.add(event);
    }
    int limit = query.get("limit") == null ? 10 : Integer.parseInt(query.get("limit"));
    JsonArray events = new JsonArray();
    for (JsonObject event : matching.subList(0, Math.min(limit, matching.size()))) events.add(event.deepCopy());
    JsonObject data = new JsonObject();
    data.add("last_read", JsonNull.INSTANCE);
    data.add("events", events);
    return paged(data, matching.size() > limit, 1);
  }

  /** GET analytics/trending-feed-posts: the posts created between from and to, by page. */
  private synchronized Reply trending(Map<String, String> query) {
    Instant from = query.get("from") == null ? Instant.MIN : instant(query.get("from"));
    Instant to = query.get("to") == null ? Instant.MAX : instant(query.get("to"));
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject event : newestFirst(feedEvents)) {
      Instant at = instant(string(event, "created_at"));
      if (!at.isBefore(from) && !at.isAfter(to) && !flag(event, "is_archived")) matching.add(event);
    }
    return pageOf(matching, query, 10);
  }

  /**
   * GET feed/shorts: the users' stories, the latest short newest first, those before before_date;
   * a page of 10.
   */
  private synchronized Reply stories(String beforeDate) {
    Instant before = beforeDate == null ? null : instant(beforeDate);
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject story : stories) {
      if (before == null || latestShortAt(story).isBefore(before)) matching.add(story);
    }
    matching.sort((a, b) -> latestShortAt(b).compareTo(latestShortAt(a)));
    JsonArray list = new JsonArray();
    for (JsonObject story : matching.subList(0, Math.min(10, matching.size()))) list.add(story.deepCopy());
    return paged(list, matching.size() > 10, 1);
  }

  /** GET feed/events/{id}: the post, live story or expired story with that event_id. */
  private synchronized Reply feedEvent(String eventId) {
    List<JsonObject> all = new ArrayList<>(feedEvents);
    for (JsonObject story : stories) {
      if (story.has("shorts")) for (JsonElement item : story.getAsJsonArray("shorts")) all.add(item.getAsJsonObject());
    }
    for (List<JsonObject> expired : expiredStories.values()) all.addAll(expired);
    for (JsonObject event : all) {
      if (eventId.equals(string(event, "event_id"))) return data(event.deepCopy());
    }
    return error(404, "NOT_FOUND", "No feed event " + eventId);
  }

  private static Instant latestShortAt(JsonObject story) {
    JsonElement latest = story.get("latest_short");
    return latest == null || !latest.isJsonObject() ? Instant.MIN : instant(string(latest.getAsJsonObject(), "created_at"));
  }

  /** GET organisation/{id}/companies[/search]: the companies in the order added, those whose name holds the query. */
  private synchronized Reply companies(Map<String, String> query) {
    String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject company : companies) {
      if (string(company, "name").toLowerCase(Locale.ROOT).contains(text)) matching.add(company);
    }
    return pageOf(matching, query, 35);
  }

  /** GET group/{id}/members: the group's members, its admins first when order_by=is_admin. */
  private synchronized Reply groupMembers(String groupId, Map<String, String> query) {
    List<JsonObject> members = new ArrayList<>(groupMembers.getOrDefault(groupId, new ArrayList<>()));
    if ("is_admin".equals(query.get("order_by"))) members.sort((a, b) -> Boolean.compare(flag(b, "is_admin"), flag(a, "is_admin")));
    return pageOf(members, query, 35);
  }

  /** GET group: the groups in the order added, as the caller sees them, filtered by membership (all, member, not_member). */
  private synchronized Reply groups(Account account, Map<String, String> query) {
    String membership = query.getOrDefault("membership", "all");
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject each : groups) {
      JsonObject group = groupFor(account, each);
      if (membership.equals("member") && !flag(group, "is_member")) continue;
      if (membership.equals("not_member") && flag(group, "is_member")) continue;
      if (query.get("type") != null && !query.get("type").contains(String.valueOf(string(group, "type")))) continue;
      matching.add(group);
    }
    return pageOf(matching, query, 35);
  }

  private synchronized List<JsonObject> mandatoryReadsList() {
    return newestFirst(mandatoryReads);
  }

  /** GET surveys: state=outstanding keeps the surveys not yet responded to. */
  private synchronized Reply surveys(Map<String, String> query) {
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject survey : newestFirst(surveys)) {
      if ("outstanding".equals(query.get("state")) && string(survey, "responded_at") != null) continue;
      matching.add(survey);
    }
    return pageOf(matching, query, 35);
  }

  /** GET reports: filter=actionable keeps the unresolved reports, actioned the resolved ones. */
  private synchronized Reply reports(Map<String, String> query) {
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject report : newestFirst(reports)) {
      boolean resolved = string(report, "resolved_at") != null;
      if ("actionable".equals(query.get("filter")) && resolved) continue;
      if ("actioned".equals(query.get("filter")) && !resolved) continue;
      matching.add(report);
    }
    return pageOf(matching, query, 20);
  }

  /** Page number page (from 1) of limit items; meta.page is that page, has_more if any follow. */
  private static Reply pageOf(List<JsonObject> items, Map<String, String> query, int defaultLimit) {
    int page = Math.max(1, query.get("page") == null ? 1 : Integer.parseInt(query.get("page")));
    int limit = query.get("limit") == null ? defaultLimit : Integer.parseInt(query.get("limit"));
    int from = Math.min(items.size(), (page - 1) * limit);
    int to = Math.min(items.size(), from + limit);
    JsonArray list = new JsonArray();
    for (JsonObject item : items.subList(from, to)) list.add(item.deepCopy());
    return paged(list, to < items.size(), page);
  }

  private static List<JsonObject> newestFirst(List<JsonObject> items) {
    List<JsonObject> sorted = new ArrayList<>(items);
    sorted.sort((a, b) -> instant(string(b, "created_at")).compareTo(instant(string(a, "created_at"))));
    return sorted;
  }

  private static boolean flag(JsonObject json, String name) {
    JsonElement value = json.get(name);
    return value != null && !value.isJsonNull() && value.getAsBoolean();
  }

  private static Instant instant(String text) {
    return text == null ? Instant.MIN : java.time.OffsetDateTime.parse(text).toInstant();
  }

  // endregion

  // region background

  // Live updates for the polling sessions, in order; an update's sequence id is its index + 1.
  private final List<JsonObject> pollingEvents = new ArrayList<>();

  /** Publishes a live update (entity type, event type and its data) to every polling session. */
  public synchronized void publish(String entityType, String eventType, JsonElement data) {
    publish(entityType, eventType, UUID.randomUUID().toString(), data);
  }

  /** Publishes a live update under the id of the entity it is about (the app reads a conversation's by it). */
  public synchronized void publish(String entityType, String eventType, String id, JsonElement data) {
    JsonObject event = new JsonObject();
    event.addProperty("id", id);
    event.addProperty("entity_type", entityType);
    event.addProperty("event_type", eventType);
    event.add("data", data);
    pollingEvents.add(event);
    notifyAll();
  }

  /**
   * Publishes an entity's live update (its data's entity as the entity stands now) a moment after
   * the answer to the change, so that it does not overtake it.
   */
  private void publishAfterAnswer(String entityType, String eventType, String id, JsonObject entity) {
    JsonObject data = new JsonObject();
    data.add("entity", entity);
    executor.execute(() -> {
      try {
        Thread.sleep(1000);
        publish(entityType, eventType, id, data);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    });
  }

  // Each account's notification key, as its device registered it; feed events seen, in order;
  // conversation read times by conversation id; while unavailable every request gets a 503.
  private final Map<Account, String> deviceKeys = new HashMap<>();
  private final List<String> seenFeedEvents = new ArrayList<>();
  private final Map<String, String> conversationReadAt = new HashMap<>();
  private volatile boolean unavailable;
  private volatile String maintenanceCause;

  /** Takes the server down (every request answered 503) or brings it back. */
  public void setUnavailable(boolean down) {
    unavailable = down;
  }

  /** While set, every request gets a 503 naming scheduled maintenance and its cause (e.g. OUTAGE, PLANNED); null ends it. */
  public synchronized void setMaintenance(String cause) {
    maintenanceCause = cause;
    notifyAll();
  }

  /** The 503 every request gets during scheduled maintenance, naming its cause. */
  private Reply maintenanceReply() {
    JsonObject json = errorJson("SCHEDULED_MAINTENANCE", "The server is down for scheduled maintenance");
    json.addProperty("cause", maintenanceCause);
    return new Reply(503, json);
  }

  /** The organisation's id, as the app is told it. */
  public String organisationId() {
    return orgUuid;
  }

  // Whether each account has posted to the feed, where a test said so; the times each account
  // marked the whole feed read (PUT feed with read), by account id.
  private final Map<String, Boolean> postedToFeed = new HashMap<>();
  private final Map<String, List<String>> feedReads = new HashMap<>();

  /** The account is told whether it has posted to the feed (posted_to_feed); unset, it is told nothing. */
  public synchronized void setPostedToFeed(String email, boolean posted) {
    postedToFeed.put(byEmail(email).id, posted);
  }

  /** The times the account marked the whole feed read, in the order received. */
  public synchronized List<String> feedReadsOf(String email) {
    return new ArrayList<>(feedReads.getOrDefault(byEmail(email).id, new ArrayList<>()));
  }

  /** The ids of the feed events the app reported seen, in the order received. */
  public synchronized List<String> seenFeedEvents() {
    return new ArrayList<>(seenFeedEvents);
  }

  /** When the conversation was last marked read, or null. */
  public synchronized String conversationReadAt(String conversationId) {
    return conversationReadAt.get(conversationId);
  }

  /**
   * Adds a message from another user to the conversation and returns the push message for the
   * account's device: the notification's fields as JSON, encrypted with the device's key.
   */
  public synchronized Map<String, String> pushMessage(String email, String conversationId, String senderName, String text)
      throws java.security.GeneralSecurityException {
    String senderId = UUID.randomUUID().toString();
    JsonObject fields = new JsonObject();
    fields.addProperty("method", "add");
    fields.addProperty("resource", "message");
    fields.addProperty("conversation_id", conversationId);
    fields.addProperty("conversation_subject", string(conversationsById.get(conversationId), "subject"));
    fields.addProperty("message_id", addMessage(conversationId, senderId, text));
    fields.addProperty("message", text);
    fields.addProperty("title", senderName);
    fields.addProperty("initiator_id", senderId);
    fields.addProperty("initiator_display_name", senderName);
    byte[] nonce = new byte[12];
    new SecureRandom().nextBytes(nonce);
    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
        java.util.Base64.getDecoder().decode(deviceKeys.get(find(email))), "AES"),
        new javax.crypto.spec.GCMParameterSpec(128, nonce));
    byte[] sealed = cipher.doFinal(fields.toString().getBytes(StandardCharsets.UTF_8));
    byte[] payload = new byte[nonce.length + sealed.length];
    System.arraycopy(nonce, 0, payload, 0, nonce.length);
    System.arraycopy(sealed, 0, payload, nonce.length, sealed.length);
    Map<String, String> data = new HashMap<>();
    data.put("payload", java.util.Base64.getEncoder().encodeToString(payload));
    return data;
  }

  /** Whether the feed event is archived, or null for no such event. */
  public synchronized Boolean isArchived(String eventId) {
    for (JsonObject event : feedEvents) {
      if (eventId.equals(string(event, "event_id"))) return event.has("is_archived") && event.get("is_archived").getAsBoolean();
    }
    return null;
  }

  // The account's reaction to each feed event, by event id.
  private final Map<String, String> reactions = new HashMap<>();

  /** The reaction to the feed event, or null. */
  public synchronized String reactionTo(String eventId) {
    return reactions.get(eventId);
  }

  private synchronized Reply react(Account account, String eventId, JsonObject body) {
    for (JsonObject event : feedEvents) {
      if (eventId.equals(string(event, "event_id"))) {
        String reaction = string(body, "reaction");
        reactions.put(eventId, reaction);
        // The caller is among who reacted, with this reaction alone.
        feedReactions.removeIf(each -> eventId.equals(string(each, "event_id")) && account.id.equals(string(each, "user_id")));
        if (reaction != null) addFeedReaction(eventId, account.id, reaction);
        event.remove("reaction");
        if (reaction != null) {
          JsonObject own = new JsonObject();
          own.addProperty("reaction_type", reaction);
          event.add("reaction", own);
        }
        return data(event.deepCopy());
      }
    }
    return error(404, "NOT_FOUND", "No feed event " + eventId);
  }

  // Who reacted to each feed event: user_id, event_id, reaction_type, created_at and the user's names.
  private final List<JsonObject> feedReactions = new ArrayList<>();

  /**
   * Adds the reaction (like, love...) of the account with this user id to the feed event; the
   * event's total_reaction_count and reaction_counts are counted again from the reactions held.
   */
  public synchronized void addFeedReaction(String eventId, String userId, String reactionType) {
    JsonObject user = null;
    for (Account each : accounts) if (each.id.equals(userId)) user = accountJson(each).getAsJsonObject("current_user");
    JsonObject reaction = new JsonObject();
    reaction.addProperty("user_id", userId);
    reaction.addProperty("event_id", eventId);
    reaction.addProperty("reaction_type", reactionType);
    reaction.addProperty("created_at", TIMESTAMP.format(Instant.now().plusMillis(feedReactions.size())));
    reaction.addProperty("display_name", user == null ? null : string(user, "display_name"));
    reaction.addProperty("initials", user == null ? null : string(user, "initials"));
    feedReactions.add(reaction);
    for (JsonObject event : feedEvents) {
      if (!eventId.equals(string(event, "event_id"))) continue;
      JsonObject counts = new JsonObject();
      int total = 0;
      for (JsonObject each : feedReactions) {
        if (!eventId.equals(string(each, "event_id"))) continue;
        String type = string(each, "reaction_type");
        counts.addProperty(type, counts.has(type) ? counts.get(type).getAsInt() + 1 : 1);
        total++;
      }
      event.add("reaction_counts", counts);
      event.addProperty("total_reaction_count", total);
    }
  }

  /**
   * GET feed/events/{id}/reactions: who reacted to the post, newest first, of one reaction type
   * when reaction is given, those before before_date; limit at a time (35).
   */
  private synchronized Reply feedReactions(String eventId, Map<String, String> query) {
    Instant before = query.get("before_date") == null ? null : instant(query.get("before_date"));
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject reaction : newestFirst(feedReactions)) {
      if (!eventId.equals(string(reaction, "event_id"))) continue;
      if (query.get("reaction") != null && !query.get("reaction").equals(string(reaction, "reaction_type"))) continue;
      if (before != null && !instant(string(reaction, "created_at")).isBefore(before)) continue;
      matching.add(reaction);
    }
    int limit = query.get("limit") == null ? 35 : Integer.parseInt(query.get("limit"));
    JsonArray list = new JsonArray();
    for (JsonObject reaction : matching.subList(0, Math.min(limit, matching.size()))) list.add(reaction.deepCopy());
    return paged(list, matching.size() > limit, 1);
  }

  /** The follow_status (followed, unfollowed) of the post or story with that event_id, or null. */
  public synchronized String followStatusOf(String eventId) {
    for (JsonObject event : eventsWithId(eventId)) return string(event, "follow_status");
    return null;
  }

  /** PUT feed/events/{id}/follow-status: sets the post's or story's follow_status and returns it. */
  private synchronized Reply follow(String eventId, JsonObject body) {
    List<JsonObject> matching = eventsWithId(eventId);
    for (JsonObject event : matching) event.addProperty("follow_status", string(body, "follow_status"));
    return matching.isEmpty() ? error(404, "NOT_FOUND", "No feed event " + eventId) : data(matching.get(0).deepCopy());
  }

  /** Every stored copy of the event: a post, a story's short or latest short, an expired story. */
  private List<JsonObject> eventsWithId(String eventId) {
    List<JsonObject> all = new ArrayList<>(feedEvents);
    for (JsonObject story : stories) {
      if (story.has("shorts")) for (JsonElement item : story.getAsJsonArray("shorts")) all.add(item.getAsJsonObject());
      if (story.has("latest_short") && story.get("latest_short").isJsonObject()) all.add(story.getAsJsonObject("latest_short"));
    }
    for (List<JsonObject> expired : expiredStories.values()) all.addAll(expired);
    all.removeIf(event -> !eventId.equals(string(event, "event_id")));
    return all;
  }

  private synchronized Reply archive(String eventId, boolean archived) {
    for (JsonObject event : feedEvents) {
      if (eventId.equals(string(event, "event_id"))) {
        event.addProperty("is_archived", archived);
        return data(event.deepCopy());
      }
    }
    return error(404, "NOT_FOUND", "No feed event " + eventId);
  }

  /** DELETE feed/events/{id}: the post is gone from the feed. */
  private synchronized Reply deleteFeedEvent(String eventId) {
    boolean removed = feedEvents.removeIf(event -> eventId.equals(string(event, "event_id")));
    return removed ? data(new JsonObject()) : error(404, "NOT_FOUND", "No feed event " + eventId);
  }

  private synchronized Reply registerDevice(Account account, JsonObject body) {
    deviceKeys.put(account, string(body, "encryption_key"));
    return data(new JsonObject());
  }

  private synchronized Reply feedSeen(Account account, JsonObject body) {
    if (body.has("read") && !body.get("read").isJsonNull()) {
      feedReads.computeIfAbsent(account.id, k -> new ArrayList<>()).add(body.get("read").getAsString());
    }
    if (body.has("feed_events_seen")) {
      for (JsonElement seen : body.getAsJsonArray("feed_events_seen")) {
        seenFeedEvents.add(string(seen.getAsJsonObject(), "event_id"));
        seenBy.computeIfAbsent(account.id, k -> new java.util.HashSet<>()).add(string(seen.getAsJsonObject(), "event_id"));
      }
    }
    return data(new JsonObject());
  }

  private synchronized Reply updateConversation(String id, JsonObject body) {
    JsonObject conversation = conversationsById.get(id);
    if (conversation == null) return error(404, "NOT_FOUND", "No conversation " + id);
    if (body.has("read")) conversationReadAt.put(id, string(body, "read"));
    // The settings a PUT changes, under the names the conversation gives them.
    String[][] settings = {{"subject", "subject"}, {"description", "description"}, {"is_restricted", "is_restricted"},
        {"volume", "volume_frequency"}, {"archived", "archived"}};
    for (String[] setting : settings) {
      if (body.has(setting[0]) && !body.get(setting[0]).isJsonNull()) conversation.add(setting[1], body.get(setting[0]));
    }
    if (body.has("favourite") && !body.get("favourite").isJsonNull()) {
      conversation.addProperty("is_favourite", body.get("favourite").getAsInt() == 1);
    }
    // A change of its settings (not a read) is published as a live update (conversation updated).
    if (!body.has("read")) publishAfterAnswer("conversation", "updated", id, conversation.deepCopy());
    return data(conversation.deepCopy());
  }

  /**
   * POST conversation: a new conversation with the subject, the people and the groups sent; the
   * people other than the caller are its members. A group conversation when it has more than one of them.
   */
  private synchronized Reply createConversation(Account caller, JsonObject body) {
    JsonObject conversation = new JsonObject();
    conversation.add("subject", body.has("subject") ? body.get("subject") : JsonNull.INSTANCE);
    List<String> members = new ArrayList<>();
    if (body.has("users") && body.get("users").isJsonArray()) {
      for (JsonElement user : body.getAsJsonArray("users")) {
        String id = string(user.getAsJsonObject(), "id");
        if (id != null && !id.equals(caller.id) && !members.contains(id)) members.add(id);
      }
    }
    conversation.addProperty("is_group", members.size() > 1);
    if (body.has("groups")) conversation.add("groups", body.get("groups"));
    String id = addConversation(conversation);
    for (String member : members) addConversationMember(id, member, false);
    return data(conversationsById.get(id).deepCopy());
  }

  // The people added to each conversation through the app, by conversation id, in the order added.
  private final Map<String, List<String>> addedRecipients = new HashMap<>();

  /** The ids of the people added to the conversation through the app. */
  public synchronized List<String> recipientsAdded(String conversationId) {
    return new ArrayList<>(addedRecipients.getOrDefault(conversationId, Collections.emptyList()));
  }

  private synchronized Reply addRecipients(String conversationId, JsonObject body) {
    if (!conversationsById.containsKey(conversationId)) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    List<String> added = addedRecipients.computeIfAbsent(conversationId, k -> new ArrayList<>());
    if (body.has("users") && body.get("users").isJsonArray()) {
      for (JsonElement user : body.getAsJsonArray("users")) {
        String id = string(user.getAsJsonObject(), "id");
        if (id != null && !added.contains(id)) added.add(id);
        if (id != null) addConversationMember(conversationId, id, false);
      }
    }
    publishAfterAnswer("conversation", "updated", conversationId, conversationsById.get(conversationId).deepCopy());
    return data(new JsonObject());
  }

  // The people in each conversation besides the signed-in user, by conversation id: each one's id,
  // is_admin and state, in the order they joined.
  private final Map<String, List<JsonObject>> conversationMembers = new HashMap<>();

  /** Puts the person with this user id in the conversation, an admin or not. */
  public synchronized void addConversationMember(String conversationId, String userId, boolean admin) {
    List<JsonObject> members = conversationMembers.computeIfAbsent(conversationId, k -> new ArrayList<>());
    for (JsonObject member : members) {
      if (userId.equals(string(member, "id"))) return;
    }
    JsonObject member = new JsonObject();
    member.addProperty("id", userId);
    member.addProperty("is_admin", admin);
    member.addProperty("state", "active");
    members.add(member);
    countRecipients(conversationId);
  }

  /** The person's membership of the conversation (id, is_admin, state), or null when they are not in it. */
  public synchronized JsonObject conversationMember(String conversationId, String userId) {
    for (JsonObject member : conversationMembers.getOrDefault(conversationId, Collections.emptyList())) {
      if (userId.equals(string(member, "id"))) return member.deepCopy();
    }
    return null;
  }

  /** GET conversation/{id}/recipients/users: the signed-in user, then the people in it, with their profiles. */
  private synchronized Reply conversationUsers(Account caller, String conversationId, Map<String, String> query) {
    if (!conversationsById.containsKey(conversationId)) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    return pageOf(conversationPeople(caller, conversationId), query, 35);
  }

  /** The conversation's people, the caller first when not a member, each with its name and role. */
  private List<JsonObject> conversationPeople(Account caller, String conversationId) {
    List<JsonObject> members = new ArrayList<>();
    if (conversationMember(conversationId, caller.id) == null) {
      JsonObject self = new JsonObject();
      self.addProperty("id", caller.id);
      self.addProperty("is_admin", false);
      self.addProperty("state", "active");
      members.add(self);
    }
    members.addAll(conversationMembers.getOrDefault(conversationId, Collections.emptyList()));
    List<JsonObject> users = new ArrayList<>();
    for (JsonObject member : members) {
      for (Account account : accounts) {
        if (!account.id.equals(string(member, "id"))) continue;
        JsonObject profile = accountJson(account).getAsJsonObject("current_user");
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.add("display_name", profile.get("display_name"));
        user.add("initials", profile.get("initials"));
        user.addProperty("job_title", jobTitles.get(account.id));
        user.add("is_admin", member.get("is_admin"));
        user.add("state", member.get("state"));
        users.add(user);
      }
    }
    return users;
  }

  /** A conversation's groups, apps and a group's members: the server puts no groups or apps in a conversation. */
  private synchronized Reply conversationGroups(String conversationId, Map<String, String> query) {
    if (!conversationsById.containsKey(conversationId)) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    return pageOf(new ArrayList<>(), query, 35);
  }

  /** PUT conversation/{id}/recipients/{userId}: grants or revokes admin rights (admin), or changes the state. */
  private synchronized Reply updateConversationMember(String conversationId, String userId, JsonObject body) {
    if (!conversationsById.containsKey(conversationId)) return error(404, "NOT_FOUND", "No conversation " + conversationId);
    for (JsonObject member : conversationMembers.getOrDefault(conversationId, Collections.emptyList())) {
      if (!userId.equals(string(member, "id"))) continue;
      if (body.has("admin") && !body.get("admin").isJsonNull()) member.add("is_admin", body.get("admin"));
      if (body.has("state") && !body.get("state").isJsonNull()) member.add("state", body.get("state"));
      return data(member.deepCopy());
    }
    return error(404, "NOT_FOUND", "No member " + userId + " in conversation " + conversationId);
  }

  /** DELETE conversation/{id}/recipients/{userId}: takes the person out of the conversation. */
  private synchronized Reply removeConversationMember(String conversationId, String userId) {
    List<JsonObject> members = conversationMembers.getOrDefault(conversationId, Collections.emptyList());
    if (!members.removeIf(member -> userId.equals(string(member, "id")))) {
      return error(404, "NOT_FOUND", "No member " + userId + " in conversation " + conversationId);
    }
    countRecipients(conversationId);
    return data(new JsonObject());
  }

  /** The conversation as the server holds it, or null. */
  public synchronized JsonObject conversation(String id) {
    JsonObject conversation = conversationsById.get(id);
    return conversation == null ? null : conversation.deepCopy();
  }

  /** Renames the account, as if edited elsewhere, and publishes its update. */
  public synchronized void renameAccount(String email, String firstName, String secondName) {
    Account account = find(email);
    account.firstName = firstName;
    account.secondName = secondName;
    JsonObject data = new JsonObject();
    data.add("entity", accountJson(account));
    publish("account", "updated", data);
  }

  // endregion

  // region settings
  private final List<String> featureFlags = new ArrayList<>();

  /** The organisation turns this feature on for its accounts (a flag such as ENABLE_CUSTOM_APP_ICONS). */
  public synchronized void addFeatureFlag(String flag) {
    featureFlags.add(flag);
  }

  private final JsonArray superpowers = new JsonArray();

  /** The accounts are offered this command (a conversation's attachment picker lists it by name; the command is without its slash). */
  public synchronized void addSuperpower(String name, String command, String icon) {
    JsonObject action = new JsonObject();
    action.addProperty("name", name);
    action.addProperty("command", command);
    action.addProperty("icon", icon);
    superpowers.add(action);
  }

  private JsonObject clientVersions;

  /** The oldest app version code the organisation still allows, and the one it recommends. */
  public synchronized void setClientVersions(int minimum, int recommended) {
    JsonObject android = new JsonObject();
    android.addProperty("minimum", minimum);
    android.addProperty("recommended", recommended);
    clientVersions = new JsonObject();
    clientVersions.add("android", android);
  }

  // How often each account is notified of messages ("live" or "hourly"), by account id.
  private final Map<String, String> volumes = new HashMap<>();

  public synchronized String volumeOf(String email) {
    return volumes.getOrDefault(byEmail(email).id, "live");
  }

  /** The do-not-disturb windows and snoozes an account keeps, as the app saved them. */
  public synchronized List<JsonObject> doNotDisturbsOf(String email) {
    List<JsonObject> windows = new ArrayList<>();
    doNotDisturbs.getOrDefault(byEmail(email).id, new HashMap<>()).values().forEach(w -> windows.add(w.deepCopy()));
    return windows;
  }

  /** Ends the session of the bearer's token: it and the account's refresh tokens stop working. */
  private synchronized Reply logout(String authorization) {
    Account account = bearer(authorization);
    if (account == null) return error(401, "UNAUTHORIZED", "Not signed in");
    String token = authorization.substring("Bearer ".length()).trim();
    accessTokens.remove(token);
    accessExpiry.remove(token);
    refreshTokens.values().removeIf(a -> a == account);
    return new Reply(200, new JsonObject());
  }

  private synchronized JsonArray featureFlagsJson() {
    JsonArray flags = new JsonArray();
    for (String flag : featureFlags) flags.add(flag);
    return flags;
  }
  // endregion

  // region content

  // Items of hub folders other than folders (documents, shortcuts), as the app reads them, by item
  // id; each document's file bytes and mime type by document id, served at /{document id}.
  private final Map<String, JsonObject> documents = new LinkedHashMap<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final Map<String, String> fileTypes = new HashMap<>();
  private boolean filesHeld;

  /** Adds a document with this file to a folder; returns the document's id, its download path. */
  public synchronized String addDocument(String folderId, String fileName, String mimeType, byte[] bytes) {
    JsonObject document = new JsonObject();
    String documentId = UUID.randomUUID().toString();
    document.addProperty("id", documentId);
    document.addProperty("file_name", fileName);
    document.addProperty("file_ext", fileName.substring(fileName.lastIndexOf('.') + 1));
    document.addProperty("file_size", bytes.length);
    document.addProperty("mime_type", mimeType);
    document.addProperty("attachment_type", "file");
    addItem(folderId, fileName, "document", document);
    files.put(documentId, bytes.clone());
    fileTypes.put(documentId, mimeType);
    return documentId;
  }

  /**
   * Adds a shortcut to a folder: a link that opens in the browser when external, else a micro app
   * in the app's web view. Returns the item's id.
   */
  public synchronized String addShortcut(String folderId, String name, String url, boolean external) {
    JsonObject shortcut = new JsonObject();
    shortcut.addProperty("id", UUID.randomUUID().toString());
    shortcut.addProperty("name", name);
    shortcut.addProperty("url", url);
    shortcut.addProperty("is_external", external);
    shortcut.addProperty("is_enabled", true);
    return addItem(folderId, name, "shortcut", shortcut);
  }

  /** A folder's item that holds one kind of content (document, shortcut...). */
  private String addItem(String folderId, String name, String kind, JsonObject part) {
    Folder item = new Folder();
    item.name = name;
    item.parentId = folderById(folderId).id;
    JsonObject json = folderJson(item);
    json.addProperty("is_folder", false);
    JsonObject content = new JsonObject();
    content.addProperty("id", UUID.randomUUID().toString());
    content.add(kind, part);
    json.add("content", content);
    documents.put(item.id, json);
    return item.id;
  }

  // Each account's opened hub items (folders or their items) by id, with when it saw them last.
  private final Map<String, Map<String, String>> opens = new HashMap<>();

  /** Records that the account with this email opened the hub item (a folder or its item) at seenAt. */
  public synchronized void addOpen(String email, String itemId, Instant seenAt) {
    opens.computeIfAbsent(byEmail(email).id, id -> new HashMap<>()).put(itemId, TIMESTAMP.format(seenAt));
  }

  /** PUT folders/opens: the items the account opened and when. */
  private synchronized Reply foldersOpened(Account account, JsonObject body) {
    Map<String, String> seen = opens.computeIfAbsent(account.id, id -> new HashMap<>());
    for (JsonElement element : body.getAsJsonArray("folders")) {
      JsonObject open = element.getAsJsonObject();
      seen.merge(string(open, "id"), string(open, "seen_at"), (a, b) -> instant(a).isBefore(instant(b)) ? b : a);
    }
    return data(new JsonObject());
  }

  /**
   * GET folders/suggested: what the account opened, last seen first, as the items are now. The
   * organisation's items belong to no group, so a group gets none.
   */
  private synchronized Reply suggested(Account account, String groupId) {
    Map<String, String> seen = opens.getOrDefault(account.id, Collections.emptyMap());
    List<String> ids = new ArrayList<>(seen.keySet());
    ids.sort((a, b) -> instant(seen.get(b)).compareTo(instant(seen.get(a))));
    JsonArray list = new JsonArray();
    for (String id : ids) {
      if (groupId != null) break;
      if (documents.containsKey(id)) list.add(documents.get(id).deepCopy());
      for (Folder folder : folders) {
        if (folder.id.equals(id)) list.add(folderJson(folder));
      }
    }
    return data(list);
  }

  /** While held, file downloads and uploads wait; releasing lets them finish. */
  public synchronized void holdFiles(boolean held) {
    filesHeld = held;
    notifyAll();
  }

  private void documentsIn(String folderId, JsonArray list) {
    for (JsonObject document : documents.values()) {
      if (folderId.equals(string(document, "parent_id"))) list.add(document.deepCopy());
    }
  }

  /** The startup's outstanding reports: the ids of those not yet resolved, newest first. */
  private synchronized JsonObject startupReports() {
    JsonArray ids = new JsonArray();
    for (JsonObject report : newestFirst(reports)) {
      if (string(report, "resolved_at") == null) ids.add(string(report, "id"));
    }
    JsonObject json = new JsonObject();
    json.add("ids", ids);
    json.addProperty("has_more", false);
    json.addProperty("can_moderate_reports", true);
    return json;
  }

  /** GET reports/{id}: the report with its content and reporters. */
  private synchronized Reply report(String id) {
    for (JsonObject report : reports) {
      if (id.equals(string(report, "id"))) return data(report.deepCopy());
    }
    return error(404, "NOT_FOUND", "No report " + id);
  }

  /**
   * POST reports/{id}/resolve: the body's resolution, by this account, now; once only. The report
   * is then published as a live update (report updated).
   */
  private synchronized Reply resolveReport(Account account, String id, JsonObject body) {
    for (JsonObject report : reports) {
      if (!id.equals(string(report, "id"))) continue;
      if (string(report, "resolved_at") != null) return error(409, "ALREADY_RESOLVED", "Report already resolved");
      report.addProperty("resolution", string(body, "resolution"));
      report.addProperty("resolved_at", TIMESTAMP.format(Instant.now()));
      report.addProperty("resolved_user_id", account.id);
      publishAfterAnswer("report", "updated", id, report.deepCopy());
      return data(new JsonObject());
    }
    return error(404, "NOT_FOUND", "No report " + id);
  }

  /**
   * POST feed/events/{id}/report: the post's or story's open report gains this account as a reporter (reason
   * and description as sent); a post with no open report gets a new one.
   */
  private synchronized Reply reportFeedEvent(Account account, String eventId, JsonObject body) {
    List<JsonObject> matching = eventsWithId(eventId);
    if (matching.isEmpty()) return error(404, "NOT_FOUND", "No feed event " + eventId);
    return report(account, "feed_event", "event_id", matching.get(0), body);
  }

  /** POST message/{id}/report: a comment's or message's report, as a post's. */
  private synchronized Reply reportMessage(Account account, String messageId, JsonObject body) {
    JsonObject message = storedMessage(messageId);
    if (message == null) return error(404, "NOT_FOUND", "No message " + messageId);
    return report(account, "message", "id", message, body);
  }

  /** Adds the caller to the open report of the entity (by its id field), or opens one. */
  private Reply report(Account account, String type, String idField, JsonObject reported, JsonObject body) {
    String id = string(reported, idField);
    JsonObject reporter = new JsonObject();
    reporter.addProperty("user_id", account.id);
    reporter.addProperty("reported_at", TIMESTAMP.format(Instant.now()));
    reporter.addProperty("reason", string(body, "report_reason"));
    reporter.addProperty("description", string(body, "report_description"));
    for (JsonObject report : reports) {
      JsonObject entity = report.getAsJsonObject("entity");
      if (string(report, "resolved_at") == null && entity != null && entity.has(type)
          && id.equals(string(entity.getAsJsonObject(type), idField))) {
        report.getAsJsonArray("reporters").add(reporter);
        return data(new JsonObject());
      }
    }
    JsonObject entity = new JsonObject();
    entity.add(type, reported.deepCopy());
    JsonArray reporters = new JsonArray();
    reporters.add(reporter);
    JsonObject report = new JsonObject();
    report.addProperty("entity_type", type);
    report.add("entity", entity);
    report.add("reporters", reporters);
    add(reports, report, "id");
    return data(new JsonObject());
  }

  /** The reports of a post, as the server holds them (entity, reporters, resolution...). */
  public synchronized List<JsonObject> reportsOf(String eventId) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject report : reports) {
      JsonObject entity = report.getAsJsonObject("entity");
      if (entity != null && entity.has("feed_event") && eventId.equals(string(entity.getAsJsonObject("feed_event"), "event_id"))) {
        list.add(report.deepCopy());
      }
    }
    return list;
  }

  /** A report's resolution, or null while it is open. */
  public synchronized String reportResolution(String id) {
    for (JsonObject report : reports) {
      if (id.equals(string(report, "id"))) return string(report, "resolution");
    }
    return null;
  }

  /** GET surveys/{id}: the survey with its questions, and any answers given. */
  private synchronized Reply survey(String id) {
    for (JsonObject survey : surveys) {
      if (id.equals(string(survey, "id"))) return data(survey.deepCopy());
    }
    return error(404, "NOT_FOUND", "No survey " + id);
  }

  /**
   * POST surveys/{id}: each response (by question id) becomes that question's answer, the text or
   * the chosen option ids standing in where the response is empty; the survey is responded now.
   */
  private synchronized Reply answerSurvey(String id, JsonObject body) {
    JsonObject survey = null;
    for (JsonObject s : surveys) {
      if (id.equals(string(s, "id"))) survey = s;
    }
    if (survey == null) return error(404, "NOT_FOUND", "No survey " + id);
    for (JsonElement element : body.getAsJsonArray("responses")) {
      JsonObject response = element.getAsJsonObject();
      String answer = string(response, "response");
      if (answer == null) answer = string(response, "response_text");
      if (answer == null && response.get("response_ids") != null && response.get("response_ids").isJsonArray()) {
        List<String> ids = new ArrayList<>();
        for (JsonElement option : response.getAsJsonArray("response_ids")) ids.add(option.getAsString());
        answer = String.join(",", ids);
      }
      for (JsonElement question : survey.getAsJsonArray("questions")) {
        JsonObject q = question.getAsJsonObject();
        if (string(response, "id").equals(string(q, "question_id"))) q.addProperty("response", answer);
      }
    }
    survey.addProperty("responded_at", TIMESTAMP.format(Instant.now()));
    return data(survey.deepCopy());
  }

  /** A question of the survey: its answer once given, or null. */
  public synchronized String surveyAnswer(String surveyId, String questionId) {
    for (JsonObject survey : surveys) {
      if (!surveyId.equals(string(survey, "id"))) continue;
      for (JsonElement question : survey.getAsJsonArray("questions")) {
        if (questionId.equals(string(question.getAsJsonObject(), "question_id"))) return string(question.getAsJsonObject(), "response");
      }
    }
    return null;
  }

  /**
   * GET cached-image/url/{base64 address}: the picture at that address when it is one this server
   * serves (a GIF it found), else 404: it reaches nothing outside.
   */
  private synchronized Reply cachedImage(String encoded) {
    String address = new String(java.util.Base64.getMimeDecoder().decode(URLDecoder.decode(encoded, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    String id = address.trim().replaceFirst("^" + java.util.regex.Pattern.quote(baseUrl()), "");
    return files.containsKey(id) ? file(id) : error(404, "NOT_FOUND", "No image at " + address);
  }

  private synchronized Reply file(String documentId) {
    try {
      while (filesHeld && !stopped) wait(100);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    Reply reply = new Reply(200, JsonNull.INSTANCE);
    reply.raw = files.get(documentId);
    reply.type = fileTypes.get(documentId);
    return reply;
  }

  // Uploads under way at /tus/{id}: the attachment id and file name their metadata named, their
  // length and the bytes come so far.
  private static final class Upload {
    String attachmentId;
    String fileName;
    long length;
    final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
  }

  private final Map<String, Upload> uploads = new HashMap<>();

  /**
   * A post's attachments, uploaded by tus: POST /tus opens an upload of Upload-Length bytes (its
   * Upload-Metadata names the attachment_id and filename) at the address it answers as Location;
   * each PATCH there adds its bytes at Upload-Offset and answers the new offset; once all have
   * come, the file is kept under its attachment id. While files are held, a PATCH waits.
   */
  private synchronized Reply tus(String method, String path, com.sun.net.httpserver.Headers headers, byte[] bytes) {
    if (bearer(headers.getFirst("Authorization")) == null) return error(401, "UNAUTHENTICATED", "Unauthenticated.");
    String[] parts = path.replaceAll("^/+|/+$", "").split("/");
    if (method.equals("POST") && parts.length == 1) {
      Upload upload = new Upload();
      upload.length = Long.parseLong(headers.getFirst("Upload-Length"));
      for (String pair : String.valueOf(headers.getFirst("Upload-Metadata")).split(",")) {
        String[] field = pair.trim().split(" ");
        String value = field.length == 2 ? new String(java.util.Base64.getDecoder().decode(field[1]), StandardCharsets.UTF_8) : "";
        if (field[0].equals("attachment_id")) upload.attachmentId = value;
        if (field[0].equals("filename")) upload.fileName = value;
      }
      String id = UUID.randomUUID().toString();
      uploads.put(id, upload);
      Reply reply = new Reply(201, new JsonObject());
      reply.headers.put("Location", "/tus/" + id);
      return reply;
    }
    Upload upload = parts.length == 2 ? uploads.get(parts[1]) : null;
    if (!method.equals("PATCH") || upload == null) return error(404, "NOT_FOUND", "No upload at " + path);
    try {
      while (filesHeld && !stopped) wait(100);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    if (Long.parseLong(headers.getFirst("Upload-Offset")) != upload.bytes.size()) return error(409, "CONFLICT", "Wrong offset");
    upload.bytes.write(bytes, 0, bytes.length);
    if (upload.bytes.size() == upload.length) {
      files.put(upload.attachmentId, upload.bytes.toByteArray());
      fileTypes.put(upload.attachmentId, java.net.URLConnection.guessContentTypeFromName(upload.fileName));
    }
    Reply reply = new Reply(200, new JsonObject());
    reply.headers.put("Upload-Offset", String.valueOf(upload.bytes.size()));
    return reply;
  }

  /** The file uploaded under an attachment id, or null. */
  public synchronized byte[] uploadedFile(String attachmentId) {
    byte[] bytes = files.get(attachmentId);
    return bytes == null ? null : bytes.clone();
  }

  // endregion

  // region feed

  /** The organisation's post types, in the order added; the app makes one feed tab of each. */
  private final List<JsonObject> postTypes = new ArrayList<>();

  /** Adds a post type that anyone may post in, in a colour as the server gives every type; returns its id. */
  public synchronized String addPostType(String name) {
    return addPostType(name, "#546E7A");
  }

  /** A post type in this colour ("#RRGGBB"). */
  public synchronized String addPostType(String name, String color) {
    return addPostType(name, color, "post");
  }

  /** A post type of this category (POLL for polls). */
  public synchronized String addPostType(String name, String color, String category) {
    JsonObject type = new JsonObject();
    type.addProperty("id", UUID.randomUUID().toString());
    type.addProperty("organisation_id", orgUuid);
    type.addProperty("category", category);
    type.addProperty("name", name);
    type.addProperty("icon", "");
    type.addProperty("color", color);
    type.addProperty("is_default", postTypes.isEmpty());
    type.addProperty("display_index", postTypes.size());
    type.addProperty("can_post", true);
    postTypes.add(type);
    return type.get("id").getAsString();
  }

  // Web pages by address, as a link preview shows them: title and description.
  private final Map<String, JsonObject> webPages = new HashMap<>();
  // The aliases each account may post as, by account id.
  private final Map<String, List<JsonObject>> aliases = new HashMap<>();

  /** A web page whose link preview the server gives: its title and description. */
  public synchronized void addWebPage(String url, String title, String description) {
    JsonObject page = new JsonObject();
    page.addProperty("url", url);
    page.addProperty("title", title);
    page.addProperty("description", description);
    webPages.put(url, page);
  }

  /** GET share/page-preview/{address, Base64}: the preview of a page added, else 404. */
  private synchronized Reply pagePreview(String encoded) {
    String base64 = URLDecoder.decode(encoded.replace("+", "%2B"), StandardCharsets.UTF_8);
    String url = new String(java.util.Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    JsonObject page = webPages.get(url);
    return page == null ? error(404, "NOT_FOUND", "No page at " + url) : data(page.deepCopy());
  }

  /** Gives an account an alias, a name it may post as, with all its fields; returns the alias's id. */
  public synchronized String addAlias(String email, String title) {
    JsonObject alias = new JsonObject();
    alias.addProperty("id", "al-" + UUID.randomUUID());
    alias.addProperty("entity_type", "alias");
    alias.addProperty("title", title);
    alias.add("subtitle", JsonNull.INSTANCE);
    alias.addProperty("organisation_id", orgUuid);
    alias.addProperty("created_at", TIMESTAMP.format(Instant.now()));
    alias.addProperty("updated_at", TIMESTAMP.format(Instant.now()));
    alias.add("deleted_at", JsonNull.INSTANCE);
    alias.add("profile_photo_id", JsonNull.INSTANCE);
    alias.addProperty("enabled", true);
    alias.add("permissions", new JsonArray());
    aliases.computeIfAbsent(byEmail(email).id, k -> new ArrayList<>()).add(alias);
    return alias.get("id").getAsString();
  }

  /** GET alias (and alias/search?query=): the caller's aliases whose title holds the query. */
  private synchronized JsonArray aliasesOf(Account account, String query) {
    JsonArray list = new JsonArray();
    for (JsonObject alias : aliases.getOrDefault(account.id, Collections.emptyList())) {
      if (string(alias, "title").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) list.add(alias.deepCopy());
    }
    return list;
  }

  private synchronized JsonObject postTypesJson() {
    JsonArray list = new JsonArray();
    for (JsonObject type : postTypes) list.add(type.deepCopy());
    JsonObject json = new JsonObject();
    json.add("post_types", list);
    return json;
  }

  // endregion

  // region content languages

  // The languages posts and comments can be translated into, in the order added.
  private final List<JsonObject> supportedLanguages = new ArrayList<>();

  // Each text's translation, by the language it is translated into ("fr\ntext").
  private final Map<String, String> phrasebook = new HashMap<>();

  /** How the text reads in the language with this tag, for POST translate. */
  public synchronized void addTranslation(String text, String tag, String translation) {
    phrasebook.put(tag + "\n" + text, translation);
  }

  /**
   * POST translate: the text sent (from, to, text, hash) in the language to, as the phrasebook
   * holds it (the text itself when it holds none), with the hash sent and the language's direction.
   */
  private synchronized Reply translate(JsonObject body) {
    String to = string(body, "to");
    String text = string(body, "text");
    JsonObject translated = new JsonObject();
    translated.addProperty("hash", string(body, "hash"));
    translated.addProperty("text", phrasebook.getOrDefault(to + "\n" + text, text));
    translated.addProperty("lang", to);
    translated.addProperty("dir", direction(to));
    return data(translated);
  }

  /** The writing direction (rtl, ltr) of the language with this tag: that of its own name's script. */
  private static String direction(String tag) {
    java.util.Locale locale = java.util.Locale.forLanguageTag(tag);
    String nativeName = locale.getDisplayLanguage(locale);
    byte direction = nativeName.isEmpty() ? Character.DIRECTIONALITY_LEFT_TO_RIGHT : Character.getDirectionality(nativeName.codePointAt(0));
    boolean rtl = direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    return rtl ? "rtl" : "ltr";
  }

  /**
   * Offers translation into the language with this tag (e.g. "fr"): its English name, its own name
   * for itself and its writing direction (that of its own name's script), as the JDK's locale data
   * gives them.
   */
  public synchronized void addSupportedLanguage(String tag) {
    java.util.Locale locale = java.util.Locale.forLanguageTag(tag);
    JsonObject language = new JsonObject();
    language.addProperty("language", tag);
    language.addProperty("name", locale.getDisplayLanguage(java.util.Locale.ENGLISH));
    language.addProperty("native_name", locale.getDisplayLanguage(locale));
    language.addProperty("dir", direction(tag));
    supportedLanguages.add(language);
  }

  // endregion

  // region linked accounts

  // The outside services an account can be linked to, and each account's linked accounts by account id.
  private final List<JsonObject> linkServices = new ArrayList<>();
  private final Map<String, List<JsonObject>> linkedAccounts = new HashMap<>();

  /** Adds a service that accounts can link to (one per name) and returns its id. */
  public synchronized String addLinkService(String name, String description) {
    for (JsonObject service : linkServices) if (name.equals(string(service, "name"))) return string(service, "id");
    JsonObject service = new JsonObject();
    service.addProperty("id", UUID.randomUUID().toString());
    service.addProperty("name", name);
    service.addProperty("description", description);
    linkServices.add(service);
    return string(service, "id");
  }

  /** Links the account with that email to the named service, as a test's start state. */
  public synchronized void addLinkedService(String email, String serviceName) {
    String serviceId = addLinkService(serviceName, null);
    Account account = byEmail(email);
    JsonObject linked = new JsonObject();
    linked.addProperty("id", UUID.randomUUID().toString());
    linked.addProperty("user_id", account.id);
    linked.addProperty("external_account_id", email);
    linked.addProperty("requires_reauthentication", false);
    for (JsonObject service : linkServices) if (serviceId.equals(string(service, "id"))) linked.add("service", service.deepCopy());
    linkedAccounts.computeIfAbsent(account.id, k -> new ArrayList<>()).add(linked);
  }

  // What each service holds for its search, by service id: a title and its address.
  private final Map<String, List<JsonObject>> serviceItems = new HashMap<>();

  /** Adds an item that the named service holds, found by its title and opened at its address. */
  public synchronized void addServiceItem(String serviceName, String title, String url) {
    JsonObject item = new JsonObject();
    item.addProperty("title", title);
    item.addProperty("url", url);
    serviceItems.computeIfAbsent(addLinkService(serviceName, null), k -> new ArrayList<>()).add(item);
  }

  /**
   * The connected-service search: for each service the caller is linked to, one section with a
   * card per item whose title holds text, its header opening the item's address.
   */
  private JsonArray serviceResults(Account caller, String text) {
    JsonArray services = new JsonArray();
    for (JsonObject linked : linkedAccountsOf(caller)) {
      JsonObject service = linked.getAsJsonObject("service");
      JsonArray cards = new JsonArray();
      for (JsonObject item : serviceItems.getOrDefault(string(service, "id"), List.of())) {
        if (text.isEmpty() || !string(item, "title").toLowerCase(java.util.Locale.ROOT).contains(text)) continue;
        JsonObject button = new JsonObject();
        button.addProperty("client_action", "blink://link?action=open&url="
            + java.util.Base64.getEncoder().encodeToString(string(item, "url").getBytes(StandardCharsets.UTF_8)));
        JsonObject header = new JsonObject();
        header.addProperty("type", "header");
        header.addProperty("title", string(item, "title"));
        header.add("button", button);
        JsonObject address = new JsonObject();
        address.addProperty("type", "labelled_text");
        address.addProperty("label", string(service, "name"));
        address.addProperty("value", string(item, "url"));
        JsonObject card = new JsonObject();
        card.addProperty("ribbon_color", "#3F51B5");
        card.add("sections", new JsonArray());
        card.getAsJsonArray("sections").add(header);
        card.getAsJsonArray("sections").add(address);
        cards.add(card);
      }
      if (cards.isEmpty()) continue;
      JsonObject section = new JsonObject();
      section.addProperty("section_name", string(service, "name"));
      section.addProperty("section_key", string(service, "id"));
      section.addProperty("external_account_id", string(linked, "external_account_id"));
      section.add("results", cards);
      section.addProperty("hasMore", false);
      JsonObject found = new JsonObject();
      found.addProperty("service_name", string(service, "name"));
      found.addProperty("service_id", string(service, "id"));
      found.add("sections", new JsonArray());
      found.getAsJsonArray("sections").add(section);
      services.add(found);
    }
    return services;
  }

  // The addresses each account invited, by account id.
  private final Map<String, java.util.Set<String>> invites = new HashMap<>();

  /**
   * POST invite: records each address of user_invites as invited by the caller (the manager_id it
   * is sent with must be the caller's) and answers with the invites recorded.
   */
  private synchronized Reply invite(Account caller, JsonObject body) {
    JsonArray recorded = new JsonArray();
    for (JsonElement element : body.getAsJsonArray("user_invites")) {
      JsonObject invite = element.getAsJsonObject();
      String managerId = string(invite, "manager_id");
      if (managerId != null && !managerId.equals(caller.id)) return error(403, "FORBIDDEN", "Invites are sent as the caller");
      invites.computeIfAbsent(caller.id, k -> new java.util.LinkedHashSet<>()).add(string(invite, "email"));
      recorded.add(invite.deepCopy());
    }
    return data(recorded);
  }

  /** The addresses the account has invited, in the order they were first invited. */
  public synchronized List<String> invitesOf(String email) {
    return new ArrayList<>(invites.getOrDefault(byEmail(email).id, java.util.Set.of()));
  }

  /** The names of the services the account with that email is linked to, in the order linked. */
  public synchronized List<String> linkedServicesOf(String email) {
    List<String> names = new ArrayList<>();
    for (JsonObject linked : linkedAccountsOf(byEmail(email))) names.add(string(linked.getAsJsonObject("service"), "name"));
    return names;
  }

  private synchronized List<JsonObject> linkedAccountsOf(Account account) {
    return linkedAccounts.getOrDefault(account.id, new ArrayList<>());
  }

  private synchronized Reply linkService(String id) {
    for (JsonObject service : linkServices) if (id.equals(string(service, "id"))) return data(service.deepCopy());
    return error(404, "NOT_FOUND", "No service " + id);
  }

  /** DELETE connector/{serviceId}/linked-accounts/{id}: unlinks the caller's account at that service; then a live update (linked_account deleted). */
  private synchronized Reply revokeLinkedAccount(Account account, String serviceId, String id) {
    boolean removed = linkedAccountsOf(account).removeIf(linked ->
        id.equals(string(linked, "id")) && serviceId.equals(string(linked.getAsJsonObject("service"), "id")));
    if (!removed) return error(404, "NOT_FOUND", "No linked account " + id);
    publish("linked_account", "deleted", id, JsonNull.INSTANCE);
    return data(new JsonObject());
  }

  /** POST connector/{serviceId}/auth/{organisationAuthId}: where the caller would authorise that service. */
  private synchronized Reply authorisationUrl(Account account, String serviceId, String organisationAuthId, String redirectPath) {
    if (linkService(serviceId).code != 200) return error(404, "NOT_FOUND", "No service " + serviceId);
    JsonObject json = new JsonObject();
    json.addProperty("authorisation_url", "http://workplace.localhost/connector/" + serviceId + "/authorise?user_id="
        + account.id + (organisationAuthId.isEmpty() ? "" : "&organisation_auth_id=" + organisationAuthId)
        + (redirectPath == null ? "" : "&redirect_path=" + redirectPath));
    return data(json);
  }

  // endregion

  // region notification centre

  // The notification centre's events in the order added; an event is unread while its read_at is null.
  private final List<JsonObject> notificationEvents = new ArrayList<>();
  // The read_at of each PUT notification-centre without event ids (the app's "mark all read"), in order.
  private final List<String> notificationsClearedAt = new ArrayList<>();

  /**
   * Adds a notification-centre event (message, event_type, client_action...); id and position_date
   * (now) are filled in when missing, read_at and entity_meta sent as null. Returns its id.
   */
  public synchronized String addNotification(JsonObject event) {
    JsonObject copy = event.deepCopy();
    if (!copy.has("id")) copy.addProperty("id", UUID.randomUUID().toString());
    if (!copy.has("position_date")) copy.addProperty("position_date", TIMESTAMP.format(Instant.now()));
    // The app reads every field of an event, so those not given are sent as null.
    for (String key : new String[] {"client_action", "event_type", "message", "read_at", "entity_meta"}) {
      if (!copy.has(key)) copy.add(key, JsonNull.INSTANCE);
    }
    notificationEvents.add(copy);
    return copy.get("id").getAsString();
  }

  /** Whether the notification has been marked read. */
  public synchronized boolean isNotificationRead(String id) {
    for (JsonObject event : notificationEvents) {
      if (string(event, "id").equals(id)) return string(event, "read_at") != null;
    }
    throw new IllegalArgumentException("No notification " + id);
  }

  /** The read_at times of the "mark all read" requests the app sent, in order. */
  public synchronized List<String> notificationsClearedAt() {
    return new ArrayList<>(notificationsClearedAt);
  }

  private synchronized JsonObject notificationCentreJson() {
    boolean unread = false;
    for (JsonObject event : notificationEvents) unread |= string(event, "read_at") == null;
    JsonObject json = new JsonObject();
    json.addProperty("has_unread", unread);
    return json;
  }

  /** GET notification-centre/events: newest first, those positioned before before_date when given; limit 35 by default. */
  private synchronized Reply notificationEvents(Map<String, String> query) {
    int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 35;
    Instant before = query.get("before_date") == null ? null : instant(query.get("before_date"));
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject event : notificationEvents) {
      if (before == null || instant(string(event, "position_date")).isBefore(before)) matching.add(event);
    }
    matching.sort((a, b) -> instant(string(b, "position_date")).compareTo(instant(string(a, "position_date"))));
    JsonArray page = new JsonArray();
    for (JsonObject event : matching.subList(0, Math.min(limit, matching.size()))) page.add(event.deepCopy());
    return paged(page, matching.size() > limit, 1);
  }

  /**
   * PUT notification-centre: marks read at read_at the listed event_ids, or, with none listed, every
   * unread event positioned up to read_at.
   */
  private synchronized Reply markNotificationsRead(JsonObject body) {
    String readAt = string(body, "read_at");
    if (readAt == null) return error(422, "VALIDATION", "read_at is required");
    JsonElement ids = body.get("event_ids");
    List<String> listed = new ArrayList<>();
    if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(id -> listed.add(id.getAsString()));
    else notificationsClearedAt.add(readAt);
    for (JsonObject event : notificationEvents) {
      if (string(event, "read_at") != null) continue;
      boolean marked = ids != null && ids.isJsonArray()
          ? listed.contains(string(event, "id"))
          : !instant(string(event, "position_date")).isAfter(instant(readAt));
      if (marked) event.addProperty("read_at", readAt);
    }
    return data(notificationCentreJson());
  }

  // endregion

  // region stories

  // Stories past their day, by creator id; the live ones are the shorts of the users' stories.
  private final Map<String, List<JsonObject>> expiredStories = new HashMap<>();

  /** Adds an expired story (a feed event) of the user; event_id and created_at (now) are filled in when missing. */
  public synchronized String addExpiredStory(String userId, JsonObject event) {
    return add(expiredStories.computeIfAbsent(userId, id -> new ArrayList<>()), event, "event_id");
  }

  /**
   * GET feed/shorts/user/{id}: that user's stories, the expired ones when expired=true, oldest
   * first (direction asc) or newest first (desc); those after after_date and before before_date
   * (asc: after before_date, the page token); a page of 10.
   */
  private synchronized Reply userStories(String userId, Map<String, String> query) {
    List<JsonObject> all = new ArrayList<>();
    if (Boolean.parseBoolean(query.get("expired"))) {
      all.addAll(expiredStories.getOrDefault(userId, List.of()));
    } else {
      for (JsonObject story : stories) {
        if (!userId.equals(string(story, "creator_id")) || !story.has("shorts")) continue;
        for (JsonElement item : story.getAsJsonArray("shorts")) all.add(item.getAsJsonObject());
      }
    }
    boolean ascending = !"desc".equalsIgnoreCase(query.get("direction"));
    List<JsonObject> sorted = newestFirst(all);
    if (ascending) Collections.reverse(sorted);
    Instant token = query.get("before_date") == null ? null : instant(query.get("before_date"));
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject event : sorted) {
      Instant at = instant(string(event, "created_at"));
      if (token == null || (ascending ? at.isAfter(token) : at.isBefore(token))) matching.add(event);
    }
    JsonArray list = new JsonArray();
    for (JsonObject event : matching.subList(0, Math.min(10, matching.size()))) list.add(event.deepCopy());
    return paged(list, matching.size() > 10, 1);
  }

  // endregion

  // region writing assistant

  /**
   * POST organisation/{id}/ai-assist/feed/events: the writing assistant's answer, worked out from
   * the text it is sent. "improve" rewrites the content for its refinement (a tone or a length);
   * "write" drafts a post of the asked style from the content. The same request always gets the
   * same answer.
   */
  private static Reply assist(JsonObject body) {
    String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString().trim() : "";
    String mode = body.has("mode") ? body.get("mode").getAsString() : "";
    String refinement = body.has("refinement") && !body.get("refinement").isJsonNull() ? body.get("refinement").getAsString() : "";
    String style = body.has("style") && !body.get("style").isJsonNull() ? body.get("style").getAsString() : "";
    if (content.isEmpty()) return error(422, "CONTENT_REQUIRED", "The assistant needs some text to work with");
    String response;
    if (mode.equals("write")) {
      switch (style) {
        case "news": response = "News: " + sentence(content); break;
        case "shortUpdate": response = "Quick update: " + sentence(content); break;
        case "recognise": response = "A big thank you to " + stripEnd(content) + "!"; break;
        default: response = sentence(content); break;
      }
    } else {
      switch (refinement) {
        case "professional": response = sentence(replaceWords(content, CONTRACTIONS, false)); break;
        case "casual": response = replaceWords(content, CONTRACTIONS, true); break;
        case "straightforward": response = sentence(dropWords(content, "just", "really", "very", "basically", "actually", "quite")); break;
        case "confident": response = sentence(dropWords(content, "maybe", "perhaps", "probably", "hopefully").replaceAll("(?i)\\bI think\\s+", "")); break;
        case "friendly": response = "Hi everyone! " + sentence(content) + " Thanks!"; break;
        case "simplify": response = sentence(dropWords(content.replaceAll("\\s*\\([^)]*\\)", ""), "very", "really", "basically", "actually")); break;
        case "summarise": response = sentence(content.split("(?<=[.!?])\\s+")[0]); break;
        case "lengthen": response = sentence(content) + " Let us know if you have any questions."; break;
        default: response = sentence(content); break;
      }
    }
    JsonObject json = new JsonObject();
    json.addProperty("response", response);
    return data(json);
  }

  /** Short forms and their long forms, for the professional and casual tones. */
  private static final String[][] CONTRACTIONS = {
    {"can't", "cannot"}, {"won't", "will not"}, {"don't", "do not"}, {"doesn't", "does not"},
    {"isn't", "is not"}, {"aren't", "are not"}, {"it's", "it is"}, {"we're", "we are"},
    {"we'll", "we will"}, {"I'm", "I am"}, {"you're", "you are"}, {"let's", "let us"}
  };

  /** Each word pair's short form turned long (or, with toShort, long turned short). */
  private static String replaceWords(String text, String[][] pairs, boolean toShort) {
    for (String[] pair : pairs) {
      String from = toShort ? pair[1] : pair[0];
      String to = toShort ? pair[0] : pair[1];
      text = text.replaceAll("(?i)\\b" + java.util.regex.Pattern.quote(from) + "\\b", java.util.regex.Matcher.quoteReplacement(to));
    }
    return text;
  }

  /** The text without the given words, its spaces closed up. */
  private static String dropWords(String text, String... words) {
    for (String word : words) text = text.replaceAll("(?i)\\b" + word + "\\b\\s*", "");
    return text.replaceAll("\\s{2,}", " ").trim();
  }

  private static String stripEnd(String text) {
    return text.replaceAll("[.!?\\s]+$", "");
  }

  /** The text with a capital first letter and a closing full stop unless it already ends a sentence. */
  private static String sentence(String text) {
    text = text.trim();
    if (text.isEmpty()) return text;
    text = Character.toUpperCase(text.charAt(0)) + text.substring(1);
    return text.matches("(?s).*[.!?]$") ? text : text + ".";
  }

  // endregion

  // region helpers

  private Account find(String email) {
    if (email == null) return null;
    for (Account account : accounts) {
      if (account.email != null && account.email.equalsIgnoreCase(email.trim())) return account;
    }
    return null;
  }

  private Account byPhone(String phone) {
    if (phone == null) return null;
    String digits = phone.replaceAll("[^0-9]", "");
    Account found = null;
    for (Account a : accounts) {
      if (a.phone != null && a.phone.replaceAll("[^0-9]", "").equals(digits)) found = a;
    }
    return found;
  }

  private Account byEmail(String email) {
    Account account = find(email);
    if (account == null) throw new IllegalArgumentException("No account " + email);
    return account;
  }

  private static String domainOf(String email) {
    return email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
  }

  /**
   * An access token in JWT form, as the app reads its subject (the account id): an unsigned
   * header, the claims, and a random value where the signature goes.
   */
  private String accessToken(Account account) {
    JsonObject header = new JsonObject();
    header.addProperty("alg", "none");
    header.addProperty("typ", "JWT");
    JsonObject claims = new JsonObject();
    claims.addProperty("sub", account.id);
    claims.addProperty("iat", Instant.now().getEpochSecond());
    claims.addProperty("exp", Instant.now().getEpochSecond() + ACCESS_TOKEN_SECONDS);
    claims.addProperty("jti", newToken());
    java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
    return base64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
        + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + newToken();
  }

  private String newToken() {
    byte[] bytes = new byte[24];
    random.nextBytes(bytes);
    StringBuilder text = new StringBuilder();
    for (byte b : bytes) text.append(String.format("%02x", b));
    return text.toString();
  }

  private static String string(JsonObject json, String name) {
    JsonElement value = json.get(name);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> map = new LinkedHashMap<>();
    if (raw == null) return map;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return map;
  }

  /** The ApiResource envelope: data and meta. */
  private static Reply data(JsonElement data) {
    JsonObject json = new JsonObject();
    json.add("data", data);
    JsonObject meta = new JsonObject();
    meta.addProperty("has_more", false);
    meta.addProperty("page", 1);
    json.add("meta", meta);
    return new Reply(200, json);
  }

  /** The envelope with the paging the app reads: has_more and the page number. */
  private static Reply paged(JsonElement data, boolean hasMore, int page) {
    JsonObject json = new JsonObject();
    json.add("data", data);
    JsonObject meta = new JsonObject();
    meta.addProperty("has_more", hasMore);
    meta.addProperty("page", page);
    json.add("meta", meta);
    return new Reply(200, json);
  }

  private static JsonObject errorJson(String code, String message) {
    JsonObject json = new JsonObject();
    json.addProperty("code", code);
    json.addProperty("message", message);
    return json;
  }

  private static Reply error(int status, String code, String message) {
    return new Reply(status, errorJson(code, message));
  }

  /** OAuth errors also carry the description as message, which the app matches on. */
  private static Reply oauthError(String error, String description) {
    JsonObject json = new JsonObject();
    json.addProperty("error", error);
    json.addProperty("error_description", description);
    json.addProperty("message", description);
    return new Reply(400, json);
  }

  // endregion
}
