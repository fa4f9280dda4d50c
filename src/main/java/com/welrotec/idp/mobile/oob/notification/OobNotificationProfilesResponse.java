package com.welrotec.idp.mobile.oob.notification;

import java.util.List;

/**
 * The notification profiles the OOB server holds for a client.
 */
public interface OobNotificationProfilesResponse {
    List<OobNotificationProfile> getNotificationProfiles();
}
