/*
 * Stand-in for the vendor UI framework's user value object (vendor library, can't be had): the
 * ids of a user entity, to pass between screens (wrapped by Parcels).
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserObject;

public class UserObjectVO {
    public String objectId;
    public String itemId;

    public void copyFrom(UserObject user) {
        objectId = user.getObjectId();
        itemId = user.getId();
    }

    public UserObject toUserObject() {
        return new UserObject(objectId, itemId);
    }
}
