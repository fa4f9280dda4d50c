/*
 * Stand-in for the vendor UI framework's conversation helpers (vendor library, can't be had): titles,
 * social relation conversations and write access, read from the binder core's properties.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;

public final class BinderUtil {
    private BinderUtil() {}

    /** A relation conversation the client started from a social channel (not a direct relation). */
    public static boolean isSocialConversation(UserBinder binder) {
        return binder != null && isSocialConversation(binder.getBinderObject());
    }

    public static boolean isSocialConversation(BinderObject binder) {
        return binder != null && SdkFactory.getBinderSdk().getPropertyBoolValue(binder.getObjectId(), "", "is_social");
    }

    /** The user may change the binder (the owner, or an editor). */
    public static boolean canWrite(UserBinder binder) {
        return binder != null && (binder.isOwner()
                || SdkFactory.getBinderSdk().getPropertyIntValue(binder.getObjectId(), binder.getId(), "access_type") >= 200);
    }

    public static String getDisplayTitle(UserBinder binder) {
        String name = binder.getName();
        return name == null || name.isEmpty() ? binder.getBinderId() : name;
    }
}
