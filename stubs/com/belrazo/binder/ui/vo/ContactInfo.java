/*
 * Stand-in for the vendor UI framework's contact value (vendor library, can't be had): a user
 * chosen as a participant, and the user or team behind it.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.UserObject;

public class ContactInfo implements Parcelable {
    private final String userId;
    private final String email;
    private final String name;
    private String phoneNum;
    private Object userObject;

    public ContactInfo(String userId, String email, String name) {
        this.userId = userId;
        this.email = email;
        this.name = name;
    }

    /** A contact backed by a user (a UserObject or a member) or a team (a UserTeam). */
    public ContactInfo(Object userObject) {
        this(userObject instanceof UserObject ? ((UserObject) userObject).getUserId() : null,
                userObject instanceof UserObject ? ((UserObject) userObject).getEmail() : null,
                userObject instanceof UserObject ? ((UserObject) userObject).getName() : null);
        this.userObject = userObject;
        this.phoneNum = userObject instanceof UserObject ? ((UserObject) userObject).getPhoneNum() : null;
    }

    public Object getUserObject() { return userObject; }

    public String getPhoneNum() { return phoneNum; }

    public boolean isMyself() {
        return userObject instanceof UserObject && ((UserObject) userObject).isMyself();
    }

    public String getUserId() { return userId; }

    public String getEmail() { return email; }

    public String getName() { return name; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(email);
        out.writeString(name);
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) { return new ContactInfo(in.readString(), in.readString(), in.readString()); }

        @Override
        public ContactInfo[] newArray(int size) { return new ContactInfo[size]; }
    };
}
