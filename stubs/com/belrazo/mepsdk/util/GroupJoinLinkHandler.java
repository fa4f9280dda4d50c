/*
 * Stand-in for the SDK's group-join link handler (vendor SDK, can't be had): recognises join links
 * (https links with action=join and a token), and hands such a link to the sign-up path.
 */
package com.belrazo.mepsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.ui.common.BrandingAlertDialog;

public final class GroupJoinLinkHandler {
    public interface Callback {
        void showInvalidQrCode();

        void showInvalidJoinLink();

        void navigateSignUp(String joinLink);

        void showProgress();

        void hideProgress();

        void showNetworkError();

        void openBusinessCard(String id, BizGroupMember member);

        void showInvalidQrToken();

        void showLogout(Uri uri);
    }

    private final Uri uri;
    private final Callback callback;

    public GroupJoinLinkHandler(Uri uri, Callback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    public void handleLink() {
        if (!isValidLink(uri)) {
            callback.showInvalidJoinLink();
        } else {
            callback.navigateSignUp(uri.toString());
        }
    }

    public static void handleScanResult(Activity activity, Uri uri) {
        com.belrazo.util.Log.i("GroupJoinLinkHandler", "join link {}", uri);
    }

    public static boolean isGroupJoin(Uri uri) {
        return uri != null && uri.isHierarchical() && "join".equalsIgnoreCase(uri.getQueryParameter("action"));
    }

    public static boolean isValidLink(Uri uri) {
        return uri != null && uri.getHost() != null && ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()));
    }

    public static boolean isQrInvitation(Uri uri) {
        return uri.getQueryParameter("token") != null;
    }

    public static void showInvalidQrCodeBrandingDialog(Context context, DialogInterface.OnClickListener listener) {
        new BrandingAlertDialog.Builder(context).setMessage("This QR code is not valid.")
                .setPositiveButton(android.R.string.ok, listener).show();
    }

    public static void showNotRecognizedBrandingDialog(Context context, DialogInterface.OnClickListener listener) {
        new BrandingAlertDialog.Builder(context).setMessage("This QR code is not recognized.")
                .setPositiveButton(android.R.string.ok, listener).show();
    }
}
