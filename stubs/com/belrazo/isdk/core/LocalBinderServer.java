/*
 * Stand-in for the binder server behind the native binder core (neither can be had). It keeps the
 * server's state in memory (users, codes, password rule, identity providers, orgs, boards,
 * contacts, relations, boards and meets with their members), answers the requests the app sends
 * (LocalBinderCore hands them here; a user's board reads the fields of its binder too) and
 * serves the default org's group document over HTTP on 127.0.0.1 ({url}/group) for GroupManager.
 */
package com.belrazo.isdk.core;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LocalBinderServer {
    public static final int ERR_BAD_REQUEST = 400, ERR_AUTH = 401, ERR_FORBIDDEN = 403,
            ERR_NOT_FOUND = 404, ERR_CONFLICT = 409;

    private static LocalBinderServer instance;

    /** Properties of objects: key "objectId/itemId" (either part may be empty). */
    private final Map<String, Map<String, Object>> props = new HashMap<>();
    private final Map<String, String> userIdByLogin = new HashMap<>();   // email or phone -> user id
    private final Map<String, String> passwords = new HashMap<>();       // user id -> password
    private final Map<String, String> tokens = new HashMap<>();          // access/reset token -> user id
    private final Map<String, String> codes = new HashMap<>();           // email or phone -> last code
    private final Map<String, List<String>> contacts = new HashMap<>();  // user id -> contact user ids
    private final Map<String, List<String>> relations = new HashMap<>(); // user id -> relation user ids
    private final Map<String, List<String>> boards = new HashMap<>();    // user id -> board ids
    private final Map<String, String> orgByDomain = new HashMap<>();
    private final Map<String, JSONObject> groups = new LinkedHashMap<>(); // org id -> group document
    private final List<JSONObject> messages = new ArrayList<>();          // contact-us messages
    private JSONObject passwordRule = new JSONObject();
    private JSONArray idps = new JSONArray();
    private String defaultOrgId;
    private String startOrgId;
    private String currentUserId;
    private long clock;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private PushSink pushSink;

    /** Where the server's updates for subscriptions go (the core that holds them). */
    interface PushSink {
        void push(String subscriptionType, String objectId, JSONObject data);
    }

    /** A fresh server holds the org of start-org.json, its default until an org of its own is put. */
    private LocalBinderServer() {
        try (InputStream in = LocalBinderServer.class.getResourceAsStream("start-org.json")) {
            JSONObject group = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            putGroup(group.getString("id"), null, group);
            startOrgId = defaultOrgId;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized LocalBinderServer get() {
        if (instance == null) instance = new LocalBinderServer();
        return instance;
    }

    /** Drops all state (a fresh server), keeping the HTTP endpoint. */
    public static synchronized void reset() {
        LocalBinderServer old = instance;
        instance = new LocalBinderServer();
        if (old != null) {
            instance.http = old.http;
            instance.pushSink = old.pushSink;
        }
    }

    void setPushSink(PushSink sink) { this.pushSink = sink; }

    // ---- state set-up (what an admin would do on the real server) ----

    public synchronized String addUser(String email, String phone, String password, String firstName, String lastName) {
        String id = "U" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        Map<String, Object> p = item("", id);
        p.put("id", id);
        p.put("user_id", id);
        p.put("created_time", ++clock);
        p.put("first_name", firstName);
        p.put("last_name", lastName);
        p.put("name", (firstName + " " + (lastName == null ? "" : lastName)).trim());
        if (email != null) { p.put("email", email); userIdByLogin.put(email.toLowerCase(), id); }
        if (phone != null) { p.put("phone_number", phone); userIdByLogin.put(phone, id); }
        if (defaultOrgId != null) p.put("org_id", defaultOrgId);
        passwords.put(id, password);
        return id;
    }

    public synchronized void setUserProperty(String userId, String name, Object value) {
        item("", userId).put(name, value);
    }

    public synchronized Object getUserProperty(String userId, String name) {
        return item("", userId).get(name);
    }

    public synchronized String userIdOf(String emailOrPhone) {
        return emailOrPhone == null ? null : userIdByLogin.get(emailOrPhone.toLowerCase());
    }

    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** The last code sent to this email or phone (what its owner would read), or null. */
    public synchronized String lastCode(String emailOrPhone) {
        return codes.get(emailOrPhone.toLowerCase());
    }

    public synchronized void setPasswordRule(JSONObject rule) { this.passwordRule = rule; }

    public synchronized void addIdp(String name, String id, String... roles) {
        try {
            idps.put(new JSONObject().put("idp_name", name).put("idp_id", id).put("idp_roles", new JSONArray(roles)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An org and its group document ({id, name, tags[], group_caps, group_settings, ...}). */
    public synchronized void putGroup(String orgId, String domain, JSONObject group) {
        if (defaultOrgId == null || defaultOrgId.equals(startOrgId)) defaultOrgId = orgId;
        groups.put(orgId, group);
        if (domain != null) orgByDomain.put(domain, orgId);
        Map<String, Object> p = item(orgId, "");
        p.clear();
        for (java.util.Iterator<String> it = group.keys(); it.hasNext(); ) {
            String k = it.next();
            p.put(k, group.opt(k));
        }
        p.put("group_tags", tagsOf(group).toString());
        if (group.has("group_caps")) p.put("group_caps", group.opt("group_caps").toString());
        if (group.has("group_settings")) p.put("group_settings", group.opt("group_settings").toString());
        push("SUBSCRIBE_GROUP", orgId, event("GROUP_UPDATED"));
    }

    public synchronized void addContact(String userId, String contactUserId) {
        listOf(contacts, userId).add(contactUserId);
        push("RETRIEVE_CONTACTS", userId, change("contacts", contactUserId, "ADD"));
    }

    public synchronized void removeContact(String userId, String contactUserId) {
        if (listOf(contacts, userId).remove(contactUserId)) {
            push("RETRIEVE_CONTACTS", userId, change("contacts", contactUserId, "DELETE"));
        }
    }

    public synchronized void addRelation(String userId, String relationUserId) {
        listOf(relations, userId).add(relationUserId);
        push("RETRIEVE_RELATIONS", userId, change("relations", relationUserId, "ADD"));
    }

    /** A board (conversation) of a user; returns the user-board id. */
    public synchronized String addBoard(String userId, String name, boolean meet, String... memberIds) {
        String binderId = "B" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String userBoardId = "UB" + binderId.substring(1);
        Map<String, Object> b = item(userId, userBoardId);
        b.put("id", userBoardId);
        b.put("board_id", binderId);
        b.put("real_board_id", binderId);
        b.put("name", name);
        b.put("is_meet", meet);
        Map<String, Object> binder = item(binderId, "");
        binder.put("id", binderId);
        binder.put("name", name);
        binder.put("is_meet", meet);
        binder.put("members", new ArrayList<>(java.util.Arrays.asList(memberIds)));
        listOf(boards, userId).add(userBoardId);
        if (!meet) push("RETRIEVE_TIMELINE_V1", userId, change("boards", userBoardId, "ADD"));
        return userBoardId;
    }

    /** Sets one property of an object (a board of a user: objectId user id, itemId board id). */
    public synchronized void setProperty(String objectId, String itemId, String name, Object value) {
        item(objectId == null ? "" : objectId, itemId == null ? "" : itemId).put(name, value);
    }

    /** The user ids of a binder's members. */
    @SuppressWarnings("unchecked")
    public synchronized List<String> binderMembers(String binderId) {
        Map<String, Object> binder = props.get(binderId + "/");
        return binder == null ? new ArrayList<>() : new ArrayList<>((List<String>) binder.get("members"));
    }

    public synchronized List<JSONObject> contactUsMessages() { return new ArrayList<>(messages); }

    // ---- what the core reads ----

    synchronized String currentUserId() { return currentUserId; }

    public synchronized void logout() { currentUserId = null; }

    synchronized Object property(String objectId, String itemId, String name) {
        String o = objectId == null ? "" : objectId, i = itemId == null ? "" : itemId;
        Map<String, Object> p = props.get(o + "/" + i);
        if (p != null && p.containsKey(name)) return p.get(name);
        if (!i.isEmpty()) {
            p = props.get("/" + i);
            if (p != null && p.containsKey(name)) return p.get(name);
            p = props.get(i + "/");
            if (p != null && p.containsKey(name)) return p.get(name);
            p = props.get(o + "/" + i);
            Object binderId = p == null ? null : p.get("board_id");
            p = binderId == null ? null : props.get(binderId + "/");
            if (p != null && p.containsKey(name)) return p.get(name);
        }
        return null;
    }

    /** Answers one request: the response body {"code", "error_code", "description", "data"}. */
    synchronized JSONObject handle(JSONObject req) throws JSONException {
        String type = req.optString("type");
        JSONObject d = req.optJSONObject("data");
        if (d == null) d = new JSONObject();
        String objectId = req.optString("object_id", null);
        switch (type) {
            case "LOGIN": return login(d);
            case "REGISTER": return register(d, false);
            case "REGISTER_LOCAL_USER_WITH_QR_TOKEN": return register(d, true);
            case "VERIFY_EMAIL":
            case "RESEND_LOCAL_VERIFICATION_CODE_EMAIL": return sendCode(d.optString("email", null));
            case "RESEND_LOCAL_VERIFICATION_CODE_SMS": return sendCode(d.optString("phone_number", null));
            case "VERIFY_EMAIL_CODE": return checkCode(d.optString("email", null), d.optString("verification_code"))
                    ? ok(null) : error(ERR_FORBIDDEN, "invalid verification code");
            case "VERIFY_LOCAL_EMAIL_CODE": return verifyLocal(d.optString("email", null), d.optString("verification_code"));
            case "VERIFY_LOCAL_SMS_CODE": return verifyLocal(d.optString("phone_number", null), d.optString("verification_code"));
            case "RESEND_INVITATION_EMAIL": return userIdOf(d.optString("email", null)) != null ? ok(null) : error(ERR_NOT_FOUND, "user not found");
            case "RESEND_INVITATION_SMS": return userIdOf(d.optString("phone_number", null)) != null ? ok(null) : error(ERR_NOT_FOUND, "user not found");
            case "GET_PASSWORD_RULE": return ok(new JSONObject().put("rule", passwordRule));
            case "READ_SSO_OPTIONS": return ok(new JSONObject().put("idps", idps));
            case "CONTACT_US": messages.add(d); return ok(null);
            case "RESET_PASSWORD": return resetPassword(d);
            case "READ_ORG_BY_DOMAIN": {
                String org = orgByDomain.get(d.optString("domain"));
                return org == null ? error(ERR_NOT_FOUND, "org not found") : ok(new JSONObject().put("org_id", org));
            }
            case "UPDATE_MEMBER_EMAIL_PHONE": return updateMember(d);
            case "SUBSCRIBE_GROUP": return groups.containsKey(objectId) ? ok(event("GROUP_SUBSCRIBED")) : error(ERR_NOT_FOUND, "group not found");
            case "UNSUBSCRIBE_GROUP":
            case "SET_FILE_DESCRIPTOR": return ok(null);
            case "GET_COMMENT_ROSTER": {
                Object roster = property(objectId, d.optString("comment_id"), "roster_id");
                return roster == null ? error(ERR_NOT_FOUND, "comment not found") : ok(new JSONObject().put("roster_id", roster));
            }
            case "UPDATE_USER": return updateUser(objectId, d);
            case "UPDATE_USER_PICTURE": {
                if (!props.containsKey("/" + objectId)) return error(ERR_NOT_FOUND, "user not found");
                item("", objectId).put("picture", d.optString("picture", null));
                item("", objectId).put("picture_mime_type", d.optString("mime_type", null));
                return ok(null);
            }
            case "VERIFY_PASSWORD": return d.optString("password").equals(passwords.get(objectId))
                    ? ok(null) : error(ERR_AUTH, "invalid password");
            case "CHANGE_PASSWORD": {
                if (!d.optString("old_password").equals(passwords.get(objectId))) return error(ERR_BAD_REQUEST, "password does not match");
                passwords.put(objectId, d.optString("password"));
                return ok(null);
            }
            case "CREATE_RELATION_WITH_QR_TOKEN": {
                String owner = tokens.get(d.optString("qr_token"));
                if (owner == null || objectId == null) return error(ERR_FORBIDDEN, "invalid QR token");
                addRelation(objectId, owner);
                addRelation(owner, objectId);
                return ok(new JSONObject().put("relation_id", owner));
            }
            case "DUPLICATE_BINDER": {
                Map<String, Object> source = props.get(objectId + "/");
                if (source == null || currentUserId == null) return error(ERR_NOT_FOUND, "binder not found");
                @SuppressWarnings("unchecked") List<String> members = (List<String>) source.get("members");
                String copy = addBoard(currentUserId, d.optString("name"), false, currentUserId);
                return ok(new JSONObject().put("id", copy).put("source_members", new JSONArray(members)));
            }
            case "INVITE_MEMBERS": {
                Map<String, Object> binder = props.get(objectId + "/");
                if (binder == null) return error(ERR_NOT_FOUND, "binder not found");
                @SuppressWarnings("unchecked") List<String> members = (List<String>) binder.get("members");
                List<String> ids = new ArrayList<>();
                JSONArray userIds = d.optJSONArray("user_ids"), emails = d.optJSONArray("emails");
                for (int i = 0; userIds != null && i < userIds.length(); i++) ids.add(userIds.optString(i));
                for (int i = 0; emails != null && i < emails.length(); i++) {
                    String id = userIdOf(emails.optString(i));
                    if (id == null) return error(ERR_NOT_FOUND, "user not found: " + emails.optString(i));
                    ids.add(id);
                }
                for (String id : ids) {
                    if (!members.contains(id)) {
                        members.add(id);
                        push("SUBSCRIBE_BINDER", objectId, change("members", id, "ADD"));
                    }
                }
                return ok(null);
            }
            case "SUBSCRIBE_BINDER": return props.containsKey(objectId + "/") ? ok(null) : error(ERR_NOT_FOUND, "binder not found");
            case "REMOVE_MEMBER": {
                Map<String, Object> binder = props.get(objectId + "/");
                if (binder == null) return error(ERR_NOT_FOUND, "binder not found");
                @SuppressWarnings("unchecked") List<String> members = (List<String>) binder.get("members");
                if (!members.remove(d.optString("user_id"))) return error(ERR_NOT_FOUND, "not a member");
                push("SUBSCRIBE_BINDER", objectId, change("members", d.optString("user_id"), "DELETE"));
                return ok(null);
            }
            case "ACCEPT_BINDER": {
                String userBoard = userBoardOf(currentUserId, objectId);
                if (userBoard == null) return error(ERR_NOT_FOUND, "binder not found");
                item(currentUserId, userBoard).put("status", 20);
                @SuppressWarnings("unchecked") List<String> members = (List<String>) props.get(objectId + "/").get("members");
                if (!members.contains(currentUserId)) {
                    members.add(currentUserId);
                    push("SUBSCRIBE_BINDER", objectId, change("members", currentUserId, "ADD"));
                }
                return ok(null);
            }
            case "QUERY_BINDER": {
                String userBoard = userBoardOf(currentUserId, objectId);
                return userBoard == null ? error(ERR_NOT_FOUND, "binder not found") : ok(new JSONObject().put("id", userBoard));
            }
            case "SYNC_LOCAL_BOARD": {
                Map<String, Object> binder = props.get(objectId + "/");
                if (binder == null || !Boolean.TRUE.equals(binder.get("is_local"))) return error(ERR_NOT_FOUND, "local board not found");
                binder.put("is_local", false);
                return ok(new JSONObject().put("board_id", objectId));
            }
            case "DELETE_LOCAL_BOARD": {
                Map<String, Object> binder = props.get(objectId + "/");
                if (binder == null || !Boolean.TRUE.equals(binder.get("is_local"))) return error(ERR_NOT_FOUND, "local board not found");
                return deleteBinder(objectId);
            }
            case "SCHEDULE_MEET": return scheduleMeet(d);
            case "UPDATE_MEET": return updateMeet(objectId, d);
            case "DELETE_MEET": {
                Map<String, Object> binder = props.get(objectId + "/");
                if (binder == null || !Boolean.TRUE.equals(binder.get("is_meet"))) return error(ERR_NOT_FOUND, "meet not found");
                if (!String.valueOf(currentUserId).equals(binder.get("owner_id"))) return error(ERR_FORBIDDEN, "not the meet's owner");
                String userBoard = userBoardOf(currentUserId, objectId);
                deleteBinder(objectId);
                return ok(new JSONObject().put("id", userBoard));
            }
            case "READ_SESSION_OWNER_CAP": {
                for (Map.Entry<String, Map<String, Object>> e : props.entrySet()) {
                    if (e.getKey().endsWith("/") && objectId != null && objectId.equals(e.getValue().get("session_key"))) {
                        Map<String, Object> owner = item("", String.valueOf(e.getValue().get("owner_id")));
                        return ok(new JSONObject().put("meet_duration_max", owner.getOrDefault("meet_duration_max", 0))
                                .put("meet_user_max", owner.getOrDefault("meet_user_max", 0)));
                    }
                }
                return error(ERR_NOT_FOUND, "meet not found");
            }
            case "CREATE_QR_TOKEN": {
                if (!props.containsKey("/" + objectId)) return error(ERR_NOT_FOUND, "user not found");
                String token = issueToken(objectId);
                item("", objectId).put("qr_token", token);
                return ok(new JSONObject().put("token", token));
            }
            case "CREATE_INVITE_TOKEN": {
                if (!groups.containsKey(objectId)) return error(ERR_NOT_FOUND, "org not found");
                String token = UUID.randomUUID().toString();
                groups.get(objectId).put("invitation_token", token);
                item(objectId, "").put("invitation_token", token);
                push("SUBSCRIBE_GROUP", objectId, event("GROUP_UPDATED"));
                return ok(new JSONObject().put("token", token));
            }
            case "READ_WEB_APP": return ok(new JSONObject().put("is_m0_app", false));
            case "SEARCH_USERS": return ok(searchUsers(d));
            case "RETRIEVE_TIMELINE_V1": return ok(listData("boards", boards, objectId, req.optJSONArray("filters")));
            case "RETRIEVE_CONTACTS": return ok(listData("contacts", contacts, objectId, null));
            case "RETRIEVE_RELATIONS": return ok(listData("relations", relations, objectId, null));
            default: return error(ERR_BAD_REQUEST, "unsupported request " + type);
        }
    }

    /** The user's board of a binder, or null. */
    private String userBoardOf(String userId, String binderId) {
        for (String userBoard : listOf(boards, userId)) {
            if (String.valueOf(binderId).equals(item(userId, userBoard).get("board_id"))) return userBoard;
        }
        return null;
    }

    private JSONObject deleteBinder(String binderId) throws JSONException {
        for (Map.Entry<String, List<String>> e : boards.entrySet()) {
            String userBoard = userBoardOf(e.getKey(), binderId);
            if (userBoard != null) {
                e.getValue().remove(userBoard);
                props.remove(e.getKey() + "/" + userBoard);
            }
        }
        props.remove(binderId + "/");
        push("SUBSCRIBE_BINDER", binderId, new JSONObject().put("deleted", true));
        return ok(null);
    }

    private static final String[] MEET_FIELDS = {"name", "timezone", "agenda", "rrule", "ex_dates", "original_board_id"};

    /** A meet's fields from a request; the end must come after the start. */
    private boolean putMeetFields(Map<String, Object> binder, JSONObject d) {
        long start = d.optLong("scheduled_start_time"), end = d.optLong("scheduled_end_time");
        if (end <= start) return false;
        binder.put("scheduled_start_time", start);
        binder.put("scheduled_end_time", end);
        binder.put("auto_recording", d.optBoolean("auto_recording"));
        for (String field : MEET_FIELDS) {
            if (d.has(field)) binder.put(field, d.optString(field));
        }
        return true;
    }

    private JSONObject scheduleMeet(JSONObject d) throws JSONException {
        if (currentUserId == null) return error(ERR_AUTH, "not signed in");
        Map<String, Object> fields = new HashMap<>();
        if (!putMeetFields(fields, d)) return error(ERR_BAD_REQUEST, "the meet must end after it starts");
        String userBoard = addBoard(currentUserId, d.optString("name"), true, currentUserId);
        Map<String, Object> binder = props.get(item(currentUserId, userBoard).get("board_id") + "/");
        binder.putAll(fields);
        binder.put("owner_id", currentUserId);
        binder.put("session_key", String.format("%09d", random.nextInt(1000000000)));
        item(currentUserId, userBoard).put("is_owner", true);
        item(currentUserId, userBoard).put("status", 20);
        return ok(new JSONObject().put("id", userBoard));
    }

    private JSONObject updateMeet(String binderId, JSONObject d) throws JSONException {
        Map<String, Object> binder = props.get(binderId + "/");
        if (binder == null || !Boolean.TRUE.equals(binder.get("is_meet"))) return error(ERR_NOT_FOUND, "meet not found");
        if (!String.valueOf(currentUserId).equals(binder.get("owner_id"))) return error(ERR_FORBIDDEN, "not the meet's owner");
        if (!putMeetFields(binder, d)) return error(ERR_BAD_REQUEST, "the meet must end after it starts");
        String userBoard = userBoardOf(currentUserId, binderId);
        item(currentUserId, userBoard).put("name", binder.get("name"));
        push("SUBSCRIBE_BINDER", binderId, new JSONObject());
        return ok(new JSONObject().put("id", userBoard));
    }

    private JSONObject login(JSONObject d) throws JSONException {
        String type = d.optString("type");
        String userId;
        if ("email".equals(type) || "local_user".equals(type)) {
            userId = userIdOf(d.has("email") ? d.optString("email") : d.optString("phone_number", null));
            if (userId == null || !d.optString("password").equals(passwords.get(userId))) {
                return error(ERR_AUTH, "invalid user name or password");
            }
        } else if ("token".equals(type) || "user_id".equals(type)) {
            userId = tokens.get(d.optString("token"));
            if (userId == null || ("user_id".equals(type) && !userId.equals(d.optString("user_id")))) {
                return error(ERR_AUTH, "invalid token");
            }
        } else {
            return error(ERR_BAD_REQUEST, "login type not available: " + type);
        }
        if (Boolean.TRUE.equals(item("", userId).get("disabled"))) return error(ERR_FORBIDDEN, "user disabled");
        currentUserId = userId;
        return ok(new JSONObject().put("user_id", userId));
    }

    private JSONObject register(JSONObject d, boolean withCode) throws JSONException {
        String email = d.optString("email", null), phone = d.optString("phone_number", null);
        if (email == null && phone == null) return error(ERR_BAD_REQUEST, "email or phone required");
        String login = email != null ? email : phone;
        if (userIdOf(login) != null) return error(ERR_CONFLICT, "user exists");
        if ((withCode || d.has("verification_code")) && !checkCode(login, d.optString("verification_code"))) {
            return error(ERR_FORBIDDEN, "invalid verification code");
        }
        String id = addUser(email, phone, d.optString("passcode"), d.optString("first_name"), d.optString("last_name", null));
        if (d.has("title")) setUserProperty(id, "title", d.optString("title"));
        if (d.has("timezone")) setUserProperty(id, "timezone", d.optString("timezone"));
        return ok(new JSONObject().put("user_id", id));
    }

    private JSONObject sendCode(String to) throws JSONException {
        if (to == null || to.isEmpty()) return error(ERR_BAD_REQUEST, "email or phone required");
        codes.put(to.toLowerCase(), String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    private boolean checkCode(String to, String code) {
        return to != null && code != null && code.equals(codes.get(to.toLowerCase()));
    }

    private JSONObject verifyLocal(String to, String code) throws JSONException {
        if (!checkCode(to, code)) return error(ERR_FORBIDDEN, "invalid verification code");
        String userId = userIdOf(to);
        JSONObject data = new JSONObject();
        if (userId != null) {
            Object org = item("", userId).get("org_id");
            data.put("group_id", org == null ? defaultOrgId : org);
            data.put("group_user_id", userId);
        }
        return ok(data);
    }

    private JSONObject resetPassword(JSONObject d) throws JSONException {
        String userId;
        if (d.has("token")) {
            userId = tokens.remove(d.optString("token"));
            if (userId == null) return error(ERR_FORBIDDEN, "invalid token");
        } else {
            String login = d.has("email") ? d.optString("email") : d.optString("phone_number", null);
            userId = userIdOf(login);
            if (userId == null) return error(ERR_NOT_FOUND, "user not found");
            if (!d.has("password")) {             // asks for a reset link: the token goes by mail
                tokens.put(UUID.randomUUID().toString(), userId);
                return ok(null);
            }
            if (!checkCode(login, d.optString("verification_code"))) return error(ERR_FORBIDDEN, "invalid verification code");
            codes.remove(login.toLowerCase());
        }
        passwords.put(userId, d.optString("password"));
        return ok(null);
    }

    private JSONObject updateUser(String userId, JSONObject d) throws JSONException {
        Map<String, Object> p = props.get("/" + userId);
        if (p == null) return error(ERR_NOT_FOUND, "user not found");
        for (String field : new String[]{"first_name", "last_name", "title", "ext_phone", "invitation_message"}) {
            if (d.has(field)) p.put(field, d.optString(field));
        }
        if (d.has("phone_number")) {
            userIdByLogin.remove(String.valueOf(p.get("phone_number")));
            p.put("phone_number", d.optString("phone_number"));
            userIdByLogin.put(d.optString("phone_number"), userId);
        }
        p.put("name", (p.get("first_name") + " " + (p.get("last_name") == null ? "" : p.get("last_name"))).trim());
        return ok(null);
    }

    private JSONObject updateMember(JSONObject d) throws JSONException {
        String userId = d.optString("user_id");
        Map<String, Object> p = props.get("/" + userId);
        if (p == null) return error(ERR_NOT_FOUND, "user not found");
        if (d.has("email")) {
            userIdByLogin.remove(String.valueOf(p.get("email")).toLowerCase());
            p.put("email", d.optString("email"));
            userIdByLogin.put(d.optString("email").toLowerCase(), userId);
        }
        if (d.has("phone_number")) {
            userIdByLogin.remove(String.valueOf(p.get("phone_number")));
            p.put("phone_number", d.optString("phone_number"));
            userIdByLogin.put(d.optString("phone_number"), userId);
        }
        p.put("email_off", d.optBoolean("email_off"));
        p.put("sms_off", d.optBoolean("sms_off"));
        return ok(null);
    }

    /** Org members other than the signed-in user, by creation time after "timestamp" (emails: by email or id). */
    private JSONObject searchUsers(JSONObject d) throws JSONException {
        String keyword = d.optString("keyword", null);
        JSONArray emails = d.optJSONArray("emails");
        long after = d.optLong("timestamp");
        int max = d.optInt("max");
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : props.entrySet()) {
            Map<String, Object> p = e.getValue();
            if (!e.getKey().startsWith("/") || !p.containsKey("created_time") || p.get("id").equals(currentUserId)) continue;
            if (((Number) p.get("created_time")).longValue() <= after) continue;
            if (emails != null && !emails.toString().toLowerCase().contains("\"" + String.valueOf(p.get("email")).toLowerCase() + "\"")
                    && !emails.toString().contains("\"" + p.get("id") + "\"")) continue;
            if (keyword != null && !matches(p, keyword)) continue;
            users.add(p);
        }
        users.sort((a, b) -> Long.compare(((Number) a.get("created_time")).longValue(), ((Number) b.get("created_time")).longValue()));
        boolean more = max > 0 && users.size() > max;
        if (more) users = users.subList(0, max);
        JSONArray a = new JSONArray();
        long last = after;
        for (Map<String, Object> p : users) {
            Object org = p.get("org_id");
            a.put(new JSONObject().put("user_id", p.get("id")).put("group_id", org == null ? defaultOrgId : org));
            last = ((Number) p.get("created_time")).longValue();
        }
        return new JSONObject().put("members", a).put("has_more", more).put("timestamp", last);
    }

    private static boolean matches(Map<String, Object> user, String keyword) {
        String k = keyword.toLowerCase();
        for (String field : new String[]{"name", "first_name", "last_name", "email", "phone_number", "title"}) {
            Object v = user.get(field);
            if (v != null && v.toString().toLowerCase().contains(k)) return true;
        }
        return false;
    }

    private JSONObject listData(String key, Map<String, List<String>> lists, String userId, JSONArray filters)
            throws JSONException {
        boolean exceptMeet = filters != null && filters.toString().contains("except_meet");
        JSONArray a = new JSONArray();
        for (String id : listOf(lists, userId)) {
            Map<String, Object> p = item(userId, id);
            if (exceptMeet && Boolean.TRUE.equals(p.get("is_meet"))) continue;
            JSONObject o = new JSONObject().put("id", id);
            if (p.containsKey("board_id")) o.put("board_id", p.get("board_id")).put("real_board_id", p.get("real_board_id"));
            a.put(o);
        }
        return new JSONObject().put(key, a);
    }

    // ---- helpers ----

    private Map<String, Object> item(String objectId, String itemId) {
        return props.computeIfAbsent(objectId + "/" + itemId, k -> new HashMap<>());
    }

    private static List<String> listOf(Map<String, List<String>> lists, String userId) {
        return lists.computeIfAbsent(userId == null ? "" : userId, k -> new ArrayList<>());
    }

    /** The group's tags [{name, string_value}] as one object {name: value}. */
    private static JSONObject tagsOf(JSONObject group) {
        JSONArray tags = group.optJSONArray("tags");
        JSONObject result = new JSONObject();
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                JSONObject t = tags.optJSONObject(i);
                if (t != null) {
                    try {
                        result.put(t.optString("name"), t.optString("string_value"));
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        return result;
    }

    private void push(String subscriptionType, String objectId, JSONObject data) {
        if (pushSink != null) pushSink.push(subscriptionType, objectId, data);
    }

    private static JSONObject event(String name) {
        try {
            return new JSONObject().put("event", new JSONArray().put(new JSONObject().put("name", name)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject change(String key, String id, String operation) {
        try {
            return new JSONObject().put(key, new JSONArray().put(new JSONObject().put("id", id).put("operation", operation)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject ok(JSONObject data) throws JSONException {
        JSONObject o = new JSONObject().put("code", "RESPONSE_SUCCESS");
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject error(int code, String description) throws JSONException {
        return new JSONObject().put("code", "RESPONSE_ERROR").put("error_code", code).put("description", description);
    }

    // ---- the group endpoint ----

    /**
     * The base URL of the group endpoint: the setting "belrazo.server.url" (a system property)
     * when given, else this server's own endpoint on 127.0.0.1, started on a free port.
     */
    public static synchronized String baseUrl() {
        String setting = System.getProperty("belrazo.server.url");
        if (setting != null && !setting.isEmpty()) return setting;
        LocalBinderServer s = get();
        if (s.http == null) {
            try {
                s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            s.http.createContext("/group", exchange -> {
                JSONObject group;
                synchronized (LocalBinderServer.class) {
                    LocalBinderServer cur = get();
                    group = cur.defaultOrgId == null ? null : cur.groups.get(cur.defaultOrgId);
                }
                byte[] body;
                int status;
                if (group == null) {
                    status = 404;
                    body = "{}".getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 200;
                    try {
                        body = new JSONObject().put("object", new JSONObject().put("group", group))
                                .toString().getBytes(StandardCharsets.UTF_8);
                    } catch (JSONException e) {
                        throw new IOException(e);
                    }
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            s.http.start();
        }
        return "http://127.0.0.1:" + s.http.getAddress().getPort();
    }
}
