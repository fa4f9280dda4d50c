/*
 * Shows one action task row whose public properties each push their value straight into the
 * inflated views through a setter. Text fields and the notification hide their views when null or
 * empty, the icon and status label hide on null, and showDivider swaps the background of the
 * details area. Kotlin initializers do not run setters, so the defaults here leave the views
 * untouched until a caller assigns each property.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhActionsListItemBinding
import com.nornezo.am.dorrolor.components.phoenix.notification.NotificationType
import com.nornezo.am.dorrolor.components.phoenix.status.StatusStyle

class ActionsListRowItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PhActionsListItemBinding =
        PhActionsListItemBinding.inflate(LayoutInflater.from(context), this, true)

    var taskType: String? = ""
        set(value) {
            field = value
            updateTaskDetails(binding.taskType, value)
        }

    var taskTitle: String? = ""
        set(value) {
            field = value
            updateTaskDetails(binding.taskTitle, value)
        }

    var taskInfo: String? = ""
        set(value) {
            field = value
            updateTaskDetails(binding.taskInfo, value)
        }

    var taskIcon: Int? = null
        set(value) {
            field = value
            updateTaskIcon(value)
        }

    var notificationText: String? = ""
        set(value) {
            field = value
            updateNotificationText(value)

        }

    /**
     * The string is the label text and the StatusStyle is its look; both go to the status view's
     * updateStatus before the view is shown.
     */
    var statusLabel: Pair<String, StatusStyle>? = null
        set(value) {
            field = value
            updateStatusLabel(value)
        }

    var showDivider: Boolean = true
        set(value) {
            field = value
            updateBackground(value)
        }

    private fun updateStatusLabel(statusPair: Pair<String, StatusStyle>?) {
        binding.statusLabel.apply {
            if (statusPair != null) {
                updateStatus(statusPair.first, statusPair.second)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty value sets empty text and hides the view, and any other value shows it. For
     * example, assigning "" to taskInfo removes that line from the row.
     */
    private fun updateTaskDetails(textView: TextView, details: String?) {
        textView.apply {
            text = details ?: ""
            visibility = if (details.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updateTaskIcon(icon: Int?) {
        binding.taskIcon.apply {
            if (icon != null) {
                setImageDrawable(AppCompatResources.getDrawable(context, icon))
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The divider follows the same null-or-empty rule, so the divider and the notification appear
     * or vanish together; the notification type is reset to the inline information style on every
     * call.
     */
    private fun updateNotificationText(details: String?) {
        binding.inlineNotification.apply {
            notificationType = NotificationType.INFORMATION_INLINE
            descriptionLabel = details ?: ""
            visibility = if (details.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.childDivider.apply {
            root.visibility = if (details.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * true draws the bordered drawable; false replaces it with the plain background colour, so the
     * border goes away.
     */
    private fun updateBackground(shouldShowDivider: Boolean) {
        if (shouldShowDivider) {
            binding.actionDetails.setBackgroundResource(R.drawable.ph_component_border)
        } else {
            binding.actionDetails.setBackgroundColor(context.getColor(R.color.ph_background))
        }
    }
}
