/*
 * Stand-in for the vendor UI framework's conversation value object (vendor library, can't be
 * had): the ids of a user binder, to pass between screens (wrapped by Parcels).
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserBinder;

public class UserBinderVO {
    public String objectId;
    public String itemId;

    public void copyFrom(UserBinder binder) {
        objectId = binder.getObjectId();
        itemId = binder.getId();
    }

    public UserBinder toUserBinder() {
        return new UserBinder(objectId, itemId);
    }
}
