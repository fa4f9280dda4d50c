/*
 * Stand-in for the chat SDK's user model (vendor SDK, can't be had): a user's ids and name, to
 * pass to a call screen, the user in the binder core and its picture.
 */
package com.belrazo.sdk.common.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;

public class UserImpl implements Parcelable, User {
    private final String objectId;
    private final String id;
    private final String name;

    public UserImpl(UserObject user) {
        this(user == null ? null : user.getObjectId(), user == null ? null : user.getId(),
                user == null ? null : user.getName());
    }

    private UserImpl(String objectId, String id, String name) {
        this.objectId = objectId;
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The user in the binder core. */
    public UserObject getUserObject() {
        return new UserObject(objectId, id);
    }

    /** The path of the user's picture ("" when none). */
    @Override
    public void fetchAvatar(ApiCallback<String> callback) {
        if (callback != null) {
            callback.onCompleted(SdkFactory.getBinderSdk().getPropertyStringValue(objectId, id, "picture"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(objectId);
        out.writeString(id);
        out.writeString(name);
    }

    public static final Creator<UserImpl> CREATOR = new Creator<UserImpl>() {
        @Override
        public UserImpl createFromParcel(Parcel in) {
            return new UserImpl(in.readString(), in.readString(), in.readString());
        }

        @Override
        public UserImpl[] newArray(int size) {
            return new UserImpl[size];
        }
    };
}
