package com.belrazo.mepsdk.util;

import android.content.Context;

/**
 * A posted check of the clipboard for a meeting link: what ClipboardReadRunnable needs to hand a
 * link found there to MEPSchemeHelper.processUri.
 */
class ClipboardCheckTask implements Runnable {
    final MEPSchemeHelper helper;
    final Context context;
    final boolean joinNow;
    final MEPSchemeHelper.OnActionListener listener;

    ClipboardCheckTask(MEPSchemeHelper helper, Context context, boolean joinNow,
                       MEPSchemeHelper.OnActionListener listener) {
        this.helper = helper;
        this.context = context;
        this.joinNow = joinNow;
        this.listener = listener;
    }

    @Override
    public void run() {
        new ClipboardReadRunnable(this).run();
    }
}
