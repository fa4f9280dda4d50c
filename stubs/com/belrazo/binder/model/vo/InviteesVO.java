/*
 * Stand-in for the SDK's invitees value (vendor SDK, can't be had): the users, emails, teams and phone
 * numbers to invite.
 */
package com.belrazo.binder.model.vo;

import java.util.ArrayList;
import java.util.List;

public class InviteesVO {
    private List<String> userIds = new ArrayList<>();
    private List<String> emails = new ArrayList<>();
    private List<String> teamIds = new ArrayList<>();
    private List<String> phoneNumbers = new ArrayList<>();

    public List<String> getUserIds() { return userIds; }

    public List<String> getEmails() { return emails; }

    public List<String> getTeamIds() { return teamIds; }

    public List<String> getPhoneNumbers() { return phoneNumbers; }

    public void setUserIds(List<String> userIds) { this.userIds = userIds; }

    public void setEmails(List<String> emails) { this.emails = emails; }

    public void setTeamIds(List<String> teamIds) { this.teamIds = teamIds; }

    public void setPhoneNumbers(List<String> phoneNumbers) { this.phoneNumbers = phoneNumbers; }
}
