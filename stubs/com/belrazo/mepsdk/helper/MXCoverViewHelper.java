/*
 * Stand-in for the SDK's avatar loader (vendor SDK, can't be had): the core here holds no avatar
 * files, so the cover shows the org colour.
 */
package com.belrazo.mepsdk.helper;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.mepsdk.widget.MXCoverView;

public final class MXCoverViewHelper {
    private MXCoverViewHelper() {}

    public static void loadAvatar(MXCoverView view, UserObject user, boolean large) {
        view.setBackgroundColor(OrgBranding.getInstance().getBrandingColor());
        view.setContentDescription(user.getName());
    }
}
