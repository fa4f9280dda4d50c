package com.nornezo.am.dorrolor.components.phoenix.alert

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.View

/**
 * isScreenshotAllowed has no default, so every caller must set it. An empty title or message, or a
 * null icon or button, hides the matching view.
 */
data class AlertParams (
    val isScreenshotAllowed: Boolean,
    var isCancellable: Boolean = true,
    var title: String = "",
    var message: Spanned = SpannableString(""),
    var icon: Drawable? = null,
    var buttonOrientation: AlertButtonOrientation = AlertButtonOrientation.HORIZONTAL,
    var firstButton: AlertButton? = null,
    var secondButton: AlertButton? = null,
    var messageTextAlignment: Int? = null
) {
    /**
     * Determines the icon visibility.
     *
     * @return a [View] visibility value
     */
    val iconVisibility: Int
        get() = showIf { icon != null }

    /**
     * Determines the title visibility.
     *
     * @return a [View] visibility value
     */
    val titleVisibility: Int
        get() = showIf { title.isNotEmpty() }

    /**
     * Determines the message visibility.
     *
     * @return a [View] visibility value
     */
    val messageVisibility: Int
        get() = showIf { message.isNotEmpty() }

    /**
     * Determines the first button visibility.
     *
     * @return a [View] visibility value
     */
    val firstButtonVisibility: Int
            get() = showIf { firstButton != null }

    /**
     * Determines the second button visibility.
     *
     * @return a [View] visibility value
     */
    val secondButtonVisibility: Int
        get() = showIf { secondButton != null }

    /**
     * Returns GONE rather than INVISIBLE, so hidden parts take no layout space. Each read
     * re-checks the condition, so later changes to the vars show.
     */
    private fun showIf(condition: () -> Boolean) = if (condition()) View.VISIBLE else View.GONE
}
