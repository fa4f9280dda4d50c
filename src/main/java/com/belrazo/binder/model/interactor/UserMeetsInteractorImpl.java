package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;

import org.json.JSONArray;

import java.util.UUID;

public class UserMeetsInteractorImpl implements UserMeetsInteractor {
    private final MxBinderSdk sdk = SdkFactory.getBinderSdk();

    @Override
    public void scheduleMeet(String topic, long startTime, long endTime, String timezone, String originalBinderId,
                             String agenda, boolean autoRecording, String rrule,
                             Interactor.Callback<UserBinder> callback) {
        JsonRequest request = newRequest("SCHEDULE_MEET", sdk.getUserId());
        putMeetInfo(request, topic, startTime, endTime, timezone, agenda, autoRecording, rrule);
        if (originalBinderId != null) request.addDataItem("original_board_id", originalBinderId);
        sendForMeet(request, callback);
    }

    @Override
    public void updateMeet(UserBinder meet, String originalBinderId, String topic, long startTime, long endTime,
                           String timezone, String agenda, boolean autoRecording, String rrule, String exDates,
                           Interactor.Callback<UserBinder> callback) {
        JsonRequest request = newRequest("UPDATE_MEET", meet.getBinderId());
        putMeetInfo(request, topic, startTime, endTime, timezone, agenda, autoRecording, rrule);
        if (originalBinderId != null) request.addDataItem("original_board_id", originalBinderId);
        request.addDataItem("ex_dates", exDates == null ? "" : exDates);
        sendForMeet(request, callback);
    }

    @Override
    public void deleteMeet(UserBinder meet, Interactor.Callback<UserBinder> callback) {
        sendForMeet(newRequest("DELETE_MEET", meet.getBinderId()), callback);
    }

    @Override
    public void inviteToMeet(UserBinder meet, String message, InviteesVO invitees, Interactor.Callback<Void> callback) {
        JsonRequest request = newRequest("INVITE_MEMBERS", meet.getBinderId());
        request.addDataItem("user_ids", new JSONArray(invitees.getUserIds()));
        request.addDataItem("emails", new JSONArray(invitees.getEmails()));
        request.addDataItem("team_ids", new JSONArray(invitees.getTeamIds()));
        request.addDataItem("phone_numbers", new JSONArray(invitees.getPhoneNumbers()));
        if (message != null) request.addDataItem("message", message);
        sdk.sendRequest(request, (response, requestId) -> {
            if (response.isRequestSuccess()) {
                callback.onCompleted(null);
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    @Override
    public void cleanup() {
    }

    private static JsonRequest newRequest(String type, String objectId) {
        JsonRequest request = new JsonRequest(type);
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(objectId);
        return request;
    }

    private static void putMeetInfo(JsonRequest request, String topic, long startTime, long endTime, String timezone,
                                    String agenda, boolean autoRecording, String rrule) {
        request.addDataItem("name", topic);
        request.addDataItem("scheduled_start_time", startTime);
        request.addDataItem("scheduled_end_time", endTime);
        if (timezone != null) request.addDataItem("timezone", timezone);
        if (agenda != null) request.addDataItem("agenda", agenda);
        request.addDataItem("auto_recording", autoRecording);
        request.addDataItem("rrule", rrule == null ? "" : rrule);
    }

    /** The response names the meet by its user-board id ("id"). */
    private void sendForMeet(JsonRequest request, final Interactor.Callback<UserBinder> callback) {
        sdk.sendRequest(request, (response, requestId) -> {
            if (callback == null) return;
            if (response.isRequestSuccess() && response.getDatas() != null) {
                callback.onCompleted(new UserBinder(sdk.getUserId(), response.getDatas().stringValueWithKey("id")));
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }
}
