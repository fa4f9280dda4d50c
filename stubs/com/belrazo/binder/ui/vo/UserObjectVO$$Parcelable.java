/*
 * Stand-in for the Parcelable that parceler's annotation processor would generate for UserObjectVO
 * (the processor isn't run in this build): what Parcels.wrap/unwrap look up by name.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserObjectVO$$Parcelable implements Parcelable, ParcelWrapper<UserObjectVO> {
    private final UserObjectVO value;

    public UserObjectVO$$Parcelable(UserObjectVO value) {
        this.value = value;
    }

    @Override
    public UserObjectVO getParcel() {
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

    public static final Creator<UserObjectVO$$Parcelable> CREATOR = new Creator<UserObjectVO$$Parcelable>() {
        @Override
        public UserObjectVO$$Parcelable createFromParcel(Parcel in) {
            UserObjectVO v = new UserObjectVO();
            v.objectId = in.readString();
            v.itemId = in.readString();
            return new UserObjectVO$$Parcelable(v);
        }

        @Override
        public UserObjectVO$$Parcelable[] newArray(int size) {
            return new UserObjectVO$$Parcelable[size];
        }
    };
}
