/*
 * Stand-in for the vendor UI framework's avatar downloader (vendor library, can't be had): the
 * core here holds no avatar files, so the download reports an error.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;

public final class UserAvatarUtil {
    private UserAvatarUtil() {}

    public static void downloadAvatar2x(UserObject user, EntityBase.OnDownloadListener listener) {
        listener.onError("downloadAvatar2x", 404, "no avatar");
    }

    /** The path of the user's cached large avatar; the core here caches none, so null. */
    public static String getCachedAvatar4x(UserObject user) {
        return null;
    }
}
