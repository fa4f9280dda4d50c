/*
 * Stand-in for the Parcelable that parceler's annotation processor would generate for UserRelationVO
 * (the processor isn't run in this build): what Parcels.wrap/unwrap look up by name.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserRelationVO$$Parcelable implements Parcelable, ParcelWrapper<UserRelationVO> {
    private final UserRelationVO value;

    public UserRelationVO$$Parcelable(UserRelationVO value) {
        this.value = value;
    }

    @Override
    public UserRelationVO getParcel() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value == null ? null : value.objectId);
        out.writeString(value == null ? null : value.itemId);
    }

    public static final Creator<UserRelationVO$$Parcelable> CREATOR = new Creator<UserRelationVO$$Parcelable>() {
        @Override
        public UserRelationVO$$Parcelable createFromParcel(Parcel in) {
            UserRelationVO v = new UserRelationVO();
            v.objectId = in.readString();
            v.itemId = in.readString();
            return new UserRelationVO$$Parcelable(v);
        }

        @Override
        public UserRelationVO$$Parcelable[] newArray(int size) {
            return new UserRelationVO$$Parcelable[size];
        }
    };
}
