/*
 * Shows and links the powered-by logo. showPoweredLogo uses the cached branding logo URL or
 * downloads it first, then loads it through Glide with a bundled drawable as fallback.
 * openUrlByBrowser opens the URL that resolveLogoUrl returns, preferring the group's own URL for
 * group admins.
 */
package com.belrazo.mepsdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.mepsdk.R;
import com.belrazo.util.Log;

public class PoweredByUtil {
    public static final String TAG = PoweredByUtil.class.getSimpleName();

    /**
     * The bundled drawable is both placeholder and error image, so the view shows it while loading
     * and whenever the URL fails. The white variant is used only in dark mode on Android Q or
     * later; older versions always use grey.
     */
    private static void loadLogo(ImageView imageView, Context context, String url) {
        int res;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AndroidUtils.isDarkMode(context)) {
            res = R.drawable.powered_by_belrazo_white;
        } else {
            res = R.drawable.powered_by_belrazo_grey;
        }

        RequestOptions options = RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                .placeholder(res)
                .error(res);

        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Any exception, such as no activity able to handle the view intent, is logged and swallowed.
     * An empty resolved URL starts nothing.
     */
    public static void openUrlByBrowser(Context context, boolean isGroupAdmin) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            String url = resolveLogoUrl(context, isGroupAdmin);
            if (!TextUtils.isEmpty(url)) {
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(TAG, "browser not found or url error");
        }
    }

    public static void showPoweredLogo(ImageView imageView, Context context) {
        String url = Branding.getInstance().getWhitePowerByLogo();
        if (android.text.TextUtils.isEmpty(url)) {
            // With no cached URL the logo is downloaded first; the completion callback loads its
            // url argument, not the local path.
            Branding.getInstance().downloadWhitePowerByLogo(new EntityBase.OnDownloadListener() {
                @Override
                public void onComplete(String path, String url) {
                    loadLogo(imageView, context, url);
                }

                @Override
                public void onProgressUpdate(String url, long current, long total) {
                }

                @Override
                public void onError(String url, int error, String message) {
                    // On download failure an empty URL is passed, so the bundled fallback drawable
                    // is what the view shows.
                    loadLogo(imageView, context, "");
                }
            });
        } else {
            loadLogo(imageView, context, url);
        }
    }

    /**
     * Only group admins use the group's URL; an empty group URL or a non-admin falls back to the
     * string resource, so the result comes from one of the two.
     */
    private static String resolveLogoUrl(Context context, boolean isGroupAdmin) {
        String logoUrl = "";
        if (isGroupAdmin) {
            logoUrl = MEPCoreManager.getInstance().getGroupManager().getGroupObject().getBelrazoLogoUrl();
        }
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = ApplicationDelegate.getString(R.string.belrazo_logo_url);
        }
        return logoUrl;
    }
}
