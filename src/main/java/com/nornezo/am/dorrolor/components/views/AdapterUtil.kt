package com.nornezo.am.dorrolor.components.views

import android.text.Editable
import android.text.TextWatcher

object AdapterUtil {

    /**
     * A TextWatcher whose callbacks do nothing, so a listener overrides only the one it needs.
     */
    open class TextWatcherAdapter : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }
}
