/*
 * Stand-in for the vendor UI framework's binder value object (vendor library, can't be had): the
 * id of a binder, to pass between screens (wrapped by Parcels).
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderObject;

public class BinderObjectVO {
    public String objectId;

    public void copyFrom(BinderObject binder) {
        objectId = binder.getObjectId();
    }

    public BinderObject toBinderObject() {
        return new BinderObject(objectId);
    }
}
