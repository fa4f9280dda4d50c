package com.belrazo.binder.model.entity;

/**
 * A file of a binder: the object id is the binder id, the id the resource's.
 */
public class BinderResource extends EntityBase {

    public BinderResource() {
        super();
    }

    public String getName() {
        return getProperty("name");
    }
}
