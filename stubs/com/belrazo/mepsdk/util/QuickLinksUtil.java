/*
 * Stand-in for the SDK's quick links store (vendor SDK, can't be had): the org serves no quick
 * links here, so every list is empty.
 */
package com.belrazo.mepsdk.util;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.mepsdk.dashboard.QuickLinkData;

import java.util.ArrayList;
import java.util.List;

public final class QuickLinksUtil {
    private QuickLinksUtil() {}

    public static List<QuickLinkData> getQuickLinksData(int max) { return new ArrayList<>(); }

    public static List<QuickLinkData> toQuickLink(BinderFeed feed) { return new ArrayList<>(); }

    public static void filterWithPlatform(List<QuickLinkData> links) {}

    public static void fetchSubscriptionFeeds(Interactor.Callback<List<QuickLinkData>> callback) {
        callback.onCompleted(new ArrayList<QuickLinkData>());
    }

    public static void fetchSubscriptionFeeds(UserBinder binder, Interactor.Callback<List<QuickLinkData>> callback) {
        callback.onCompleted(new ArrayList<QuickLinkData>());
    }
}
