package com.nornezo.am.dorrolor.components.phoenix.sectionTile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhSectionHeaderBinding
import com.nornezo.am.dorrolor.components.phoenix.status.StatusStyle

/**
 * View that provides a section header with data driven behaviour via onClick listeners and various style options
 */
class SectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout. It is declared before init because setAttributes writes through binding.
     */
    private val binding: PhSectionHeaderBinding = PhSectionHeaderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        setAttributes(context, attrs)
    }
    private fun setAttributes(context: Context, attributeSet: AttributeSet?) {

        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.SectionHeader)

        // Only attributes set in XML are applied. Missing ones leave the layout's own defaults,
        // including the button's visibility.
        if (typeArray.hasValue(R.styleable.SectionHeader_headerTitle)) {
            setHeaderText(typeArray.getString(R.styleable.SectionHeader_headerTitle))
        }
        if (typeArray.hasValue(R.styleable.SectionHeader_headerButtonTitle)) {
            setSectionButtonTitle(typeArray.getString(R.styleable.SectionHeader_headerButtonTitle))
        }

        // The TypedArray is recycled after both reads and must not be used past this point.
        typeArray.recycle()
    }


    // Public API

    /**
     * Update the header text title.
     * @param headerText the value that will be displayed as the header title.
     */
    fun setHeaderText(headerText: String?) {
        binding.sectionHeaderTitle.text = headerText
    }

    /**
     * Method to set the title of the action button
     * @param buttonTitle - the value that will be set as the title for the section header button
     */
    fun setSectionButtonTitle(buttonTitle: String?) {
        // A null title hides the button. Any other title makes it visible.
        buttonTitle?.let {title->
            binding.sectionHeaderButton.run {
                visibility = View.VISIBLE
                text = title
            }
        }?: run {
            binding.sectionHeaderButton.visibility = View.GONE
        }
    }

    /**
     * Use to configure the click listener on the header action button.
     */
    fun setSectionButtonClickListener(clickListener: () -> Unit) {
        // Adding a listener also shows the button, even one hidden earlier by a null title or
        // displayLabel.
        binding.sectionHeaderButton.run {
            visibility = View.VISIBLE
            setOnClickListener {
                clickListener()
            }
        }
    }

    /**
     * Displays the Tooltip image (i) icon and adds a click listener to support
     * tooltip interaction
     */
    fun displayToolTip(tooltipClick: () -> Unit) {
        binding.imgTooltip.run {
            visibility = View.VISIBLE
            setOnClickListener {
                tooltipClick()
            }
        }
    }

    /**
     * Method that displays the StatusLabel to indicate a specific state on the
     * item to which the status is attached to, hiding the section button.
     * The [StatusStyle] selects the relevant style to attach to the label.
     */
    fun displayLabel(text : String, statusStyle : StatusStyle) {
        // The label takes the button's place. Nothing here hides the label again, so showing the
        // button later leaves both visible.
        binding.sectionHeaderButton.visibility = View.GONE
        binding.statusLabel.apply {
            visibility = View.VISIBLE
            updateStatus(text,statusStyle)
        }
    }

    /**
     * This only changes visibility. The button's title and listener are kept.
     */
    fun shouldShowSectionButton(shouldShow : Boolean) {
        binding.sectionHeaderButton.isVisible = shouldShow
    }

}
