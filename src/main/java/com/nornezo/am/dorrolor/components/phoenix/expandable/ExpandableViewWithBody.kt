/*
 * Builds a tappable expandable section from an inflated layout: a label, an optional sub-heading,
 * and a body made of an optional header, body text and a divider. XML attributes are read once at
 * construction to fill the texts and set the starting open state. After that, a click on the
 * section root flips isExpanded and goes through updateArrowStateAndShowBody, which rotates the
 * arrow, shows or hides the body views and recolors the label. The public setters can refill the
 * texts later, and they read the current isExpanded so the body parts they touch stay in step with
 * the open state.
 */
package com.nornezo.am.dorrolor.components.phoenix.expandable

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhExpandableViewWithBodyBinding
import com.ng42.animation.Animations

class ExpandableViewWithBody @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding =
        PhExpandableViewWithBodyBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The setters use this to decide body visibility, but assigning it directly does not change
     * any view until the next click flips it and reapplies the state.
     */
    var isExpanded = false

    init {
        layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

        setAttributes(context, attrs)
        setListeners()
    }

    private fun setListeners() {
        binding.expandableSectionRoot.setOnClickListener {
            isExpanded = !isExpanded
            updateArrowStateAndShowBody(isExpanded)
        }
    }

    @SuppressLint("Recycle")
    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableViewWithBody
        )
        val label = array.getString(R.styleable.ExpandableViewWithBody_label)
        val subHeading = array.getString(R.styleable.ExpandableViewWithBody_subHeading)
        val bodyHeader = array.getString(R.styleable.ExpandableViewWithBody_bodyHeader)
        val bodyText = array.getString(R.styleable.ExpandableViewWithBody_bodyText)
        val bodyFormattedAsBulletPoints = array.getBoolean(R.styleable.ExpandableViewWithBody_bodyFormattedAsBulletPoints, false)
        val entries = array.getTextArray(R.styleable.ExpandableViewWithBody_android_entries)
        // This is read before the setters below run, so setBodyHeadingText and setBodyText size
        // their visibility against the starting state from XML.
        isExpanded = array.getBoolean(R.styleable.ExpandableViewWithBody_isExpanded, false)

        setLabelText(label)
        setSubHeadingText(subHeading)
        setBodyHeadingText(bodyHeader)
        setBodyText(bodyText, bodyFormattedAsBulletPoints, entries)
        // This applies the starting state, so a section declared expanded in XML animates its
        // arrow to 180 degrees as soon as it is created.
        updateArrowStateAndShowBody(isExpanded)

        array.recycle()
    }



    /**
     * Every entry but the last gets a trailing newline, so each becomes its own bulleted
     * paragraph: ["A", "B"] gives "A\nB" with two bullets. An earlier entry equal to the last still
     * gets its newline. Null entries give empty text.
     */
    private fun getEntriesFormattedAsBulletList(entries: Array<CharSequence>?): CharSequence {
        val bulletEntries = SpannableStringBuilder()

        entries?.forEachIndexed { index, it ->

            bulletEntries.append(
                if (index == entries.lastIndex)
                    it.toString()
                else
                    "$it\n",
                BulletSpan(10),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        return bulletEntries
    }

    private fun updateArrowStateAndShowBody(isExpanded: Boolean) {
        // These are absolute angles rather than increments, so repeated toggles alternate between
        // 0 and 180 instead of adding up.
        val arrowRotation = if (isExpanded) 180 else 0

        binding.arrow
            .animate()
            .rotation(arrowRotation.toFloat())
            .setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION)
            .start()

        // A header with no text stays hidden even when the section is expanded, so an unset
        // bodyHeader is never shown as an empty view.
        binding.bodyHeader.isVisible = isExpanded
                && (binding.bodyHeader.text?.isNotEmpty() == true)
        binding.bodyText.isVisible = isExpanded
        binding.bodyDivider.root.isVisible = isExpanded
        binding.labelText.setTextColor(if (isExpanded) resources.getColor(R.color.ph_alert_information_200, null)
        else resources.getColor(R.color.ph_surface_600, null))
    }

    private fun setLabelText(label: String?) {
        label?.let {
            binding.labelText.text = it
        }
    }

    fun setSubHeadingText(subHeading: String?) {
        subHeading?.let {
            binding.subHeadingText.text = it
            // Only a non-null value reveals the sub-heading; passing null leaves the previous text
            // and visibility as they were.
            binding.subHeadingText.visibility = VISIBLE
        }
    }

    fun setBodyHeadingText(bodyHeader: String?) {
        bodyHeader?.let {
            binding.bodyHeader.text = it
            binding.bodyHeader.isVisible = isExpanded
        }
    }

    fun setBodyText(
        bodyText: String?,
        bodyFormattedAsBulletPoints: Boolean,
        entries: Array<CharSequence>?
    ) {
        // With bullet formatting on, bodyText is ignored and the entries array is used instead; a
        // null array gives an empty body.
        val text = if (bodyFormattedAsBulletPoints)
            getEntriesFormattedAsBulletList(entries)
        else
            bodyText

        binding.bodyText.text = text
        binding.bodyText.isVisible = isExpanded
    }
}
