package com.belrazo.binder.model.entity;

/**
 * A user in the current user's Contact list; the object id is the current user's id.
 */
public class UserContact extends UserObject {

    public UserContact(String objectId, String id) {
        super(objectId, id);
    }
}
