/*
 * Stand-in for the binder SDK's response message (native SDK, can't be had). The body is the JSON
 * the core answers: {"code":"RESPONSE_SUCCESS"|"RESPONSE_ERROR", "error_code", "description", "data"}.
 */
package com.belrazo.isdk.protocol;

import org.json.JSONObject;

public class JsonResponse {
    public enum ResponseCodeType { SUCCESS, ERROR, PENDING }

    /** Core return codes (MxBinderSdkCore.CoreRetCode values). */
    private static final int RET_DONE = 10000, RET_PENDING = 10001;

    private final int retCode;
    private final JSONObject json;

    public JsonResponse(String body) {
        this(RET_DONE, body);
    }

    public JsonResponse(int retCode, String body) {
        JSONObject parsed;
        try {
            parsed = body == null || body.isEmpty() ? new JSONObject() : new JSONObject(body);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
        this.retCode = retCode == RET_DONE && "RESPONSE_PENDING".equals(parsed.optString("code"))
                ? RET_PENDING : retCode;
    }

    public boolean isRequestDone() {
        return retCode != RET_PENDING;
    }

    public boolean isRequestPending() {
        return retCode == RET_PENDING;
    }

    public boolean isRequestSuccess() {
        return getCodeType() == ResponseCodeType.SUCCESS;
    }

    public ResponseCodeType getCodeType() {
        if (isRequestPending()) return ResponseCodeType.PENDING;
        return retCode == RET_DONE && "RESPONSE_SUCCESS".equals(json.optString("code"))
                ? ResponseCodeType.SUCCESS : ResponseCodeType.ERROR;
    }

    public int getErrorCode() {
        return json.optInt("error_code", isRequestSuccess() ? 0 : -1);
    }

    public String getErrorDescription() {
        return json.optString("description", "");
    }

    public JsonResponseData getDatas() {
        JSONObject data = json.optJSONObject("data");
        return data == null ? null : new JsonResponseData(data);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
