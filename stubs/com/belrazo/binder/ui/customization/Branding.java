/*
 * Stand-in for the vendor UI framework's org logo store (vendor library, can't be had): the org's
 * logos as local files; this host has none, so a download reports an error and callers fall back
 * to the brand name.
 */
package com.belrazo.binder.ui.customization;

import com.belrazo.binder.model.entity.EntityBase;

public final class Branding {
    private static final Branding INSTANCE = new Branding();
    private String coloredRectMainLogo;
    private String whitePowerByLogo;
    private boolean hideBelrazoLogo;

    public static Branding getInstance() {
        return INSTANCE;
    }

    public String getColoredRectMainLogo() { return coloredRectMainLogo; }

    public String getWhitePowerByLogo() { return whitePowerByLogo; }

    public boolean shouldHideBelrazoLogo() { return hideBelrazoLogo; }

    public void setHideBelrazoLogo(boolean hide) { hideBelrazoLogo = hide; }

    public void downloadColoredRectMainLogo(EntityBase.OnDownloadListener listener) {
        listener.onError("downloadColoredRectMainLogo", 404, "no logo");
    }

    public void downloadWhitePowerByLogo(EntityBase.OnDownloadListener listener) {
        listener.onError("downloadWhitePowerByLogo", 404, "no logo");
    }
}
