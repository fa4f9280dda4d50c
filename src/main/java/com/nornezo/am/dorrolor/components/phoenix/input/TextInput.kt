package com.nornezo.am.dorrolor.components.phoenix.input

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

/**
 * Text field with an icon at its end and a helper text below. The text can be hidden (secure),
 * and a tap on the icon toggles that when the field allows it.
 */
open class TextInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    lateinit var editText: EditText
        private set
    val icon = AppCompatImageView(context)
    val helperText = TextView(context)

    private var textSecure = false
    private var canTextSecurityBeToggled = true

    init {
        orientation = VERTICAL
        editText = EditText(context)
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        row.addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(icon)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(helperText)
        icon.isVisible = false
        helperText.isVisible = false
        icon.setOnClickListener {
            if (canTextSecurityBeToggled) setTextSecure(!textSecure)
        }
    }

    fun setTextSecure(secure: Boolean) {
        textSecure = secure
        editText.transformationMethod = if (secure) PasswordTransformationMethod.getInstance() else null
    }

    fun setCanTextSecurityBeToggled(canBeToggled: Boolean) {
        canTextSecurityBeToggled = canBeToggled
    }

    fun setHelperText(text: String?) {
        helperText.text = text
        helperText.isVisible = text != null
    }

    fun setIconImage(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
        icon.isVisible = true
    }

    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        if (::editText.isInitialized) editText.isFocusable = focusable
    }

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
        super.setFocusableInTouchMode(focusableInTouchMode)
        if (::editText.isInitialized) editText.isFocusableInTouchMode = focusableInTouchMode
    }

    // A field that can't take focus gets the touches itself, so its click listener sees them.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isFocusable || super.onInterceptTouchEvent(ev)
}
