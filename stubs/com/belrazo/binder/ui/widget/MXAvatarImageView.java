/*
 * Stand-in for the vendor UI framework's avatar view (vendor widget, can't be had): shows the
 * picture at a path, else nothing (the initials are kept as the content description).
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MXAvatarImageView extends AppCompatImageView {
    private String path;

    public MXAvatarImageView(Context context) { super(context); }

    public MXAvatarImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAvatarPicture(String path) {
        this.path = path;
        setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }

    public void setAvatarPicture2x(String path, String initials) {
        setAvatarPicture(path);
        setContentDescription(initials);
    }

    public String getAvatarPath() { return path; }

    public void setAvatarPictureResource(int resId) {
        path = null;
        setImageResource(resId);
    }

    public void setBorderWidth(int width) {
        setPadding(width, width, width, width);
    }
}
