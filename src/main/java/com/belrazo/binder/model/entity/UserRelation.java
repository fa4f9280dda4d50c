package com.belrazo.binder.model.entity;

/**
 * A user in the current user's Relation list; the object id is the current user's id.
 */
public class UserRelation extends UserObject {

    public UserRelation(String objectId, String id) {
        super(objectId, id);
    }
}
