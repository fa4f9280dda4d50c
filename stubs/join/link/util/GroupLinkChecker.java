/*
 * Stand-in for the group-join link checks the app carried (no registry serves them): a web link is
 * an http(s) link; signed in when the binder core has a user; a link matches this device unless
 * it names another device.
 */
package join.link.util;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.belrazo.binder.model.SdkFactory;

public final class GroupLinkChecker {
    private GroupLinkChecker() {}

    public static boolean isWebLink(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    public static boolean isLoggedIn(Context context) {
        return SdkFactory.getBinderSdk().isLoggedIn();
    }

    public static boolean matchesCurrentDevice(Context context, Uri uri) {
        String device = uri.getQueryParameter("device");
        return device == null || device.equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
