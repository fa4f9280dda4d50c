/*
 * Stand-in for the SDK's invitees value (vendor SDK, can't be had): the users to invite.
 */
package com.belrazo.binder.model.vo;

import java.util.ArrayList;
import java.util.List;

public class InviteesVO {
    private final List<String> userIds = new ArrayList<>();
    private final List<String> emails = new ArrayList<>();

    public List<String> getUserIds() { return userIds; }

    public List<String> getEmails() { return emails; }
}
