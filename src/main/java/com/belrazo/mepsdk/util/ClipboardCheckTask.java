package com.belrazo.mepsdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

/**
 * Looks for a meeting link on the clipboard and hands it to MEPSchemeHelper.processUri.
 */
class ClipboardCheckTask implements Runnable {
    private final MEPSchemeHelper helper;
    private final Context context;
    private final boolean joinImmediately;
    private final MEPSchemeHelper.OnActionListener listener;

    ClipboardCheckTask(MEPSchemeHelper helper, Context context, boolean joinImmediately,
                       MEPSchemeHelper.OnActionListener listener) {
        this.helper = helper;
        this.context = context;
        this.joinImmediately = joinImmediately;
        this.listener = listener;
    }

    @Override
    public void run() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        Uri uri = Uri.parse(clip.getItemAt(0).getText().toString().trim());
        if (MEPSchemeHelper.getUriAction(uri) != MEPSchemeHelper.URIAction.NONE) {
            helper.processUri(context, uri, joinImmediately, listener);
        }
    }
}
