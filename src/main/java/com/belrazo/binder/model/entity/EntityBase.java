package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;

import java.util.List;
import java.util.Objects;

/**
 * An object of the binder core, named by its object id and item id; its fields are the core's
 * properties of that pair. Two entities with the same ids are equal.
 */
public abstract class EntityBase {

    /** Progress and outcome of a file download of an entity (avatar, logo ...). */
    public interface OnDownloadListener {
        void onComplete(String api, String path);

        void onError(String api, int errorCode, String errorMsg);

        void onProgressUpdate(String api, long totalLength, long completedLength);
    }
    protected MxBinderSdk mBinderSdk;
    protected String mObjectId;
    protected String mId;

    public EntityBase() {
        this(SdkFactory.getBinderSdk(), null, null);
    }

    public EntityBase(String objectId, String id) {
        this(SdkFactory.getBinderSdk(), objectId, id);
    }

    public EntityBase(MxBinderSdk sdk, String objectId, String id) {
        this.mBinderSdk = sdk;
        this.mObjectId = objectId;
        this.mId = id;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        this.mObjectId = objectId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    protected String getProperty(String name) {
        return mBinderSdk.getPropertyStringValue(mObjectId, mId, name);
    }

    protected int getPropertyIntValue(String name) {
        return mBinderSdk.getPropertyIntValue(mObjectId, mId, name);
    }

    protected long getPropertyLongValue(String name) {
        return mBinderSdk.getPropertyLongValue(mObjectId, mId, name);
    }

    protected boolean getPropertyBoolValue(String name) {
        return mBinderSdk.getPropertyBoolValue(mObjectId, mId, name);
    }

    protected List<String> getPropertyStringArrayValue(String name) {
        return mBinderSdk.getPropertyStringArrayValue(mObjectId, mId, name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EntityBase that = (EntityBase) o;
        return Objects.equals(mObjectId, that.mObjectId) && Objects.equals(mId, that.mId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mObjectId, mId);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{objectId=" + mObjectId + ", id=" + mId + "}";
    }
}
