/*
 * Adds String-based text access and a way to set the inner field's transformation method on top of
 * the secure field.
 */
package com.nornezo.am.dorrolor.components.views;

import android.content.Context;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

public class NgTextInputEditText extends NgSecureTextInputEditText {

    public NgTextInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NgTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike getChars, this builds an immutable String from the text.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        // Null and empty both clear the field through setChars, so the hint expands just as it
        // does for empty char input.
        if (text == null || text.length() <= 0) {
            setChars(new char[0]);
        } else {
            setChars(text.toCharArray());
        }
    }

    public void setTransformationMethod(TransformationMethod method) {
        editText.setTransformationMethod(method);
    }
}
