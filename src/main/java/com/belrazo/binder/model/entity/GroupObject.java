/*
 * Wraps a group entity whose tags, caps and settings properties are JSON text, parsed into three
 * config holders that the many feature getters read with their own defaults. Subscription is
 * shared among listeners: the first listener passed to subscribe, or the autoSubscribe constructor
 * flag, registers an SDK handler under a fresh request id and sends a long SUBSCRIBE_GROUP
 * request. Successful responses go to handleEvents, which reparses the three configs and then
 * calls every listener, while error responses go to notifyError. cleanup drops all listeners and,
 * if a request id is held, sends UNSUBSCRIBE_GROUP with that id and resets the subscription state.
 */
package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.belrazo.binder.model.util.JSONUtils;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class GroupObject extends EntityBase {
    private static final String TAG = "GroupObject";
    /**
     * Listeners that receive onSubscribed, onUpdated and onError; because this is a set, adding
     * the same listener twice fails and subscribe only logs a warning.
     */
    private final Set<GroupObject.OnSubscribeListener> listeners = new ArraySet();
    /**
     * One id is shared by the SUBSCRIBE_GROUP request, the registered SDK handler and
     * UNSUBSCRIBE_GROUP; it is non-empty exactly while a subscription is held, and subscribe and
     * cleanup test it for that.
     */
    private String subscribeRequestId;
    /**
     * Set only by a GROUP_SUBSCRIBED event and cleared when the subscription ends. Listeners added
     * later use it to get onSubscribed() at once.
     */
    private boolean subscribed;
    /**
     * Package-private so a subclass can replace the parsed JSON directly through setJson; tags
     * hold string values read as "1"/"0" flags, while caps and settings hold JSON booleans.
     */
    final TagsConfig tags = new TagsConfig();
    final CapsConfig caps = new CapsConfig();
    final SettingsConfig settings = new SettingsConfig();

    public GroupObject(MxBinderSdk sdk, String objectId) {
        this(sdk, objectId, false);
    }

    /**
     * Parses the three configs from the entity's properties before any subscription, so the
     * getters work at once; with autoSubscribe the group subscribes with no listener yet, and a
     * later subscribe call then only adds its listener.
     */
    public GroupObject(MxBinderSdk sdk, String objectId, boolean autoSubscribe) {
        super(sdk, objectId, null);
        this.tags.parseJson(this.getTags());
        this.caps.parseJson(this.getCaps());
        this.settings.parseJson(this.getSettings());
        if (autoSubscribe) {
            this.subscribeGroup();
        }

    }

    /**
     * Scans every event in the batch first and acts once: configs are reparsed a single time, then
     * each listener gets onSubscribed before onUpdated. Example: a batch with GROUP_UPDATED and
     * GROUP_SUBSCRIBED sets both flags, so each listener receives both callbacks in that order; a
     * batch with only unknown names just logs them.
     */
    private void handleEvents(JsonResponseData data) {
        boolean subscribedEvent = false;
        boolean updatedEvent = false;

        for (JsonResponseData event : data.datasWithKey("event")) {
            String eventName = event.stringValueWithKey("name");
            Log.d(TAG, "handleEvents(), eventName={}", eventName);
            if ("GROUP_UPDATED".equals(eventName)) {
                updatedEvent = true;
            } else if ("GROUP_SUBSCRIBED".equals(eventName)) {
                this.subscribed = true;
                subscribedEvent = true;
            } else {
                Log.i(TAG, "handleEvents(), unsupported event={}", eventName);
            }
        }

        if (updatedEvent || subscribedEvent) {
            // Reparse before notifying, so listeners read current values inside their callbacks.
            this.tags.parseJson(this.getTags());
            this.caps.parseJson(this.getCaps());
            this.settings.parseJson(this.getSettings());
            // Iterating a copy lets a listener call subscribe or unsubscribe from its callback
            // without changing the set being iterated.
            ArrayList snapshot = new ArrayList(this.listeners);
            Iterator iterator = snapshot.iterator();

            while(iterator.hasNext()) {
                GroupObject.OnSubscribeListener listener = (GroupObject.OnSubscribeListener)iterator.next();
                if (subscribedEvent) {
                    listener.onSubscribed();
                }

                if (updatedEvent) {
                    listener.onUpdated();
                }
            }
        }

    }

    /**
     * True only for ids like "AN_123"; getGroupId uses this to strip the three-character prefix.
     */
    private boolean hasAnPrefixedId() {
        return this.mObjectId != null && this.mObjectId.startsWith("AN_");
    }

    /**
     * Copies the set for the same reason as handleEvents, so a listener may unsubscribe itself
     * inside onError.
     */
    private void notifyError(int errorCode, String errorDescription) {
        ArrayList snapshot = new ArrayList(this.listeners);
        Iterator iterator = snapshot.iterator();

        while(iterator.hasNext()) {
            ((GroupObject.OnSubscribeListener)iterator.next()).onError(errorCode, errorDescription);
        }

    }

    private void subscribeGroup() {
        // A new id per subscription; the same value goes on the request and is used as the
        // handler's key, so unsubscribeGroup can cancel and unregister with it.
        this.subscribeRequestId = UUID.randomUUID().toString();
        this.mBinderSdk.registerSubscribeListener(this.subscribeRequestId, new MxBinderSdk.OnSubscribeListener() {
            // Both callbacks route alike: a successful response with data goes to handleEvents, an
            // ERROR code type goes to notifyError, and any other failed code type is ignored.
            @Override
            public void onExecute(JsonResponse response, String requestId) {
                if (response.isRequestSuccess()) {
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        GroupObject.this.handleEvents(datas);
                    }
                } else if (response.getCodeType() == JsonResponse.ResponseCodeType.ERROR) {
                    GroupObject.this.notifyError(response.getErrorCode(), response.getErrorDescription());
                }

            }

            @Override
            public void onResponse(JsonResponse response, String requestId) {
                Log.d(GroupObject.TAG, "subscribe(), resp={}", response);
                if (response.isRequestSuccess()) {
                    JsonResponseData datas = response.getDatas();
                    if (datas != null) {
                        GroupObject.this.handleEvents(datas);
                    }
                } else if (response.getCodeType() == JsonResponse.ResponseCodeType.ERROR) {
                    GroupObject.this.notifyError(response.getErrorCode(), response.getErrorDescription());
                }

            }
        });
        JsonRequest request = new JsonRequest("SUBSCRIBE_GROUP");
        request.setRequestId(this.subscribeRequestId);
        // Sent as a subscribing long request, unlike the plain sendRequest that unsubscribeGroup
        // uses.
        request.setSubscribe(true);
        request.setObjectId(this.mObjectId);
        Log.d(TAG, "subscribe(), request={}", request);
        this.mBinderSdk.sendLongRequest(request);
    }

    /**
     * Does nothing unless a subscription id is held, so calling it twice sends only one
     * UNSUBSCRIBE_GROUP.
     */
    private void unsubscribeGroup() {
        if (!TextUtils.isEmpty(this.subscribeRequestId)) {
            JsonRequest request = new JsonRequest("UNSUBSCRIBE_GROUP");
            request.setRequestId(this.subscribeRequestId);
            request.setObjectId(this.mObjectId);
            Log.d(TAG, "unsubscribe(), request={}", request);
            this.mBinderSdk.sendRequest(request, null);
            this.mBinderSdk.unregisterSubscribeListener(this.subscribeRequestId);
            // Clearing the id and the subscribed flag lets the next subscribe call start a new
            // subscription, and keeps later listeners from getting an immediate onSubscribed.
            this.subscribeRequestId = null;
            this.subscribed = false;
        }

    }

    /**
     * Tag flags go through TagsConfig parsing: a value of "1" or "0" decides, and anything else
     * falls back to the default given here, which differs from flag to flag.
     */
    public final boolean acdShowAddFile() {
        return this.tags.getBoolean("API_Acd_Show_Add_File", false);
    }

    public final boolean autoRecordMeet() {
        return this.tags.getBoolean("START_WITH_RECORDING", true);
    }

    public final boolean canShareFile() {
        return this.tags.getBoolean("allow_meeting_filesharing", true);
    }

    /**
     * Inverted setting: absent or false means sharing is allowed, and true forbids it.
     */
    public final boolean canShareMeetRecord() {
        return !this.settings.getBoolean("disable_meet_recording_sharing", false);
    }

    public final boolean canShareScreen() {
        return this.tags.getBoolean("Show_Meet_Share_Screen", true);
    }

    public final boolean canUploadFile() {
        return this.tags.getBoolean("Show_Add_File", true);
    }

    /**
     * Listeners are cleared before unsubscribing, so nothing is notified from here on; with no
     * subscription held, only the listener set is touched.
     */
    public void cleanup() {
        if (!this.listeners.isEmpty()) {
            this.listeners.clear();
        }

        if (!TextUtils.isEmpty(this.subscribeRequestId)) {
            this.unsubscribeGroup();
        }

    }

    public final boolean disableCreateUserCreation() {
        return this.caps.getBoolean("disable_user_creation", false);
    }

    public final boolean enableAttendeeAnnotateInMeet() {
        return this.tags.getBoolean("Enable_Attendee_Annotate_In_Meet", true);
    }

    public final boolean enableAttendeeChatInMeet() {
        return this.tags.getBoolean("Enable_Attendee_Chat_In_Meet", true);
    }

    public final boolean enableCall() {
        return this.tags.getBoolean("Enable_Call", true);
    }

    public final boolean enableDirectInvitation() {
        return this.caps.getBoolean("enable_direct_invitation", false);
    }

    public final boolean enableMeetPassword() {
        return this.settings.getBoolean("enable_meet_password", false);
    }

    public final boolean enablePhoneNumberSignUp() {
        return this.caps.getBoolean("enable_phone_number_sign_up", false);
    }

    public final boolean enablePrivacyPush() {
        return this.caps.getBoolean("has_push_privacy", false);
    }

    public final boolean enableQrCode() {
        return this.tags.getBoolean("Enable_QRCode", true);
    }

    public final boolean enableSecureTokenUrl() {
        return this.tags.getBoolean("Enable_Secure_Token_Url", true);
    }

    public final boolean enableVCF() {
        return this.tags.getBoolean("Enable_VCF", true);
    }

    public final boolean enableVoiceMessage() {
        return this.tags.getBoolean("Enable_Voice_Message", true);
    }

    public final String getBrandName() {
        return this.tags.getString("OrgConfig_BrandName");
    }

    public final String getBrandingColor() {
        return this.tags.getString("OrgConfig_BrandingColor");
    }

    /**
     * Falls back to the group name when the brand tag is missing or empty, since optString gives
     * "" for a missing key.
     */
    public final String getBrandNameOrName() {
        String brandName = this.getBrandName();
        return TextUtils.isEmpty(brandName) ? this.getName() : brandName;
    }

    /**
     * Raw JSON text of the caps property; the constructor and handleEvents feed it to
     * caps.parseJson, and a subclass may override it.
     */
    public String getCaps() {
        return this.getProperty("group_caps");
    }

    /**
     * Returns -1 when the setting is absent; hasContentEditInterval tells absence apart from a
     * stored -1.
     */
    public final long getContentEditInterval() {
        return this.settings.json.optLong("content_editable_interval", -1L);
    }

    public final String getDefaultRM() {
        return this.tags.getString("OrgConfig_Default_RM");
    }

    /**
     * Prefers the id property; when it is empty and the object id is like "AN_123", returns "123".
     * Otherwise the property value is returned, even if empty.
     */
    public String getGroupId() {
        String groupId = this.getProperty("id");
        if (TextUtils.isEmpty(groupId) && this.hasAnPrefixedId()) {
            groupId = this.mObjectId.substring(3);
        }

        return groupId;
    }

    public int getGroupSubscriptionStatus() {
        return this.getPropertyIntValue("subscription_status");
    }

    public String getGroupSupportEmail() {
        return this.getProperty("support_email");
    }

    public final String getMainColorRectLogo() {
        return this.tags.getString("Main_Color_Rectangle_Logo");
    }

    public final String getMainColorRectLogoLeft() {
        return this.tags.getString("Main_Color_Rectangle_Logo_Left");
    }

    public final String getMainWhiteRectLogo() {
        return this.tags.getString("Main_White_Rectangle_Logo");
    }

    public final String getBelrazoLogoUrl() {
        return this.tags.getString("Belrazo_Logo_Url");
    }

    public String getName() {
        return this.getProperty("name");
    }

    public String getOrgInvitationToken() {
        return this.getProperty("invitation_token");
    }

    public String getOrgInvitationTokenLastActor() {
        String creatorId = this.getProperty("invitation_token_creator");
        // Returns "" when no creator is recorded, otherwise the name of the member built from this
        // group's object id and the creator id.
        return creatorId != null ? (new BizGroupMember(this.mObjectId, creatorId)).getName() : "";
    }

    public long getOrgInvitationTokenUpdateTime() {
        return this.getPropertyLongValue("invitation_token_last_updated_time");
    }

    public String getPolicyUrl() {
        return this.getProperty("group_tac");
    }

    public final long getSessionTimeoutInterval() {
        // optLong with no default yields 0 when the tag is missing or not numeric.
        return this.tags.getLong("Session_Timeout_Interval");
    }

    public String getSettings() {
        return this.getProperty("group_settings");
    }

    public String getTags() {
        return this.getProperty("group_tags");
    }

    public final boolean hasContentEditInterval() {
        return this.settings.json.has("content_editable_interval");
    }

    public boolean hasLine() {
        return this.getPropertyBoolValue("has_line_integration");
    }

    /**
     * Goes through the three overridable checks, so a subclass's versions are used.
     */
    public final boolean hasSocialConnector() {
        return this.hasWeChat() || this.hasWhatsApp() || this.hasLine();
    }

    public boolean hasWeChat() {
        return this.getPropertyBoolValue("has_wechat_integration");
    }

    public boolean hasWhatsApp() {
        return this.getPropertyBoolValue("has_whatsapp_integration");
    }

    public final boolean hideBelrazoLogo() {
        return this.caps.getBoolean("hide_belrazo_logo", false);
    }

    public final boolean isACDEnabled() {
        return this.caps.getBoolean("enable_acd", false);
    }

    public final boolean isOnlineBilling() {
        return this.caps.getBoolean("is_online_billing", false);
    }

    public final boolean isPhoneNumberSignUpPrimary() {
        // Requires both caps; primary sign-up alone gives false.
        return this.enablePhoneNumberSignUp() && this.primaryPhoneNumberSignUp();
    }

    public final boolean isPrivateMeetingEnabled() {
        return this.settings.getBoolean("enable_private_meet", false);
    }

    public final boolean isSREnabled() {
        return this.caps.getBoolean("enable_service_request", false);
    }

    public final boolean isSubscriptionEnabled() {
        return this.caps.getBoolean("enable_channel_subscription", false);
    }

    public final boolean primaryPhoneNumberSignUp() {
        return this.caps.getBoolean("primary_sign_up_phone_number", false);
    }

    public final boolean showConversationEmail() {
        return this.tags.getBoolean("Show_Binder_Email_Address", true);
    }

    public final boolean showDeletedUserName() {
        return this.tags.getBoolean("Show_Deleted_User_Name", true);
    }

    public final boolean showHelpSupport() {
        return this.tags.getBoolean("Show_Help_Support", true);
    }

    public final boolean showMeetLink() {
        return this.tags.getBoolean("SHOW_MEET_LINK", true);
    }

    public final boolean showMeetVideo() {
        return this.tags.getBoolean("Show_Meet_Video", true);
    }

    public final boolean showMeetingRecordingMsg() {
        return this.tags.getBoolean("Show_Meeting_Recording_Msg", false);
    }

    public final boolean showToDo() {
        return this.tags.getBoolean("Show_Todo", false);
    }

    /**
     * Adds the listener and then takes one of three paths: a duplicate only logs; the first
     * listener with no held subscription starts one; otherwise the listener joins the existing
     * subscription and, if GROUP_SUBSCRIBED already arrived, gets onSubscribed at once. Null
     * listeners are ignored.
     */
    public void subscribe(GroupObject.OnSubscribeListener listener) {
        if (listener != null) {
            if (!this.listeners.add(listener)) {
                Log.w(TAG, "subscribe failed, add listener error!");
            } else if (TextUtils.isEmpty(this.subscribeRequestId)) {
                this.subscribeGroup();
            } else {
                Log.d(TAG, "subscribe(), count={}", this.listeners.size());
                if (this.subscribed) {
                    listener.onSubscribed();
                }
            }

        }
    }

    /**
     * Only removes the listener; the subscription stays open even when the set becomes empty, and
     * ends only through cleanup.
     */
    public void unsubscribe(GroupObject.OnSubscribeListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
            if (!this.listeners.isEmpty()) {
                Log.d(TAG, "unsubscribe(), count={}", this.listeners.size());
            }

        }
    }

    static final class SettingsConfig extends JsonConfig {
        SettingsConfig() {
        }
    }

    static final class CapsConfig extends JsonConfig {
        CapsConfig() {
        }
    }

    static final class TagsConfig extends JsonConfig {
        TagsConfig() {
        }

        // Tag values are stored as strings: "1" means true, "0" means false
        @Override
        protected final boolean getBoolean(String key, boolean defaultValue) {
            // A missing key gives "" and so the default; any value other than "1" or "0", such as
            // "true", also gives the default.
            String value = this.getString(key);
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            } else if ("1".equals(value)) {
                return true;
            } else {
                return "0".equals(value) ? false : defaultValue;
            }
        }
    }

    /**
     * Holds one parsed JSON object, starting empty so every getter returns its default before any
     * parse.
     */
    private static class JsonConfig {
        protected JSONObject json;

        private JsonConfig() {
            this.json = JSONUtils.emptyJSONObject();
        }

        protected boolean getBoolean(String key, boolean defaultValue) {
            return this.json.optBoolean(key, defaultValue);
        }

        protected long getLong(String key) {
            return this.json.optLong(key);
        }

        final String getString(String key) {
            return this.json.optString(key);
        }

        /**
         * Replaces the object only on non-empty, parseable text; on empty text or a parse error
         * the previous object and its values stay in place.
         */
        final void parseJson(String jsonText) {
            if (!TextUtils.isEmpty(jsonText)) {
                try {
                    this.json = new JSONObject(jsonText);
                } catch (Exception e) {
                    Log.w(GroupObject.TAG, "Invalid tags[{}]", jsonText);
                }

            }
        }

        /**
         * Stores the given object as is, bypassing text parsing.
         */
        final void setJson(JSONObject json) {
            this.json = json;
        }
    }

    /**
     * Callbacks for a shared group subscription, run from handleEvents or notifyError, or from
     * subscribe for an immediate onSubscribed.
     */
    public interface OnSubscribeListener {
        void onError(int errorCode, String errorDescription);

        void onSubscribed();

        void onUpdated();
    }
}
