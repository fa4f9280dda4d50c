/*
 * Stand-in for the SDK client's internal hooks (vendor SDK, can't be had): the host's quick link
 * listener.
 */
package com.belrazo.mepsdk;

import android.view.View;

import com.belrazo.mepsdk.dashboard.QuickLinkData;

public final class MEPClientInternal {
    private static QuickLinkListener quickLinkListener;

    private MEPClientInternal() {}

    public interface QuickLinkListener {
        void onQuickLinkClick(View view, Object binder, QuickLinkData data, Object extra);
    }

    public static QuickLinkListener getQuickLinkListener() { return quickLinkListener; }

    public static void setQuickLinkListener(QuickLinkListener l) { quickLinkListener = l; }
}
