package com.nornezo.am.dorrolor.components.views.expandableBulletPoint

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.nornezo.am.dorrolor.components.R
import com.ng42.animation.Animations

/**
 * A custom Android view that provides an expandable section with a bullet-point list,
 * including an animated arrow indicator and click interaction.
 *
 * The view inflates a layout which includes:
 * - A header with text
 * - An arrow icon that rotates depending on expansion state
 * - A bullet point list
 *
 * XML attributes:
 * - expandableHeaderText: The text of the header
 *
 */
class ExpandableViewWithBulletPointList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var sectionRoot: LinearLayout? = null
    private var expandableSectionHeader: TextView? = null
    private var bulletText: TextView? = null
    private var arrow: AppCompatImageView? = null
    var isExpanded = false
        private set
    private var expandStateChangedListener: OnExpandStateChangedListener? = null
    init {
        // Inflate the layout for this composite view
        val view = LayoutInflater.from(context).inflate(R.layout.expandable_view_with_bullet_point_list, this)
        // Views must be found before the attributes are applied, because setInitialAttributes
        // writes the header, the bullet text and the arrow through these references and the safe
        // calls would silently skip them.
        initViews(view)
        setInitialAttributes(context, attrs)
        setListeners()
    }

    fun setExpandStateChangedListener(expandStateChangedListener: OnExpandStateChangedListener?) {
        this.expandStateChangedListener = expandStateChangedListener
    }

    /**
     * Retrieves and applies XML attributes to initialize header text and expanded state.
     *
     * Also builds and sets a spannable bullet list from the entries text array.
     */
    private fun setInitialAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableViewWithBulletPointList).apply {
            val headerText = getString(R.styleable.ExpandableViewWithBulletPointList_expandableHeaderText)
            val bulletEntries = getTextArray(R.styleable.ExpandableViewWithBulletPointList_android_entries)
            // Without the attribute the section starts collapsed.
            isExpanded = getBoolean(R.styleable.ExpandableViewWithBulletPointList_isInitiallyExpanded,false)
            expandableSectionHeader?.text = headerText
            val spannable = SpannableStringBuilder()
            bulletEntries?.forEach { text->
                val constructedString = if (bulletEntries.last()==text) (text.toString()) else text.toString()+"\n"
                // 10 is the gap width, in pixels, between the bullet and the text. Exclusive
                // bounds keep text appended later from inheriting this entry's bullet.
                spannable.append(constructedString,BulletSpan(10),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            bulletText?.text = spannable
            // Applies the initial state without notifying, since no listener can be set yet during
            // construction.
            updateArrowStateAndShowBulletList(isExpanded)
            // The TypedArray must not be read after recycle, so this stays last.
            recycle()
        }
    }

    /**
     * Initializes view references by finding child views.
     */
    private fun initViews(view: View) {
        expandableSectionHeader = view.findViewById(R.id.expandable_section_header)
        bulletText = view.findViewById(R.id.bullet_text)
        arrow = view.findViewById(R.id.arrow)
        sectionRoot = view.findViewById(R.id.expandable_section_root)
    }

    /**
     * Sets up click listener on root view to toggle expansion state and update UI.
     *
     * Notifies external listeners when expansion state changes.
     */
    private fun setListeners() {
        sectionRoot?.setOnClickListener {
            // State flips before the UI update and the callback, so both see the new value.
            isExpanded = !isExpanded
            // Clicks animate from the current angle, so repeated taps always end at 0 or 180
            // degrees.
            updateArrowStateAndShowBulletList(isExpanded)
            expandStateChangedListener?.onExpandStateChanged(isExpanded)
        }
    }

    /**
     * Updates arrow rotation with an animation and toggles bullet list visibility
     * based on the expanded boolean.
     */
    private fun updateArrowStateAndShowBulletList(isExpanded: Boolean) {
        val targetRotation = if (isExpanded) {
            180
        } else {
            0
        }
        arrow?.animate()
            ?.rotation(targetRotation.toFloat())
            ?.setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION)
            ?.start()

        // GONE rather than INVISIBLE, so a collapsed list takes no space.
        bulletText?.visibility = if (!isExpanded) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Interface definition for a callback to be invoked when the expanded state changes.
     */
    interface OnExpandStateChangedListener {
        /**
         * Called when the expand state has been changed by user interaction.
         *
         * @param isExpanded the new expanded state
         */
        fun onExpandStateChanged(isExpanded: Boolean)
    }
}
