/*
 * Stand-in for the vendor UI framework's relation value object (vendor library, can't be had).
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserRelation;

public class UserRelationVO {
    public String objectId;
    public String itemId;

    public void copyFrom(UserRelation relation) {
        objectId = relation.getObjectId();
        itemId = relation.getId();
    }

    public UserRelation toUserRelation() {
        return new UserRelation(objectId, itemId);
    }
}
