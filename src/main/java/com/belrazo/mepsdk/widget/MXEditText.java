package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that hands a paste from the context menu to its paste listener instead of pasting.
 */
public class MXEditText extends AppCompatEditText {

    public interface OnPasteListener {
        void onPaste();
    }

    private OnPasteListener pasteListener;

    public MXEditText(Context context) {
        super(context);
    }

    public MXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasteListener(OnPasteListener listener) {
        this.pasteListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && pasteListener != null) {
            pasteListener.onPaste();
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
