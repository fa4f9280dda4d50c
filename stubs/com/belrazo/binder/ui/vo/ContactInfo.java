/*
 * Stand-in for the vendor UI framework's contact value (vendor library, can't be had): a user
 * chosen as a participant.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    private final String userId;
    private final String email;
    private final String name;

    public ContactInfo(String userId, String email, String name) {
        this.userId = userId;
        this.email = email;
        this.name = name;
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
