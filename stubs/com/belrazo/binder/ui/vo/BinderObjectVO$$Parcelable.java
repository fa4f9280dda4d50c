/*
 * Stand-in for the Parcelable that parceler's annotation processor would generate for
 * BinderObjectVO (the processor isn't run in this build): what Parcels.wrap/unwrap look up by name.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BinderObjectVO$$Parcelable implements Parcelable, ParcelWrapper<BinderObjectVO> {
    private final BinderObjectVO value;

    public BinderObjectVO$$Parcelable(BinderObjectVO value) {
        this.value = value;
    }

    @Override
    public BinderObjectVO getParcel() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value == null ? null : value.objectId);
    }

    public static final Creator<BinderObjectVO$$Parcelable> CREATOR = new Creator<BinderObjectVO$$Parcelable>() {
        @Override
        public BinderObjectVO$$Parcelable createFromParcel(Parcel in) {
            BinderObjectVO v = new BinderObjectVO();
            v.objectId = in.readString();
            return new BinderObjectVO$$Parcelable(v);
        }

        @Override
        public BinderObjectVO$$Parcelable[] newArray(int size) {
            return new BinderObjectVO$$Parcelable[size];
        }
    };
}
