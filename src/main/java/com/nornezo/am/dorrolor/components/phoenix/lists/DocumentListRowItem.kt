/*
 * A ConstraintLayout row that inflates a document list item layout into itself and fills in a
 * name, date, details, extra info, tag and unread indicator. Values arrive from two places: XML
 * attributes, read once in init, and the public properties. Each property setter stores the value
 * and then pushes it to its view through the same private update helper that init uses. Details,
 * extra info and tag hide their views when empty, while name and date are shown exactly as given.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhDocumentListItemBinding

class DocumentListRowItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this row and the
     * binding keeps references to them.
     */
    private val binding: PhDocumentListItemBinding =
        PhDocumentListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Setting true shows the indicator; false removes it from the layout with GONE rather than
     * leaving an empty gap.
     */
    var isUnread: Boolean = false
        set(value) {
            field = value
            showOrHideUnreadIndicator(value)
        }

    var documentName: String? = ""
        set(value) {
            field = value
            updateDocumentName(value)
        }


    var documentDate: String? = ""
        set(value) {
            field = value
            updateDocumentDate(value)
        }


    var documentDetails: String? = ""
        set(value) {
            field = value
            updateDocumentDetails(value)
        }

    var documentExtraInfo: String? = ""
        set(value) {
            field = value
            updateDocumentExtraInfo(value)
        }

    var documentTag: String? = ""
        set(value) {
            field = value
            updateDocumentTag(value)
        }


    init {
        // Width 0 with weight 1 lets the row share a horizontal LinearLayout parent's width by
        // weight, and the height fills the parent.
        layoutParams = LinearLayout.LayoutParams(
            0,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            1f
        )

        // The update helpers push XML attribute values straight to the views, so the properties
        // above keep their initial values until they are assigned. The typed array is recycled
        // after reading, whether or not an AttributeSet was given.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DocumentItemValue)
        attributeSet?.let {
            if (typedArray.hasValue(R.styleable.DocumentItemValue_name)) {
                updateDocumentName(typedArray.getString(R.styleable.DocumentItemValue_name))
            }
            if (typedArray.hasValue(R.styleable.DocumentItemValue_date)) {
                updateDocumentDate(typedArray.getString(R.styleable.DocumentItemValue_date))
            }
            if (typedArray.hasValue(R.styleable.DocumentItemValue_accountDetails)) {
                updateDocumentDetails(typedArray.getString(R.styleable.DocumentItemValue_accountDetails))
            }
            if (typedArray.hasValue(R.styleable.DocumentItemValue_isUnread)) {
                showOrHideUnreadIndicator(
                    typedArray.getBoolean(
                        R.styleable.DocumentItemValue_isUnread,
                        false
                    )
                )
            }
            if (typedArray.hasValue(R.styleable.DocumentItemValue_extraInfo)) {
                updateDocumentExtraInfo(typedArray.getString(R.styleable.DocumentItemValue_extraInfo))
            }
            if (typedArray.hasValue(R.styleable.DocumentItemValue_tag)) {
                updateDocumentTag(typedArray.getString(R.styleable.DocumentItemValue_tag))
            }
        }
        typedArray.recycle()
    }

    private fun showOrHideUnreadIndicator(isUnread: Boolean) {
        binding.unreadIndicator.visibility = if (isUnread) VISIBLE else GONE
    }

    private fun updateDocumentDate(date: String?) {
        binding.documentDate.text = date
    }

    private fun updateDocumentName(name: String?) {
        binding.documentName.text = name
    }

    private fun updateDocumentDetails(details: String?) {
        binding.documentData.apply {
            text = details
            // Null and empty both hide the view. For example, "" sets visibility to GONE, while
            // "Savings" shows the text.
            isVisible = !details.isNullOrEmpty()
        }

    }

    private fun updateDocumentExtraInfo(details: String?) {
        binding.documentDataExtraInfo.apply {
            text = details
            isVisible = !details.isNullOrEmpty()
        }
    }

    private fun updateDocumentTag(tag: String?) {
        binding.documentTag.apply {
            text = tag
            isVisible = !tag.isNullOrEmpty()
        }
    }
}
