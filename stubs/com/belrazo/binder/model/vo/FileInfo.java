/*
 * Stand-in for the SDK's file info value (vendor SDK, can't be had): name and size of a content URI.
 */
package com.belrazo.binder.model.vo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class FileInfo {
    private String name;
    private long size;

    public static FileInfo fromUri(Context context, Uri uri) {
        FileInfo info = new FileInfo();
        info.name = uri.getLastPathSegment();
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int n = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int s = c.getColumnIndex(OpenableColumns.SIZE);
                if (n >= 0) info.name = c.getString(n);
                if (s >= 0) info.size = c.getLong(s);
            }
        } catch (Exception ignored) {
        }
        return info;
    }

    public String getName() { return name; }

    public long getSize() { return size; }
}
