/*
 * Stand-in for the Parcelable that parceler's annotation processor would generate for UserBinderVO
 * (the processor isn't run in this build): what Parcels.wrap/unwrap look up by name.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserBinderVO$$Parcelable implements Parcelable, ParcelWrapper<UserBinderVO> {
    private final UserBinderVO value;

    public UserBinderVO$$Parcelable(UserBinderVO value) {
        this.value = value;
    }

    @Override
    public UserBinderVO getParcel() {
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

    public static final Creator<UserBinderVO$$Parcelable> CREATOR = new Creator<UserBinderVO$$Parcelable>() {
        @Override
        public UserBinderVO$$Parcelable createFromParcel(Parcel in) {
            UserBinderVO v = new UserBinderVO();
            v.objectId = in.readString();
            v.itemId = in.readString();
            return new UserBinderVO$$Parcelable(v);
        }

        @Override
        public UserBinderVO$$Parcelable[] newArray(int size) {
            return new UserBinderVO$$Parcelable[size];
        }
    };
}
