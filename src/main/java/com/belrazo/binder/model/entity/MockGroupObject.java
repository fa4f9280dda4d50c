/*
 * Serves group data from a JSON object passed in rather than from the entity's properties, and
 * turns subscription off. The constructor converts the tags array into a name-to-value object and
 * loads it, group_caps and group_settings into the inherited config holders, so the parent's
 * feature getters read from this JSON. Overridden getters read name, id, status, support email and
 * terms directly, and the social-integration checks scan the integrations array once, caching all
 * three results.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.util.JSONUtils;
import com.belrazo.isdk.MxBinderSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MockGroupObject extends GroupObject {
    private final String baseUrl;
    private final JSONObject groupJson;
    private final JSONArray integrations;
    private Boolean lineCached;
    private Boolean weChatCached;
    private Boolean whatsAppCached;
    private final JSONObject tagsJson;

    public MockGroupObject(MxBinderSdk sdk, String baseUrl, JSONObject groupJson) {
        // The parent constructor calls getTags, getCaps and getSettings before this class's fields
        // are assigned, so those overrides see null fields and return "", which parseJson skips;
        // the configs are filled by setJson below instead.
        super(sdk, "");
        this.weChatCached = null;
        this.whatsAppCached = null;
        this.lineCached = null;
        this.baseUrl = baseUrl;
        this.groupJson = groupJson;
        this.integrations = JSONUtils.optJSONArray(groupJson, "integrations");
        // tagsJson is built before setJson and before any getTags call, since getTags serializes
        // it.
        this.tagsJson = this.buildTags();
        this.tags.setJson(this.tagsJson);
        this.caps.setJson(JSONUtils.optJSONObject(groupJson, "group_caps"));
        this.settings.setJson(JSONUtils.optJSONObject(groupJson, "group_settings"));
    }

    // Turns the "tags" array of {name, string_value} entries into a name -> value object
    private JSONObject buildTags() {
        JSONObject result = new JSONObject();
        JSONArray tagArray = JSONUtils.optJSONArray(this.groupJson, "tags");
        int length = tagArray.length();
        int index = 0;

        JSONObject tag;
        while(index < length) {
            try {
                tag = tagArray.optJSONObject(index);
                if (tag != null) {
                    // Example: the entry {name: "Enable_Call", string_value: "0"} becomes
                    // "Enable_Call": "0", which TagsConfig reads as false; a later entry with the
                    // same name replaces the earlier value.
                    result.putOpt(tag.optString("name"), tag.optString("string_value"));
                }

                ++index;
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        return result;
    }

    private void scanIntegrations() {
        // All three caches are set together, so a call to any one has* method fills the other two
        // and later calls skip the scan.
        this.weChatCached = this.whatsAppCached = this.lineCached = false;
        int length = this.integrations.length();

        for(int index = 0; index < length; ++index) {
            JSONObject integration = this.integrations.optJSONObject(index);
            if (integration != null) {
                String type = integration.optString("type");
                // Type matching ignores case; unknown types leave all three flags false.
                if ("GROUP_INTEGRATION_WECHAT".equalsIgnoreCase(type)) {
                    this.weChatCached = true;
                } else if ("GROUP_INTEGRATION_WHATSAPP".equalsIgnoreCase(type)) {
                    this.whatsAppCached = true;
                } else if ("GROUP_INTEGRATION_LINE".equalsIgnoreCase(type)) {
                    this.lineCached = true;
                }
            }
        }

    }

    @Override
    public String getCaps() {
        return this.groupJson == null ? "" : JSONUtils.optJSONObject(this.groupJson, "group_caps").toString();
    }

    @Override
    public String getGroupId() {
        return this.groupJson.optString("id");
    }

    @Override
    public final int getGroupSubscriptionStatus() {
        // Maps the status string to a numeric code: "GROUP_CANCELED_SUBSCRIPTION" gives 200, and a
        // missing or unrecognized status gives 0.
        String status = this.groupJson.optString("status");
        if ("GROUP_NORMAL_SUBSCRIPTION".equals(status)) {
            return 100;
        } else if ("GROUP_CANCELED_SUBSCRIPTION".equals(status)) {
            return 200;
        } else {
            return "GROUP_EXPIRED_SUBSCRIPTION".equals(status) ? 300 : 0;
        }
    }

    @Override
    public String getGroupSupportEmail() {
        return JSONUtils.optJSONObject(JSONUtils.optJSONObject(this.groupJson, "support"), "user").optString("email");
    }

    @Override
    public String getName() {
        return this.groupJson.optString("name");
    }

    @Override
    public String getPolicyUrl() {
        // With tac 42 and group id "g1" the result is baseUrl + "/group/g1/resource/42"; a missing
        // or non-positive tac gives "".
        long tac = this.groupJson.optLong("tac");
        return tac > 0L ? this.baseUrl + "/group/" + this.getGroupId() + "/resource/" + tac : "";
    }

    @Override
    public String getSettings() {
        return this.groupJson == null ? "" : JSONUtils.optJSONObject(this.groupJson, "group_settings").toString();
    }

    @Override
    public String getTags() {
        return this.tagsJson == null ? "" : this.tagsJson.toString();
    }

    @Override
    public boolean hasLine() {
        if (this.lineCached == null) {
            this.scanIntegrations();
        }

        return this.lineCached;
    }

    @Override
    public boolean hasWeChat() {
        if (this.weChatCached == null) {
            this.scanIntegrations();
        }

        return this.weChatCached;
    }

    @Override
    public boolean hasWhatsApp() {
        if (this.whatsAppCached == null) {
            this.scanIntegrations();
        }

        return this.whatsAppCached;
    }

    /**
     * Stores no listener and sends no SUBSCRIBE_GROUP request, so callbacks never fire for this
     * object.
     */
    @Override
    public void subscribe(GroupObject.OnSubscribeListener listener) {
    }

    @Override
    public void unsubscribe(GroupObject.OnSubscribeListener listener) {
    }
}
