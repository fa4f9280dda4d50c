/*
 * Reads the clipboard text on the thread that runs it, percent-decodes it and parses it as a URI,
 * then hands it to processUri with the task's context, join flag and listener. It clears the
 * clipboard only when that call accepts the link, so a later check does not find the same link
 * again.
 */
package com.belrazo.mepsdk.util;

import android.net.Uri;
import android.text.TextUtils;

import com.belrazo.util.Log;

class ClipboardReadRunnable implements Runnable {
    final ClipboardCheckTask task;

    ClipboardReadRunnable(ClipboardCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String text = MXClipboardManager.getClipText(task.context);
        Log.v(MEPSchemeHelper.TAG, "clipboard text={}", text);
        if (!TextUtils.isEmpty(text)) {
            text = Uri.decode(Uri.parse(text).toString());
            Uri uri = Uri.parse(text);
            Log.d(MEPSchemeHelper.TAG, "Uri from clipboard: {}", uri);
            if (task.helper.processUri(task.context, uri, task.joinNow, task.listener)) {
                MXClipboardManager.clearClipboard(task.context);
            }
        }
    }
}
