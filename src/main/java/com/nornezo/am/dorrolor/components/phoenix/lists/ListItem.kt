package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhGeneralListItemBinding
import com.ng42.animation.Animations

/**
 * General list row with a left icon, title, subtitle, status, an unread dot and a right arrow that
 * can be rotated.
 */
class ListItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding: PhGeneralListItemBinding =
        PhGeneralListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null leaves the current icon in place; it never hides it.
     */
    var listIcon: Int? = null
        set(value) {
            field = value
            value?.let { updateListIcon(it) }
        }

    var title: String? = ""
        set(value) {
            field = value
            binding.txtTitle.text = value
        }

    var subTitle: String? = ""
        set(value) {
            // Any assignment shows the subtitle, even null or "". Nothing in this class hides it
            // again.
            field = value
            binding.txtSubtitle.apply {
                visibility = View.VISIBLE
                text = value
            }
        }

    var status: String? = ""
        set(value) {
            field = value
            binding.txtStatus.apply {
                text = field
                visibility = View.VISIBLE
            }
        }

    init {
        setAttributes(context, attributeSet)
    }

    private fun setAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ListItem)
        // Title, subtitle and status go through their setters, so those fields match the XML. The
        // unread dot, icon and arrow keep no state of their own.
        attributeSet?.let {
            if (typedArray.hasValue(R.styleable.ListItem_isItemUnread)) {
                isUnread(typedArray.getBoolean(R.styleable.ListItem_isItemUnread, false))
            }
            if (typedArray.hasValue(R.styleable.ListItem_listIcon)) {
                updateListIcon(typedArray.getDrawable(R.styleable.ListItem_listIcon))
            }
            if (typedArray.hasValue(R.styleable.ListItem_listTitle)) {
                title = typedArray.getString(R.styleable.ListItem_listTitle)
            }
            if (typedArray.hasValue(R.styleable.ListItem_listSubTitle)) {
                subTitle = typedArray.getString(R.styleable.ListItem_listSubTitle)
            }
            if (typedArray.hasValue(R.styleable.ListItem_listStatus)) {
                status = typedArray.getString(R.styleable.ListItem_listStatus)
            }
            if (typedArray.hasValue(R.styleable.ListItem_showListRightArrow)) {
                showArrowIcon(
                    typedArray.getBoolean(
                        R.styleable.ListItem_showListRightArrow,
                        false
                    )
                )
            }
        }
    }

    /**
     * The drawable is set even when the dot is hidden. That way a later call passing true shows
     * the chosen indicator.
     */
    fun isUnread(isUnread: Boolean, unreadIndicator: Int = com.nornezo.am.dorrolor.components.R.drawable.filled_in_circle) {
        binding.imgIndicator.apply {
            visibility = if (isUnread) View.VISIBLE else View.GONE
            setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    unreadIndicator
                )
            )
        }
    }

    fun showArrowIcon(displayRightArrow: Boolean) {
        binding.imgRightArrow.visibility = if (displayRightArrow) View.VISIBLE else View.GONE
    }

    /**
     * Resolves a resource id, then shares the Drawable overload with the XML path.
     */
    fun updateListIcon(listIcon: Int) {
        updateListIcon(
            AppCompatResources.getDrawable(
                context,
                listIcon
            )
        )
    }

    /**
     * The icon view is made visible even when the drawable is null.
     */
    private fun updateListIcon(drawable: Drawable?) {
        binding.imgLeft.apply {
            visibility = View.VISIBLE
            setImageDrawable(drawable)
        }
    }

    fun updateBackground(background: Int) {
        binding.root.setBackgroundResource(background)
    }

    fun animateArrow(isExpand: Boolean) {
        // The angle is absolute, not added to the current rotation. Repeating the same call leaves
        // the arrow at 90° or 0° instead of turning it further.
        val rotationAngle = if (isExpand) 90f else 0f
        binding.imgRightArrow.animate()?.rotation(rotationAngle)
            ?.setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION)?.start()
    }

    /**
     * Only the title, subtitle, icon and arrow are dimmed; the status text keeps its colour.
     * Enabling sets fixed colours (600 for the title, 400 for the subtitle), not the colours in
     * use before.
     */
    fun updateListState(disable: Boolean) {
        binding.apply {
            if (disable) {
                val color = ContextCompat.getColor(context, R.color.ph_surface_200)
                txtTitle.setTextColor(color)
                txtSubtitle.setTextColor(color)
                imgLeft.alpha = 0.2f
                imgRightArrow.alpha = 0.2f
            } else {
                txtTitle.setTextColor(context.getColor(R.color.ph_surface_600))
                txtSubtitle.setTextColor(context.getColor(R.color.ph_surface_400))
                imgLeft.alpha = 1f
                imgRightArrow.alpha = 1f
            }
        }
        isEnabled = !disable
    }
}
