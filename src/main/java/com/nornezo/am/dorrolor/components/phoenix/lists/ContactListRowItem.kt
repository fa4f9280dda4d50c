/*
 * Shows one contact row with a name and derived initials, an optional nickname, a subheading and
 * an inline info notice. getBeneficiaryName reads the name back from the view. It returns whatever
 * updateInitialsAndName last set, or the layout's own text before the first call.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhContactListItemBinding

class ContactListRowItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PhContactListItemBinding =
        PhContactListItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateInitialsAndName(name: String) {
        with(binding) {
            // Splitting on single spaces yields empty parts for repeated spaces, which mapNotNull
            // drops. For example, "anna  maria lopez" becomes "AM", and an empty name gives empty
            // initials.
            beneficiaryName.text = name
            // Initials: first letters of at most the first two name parts
            initials.text = name.split(" ")
                .mapNotNull { it.firstOrNull()?.toString() }
                .take(2)
                .joinToString("")
                .uppercase()
        }
    }

    fun updateNicknameAndSetVisible(nickname: String, name: String) {
        // When the nickname equals the name nothing changes, so the nickname view keeps whatever
        // text and visibility it already had.
        if (nickname != name) {
            with(binding) {
                this.nickname.text = nickname
                this.nickname.visibility = View.VISIBLE
            }
        }
    }

    fun updateSubheading(subheading: String) {
        with(binding) {
            this.subheading.text = subheading
        }
    }

    fun getBeneficiaryName(): String {
        with(binding) {
            return beneficiaryName.text.toString()
        }
    }

    fun makeDisable() {
        val disabledTextColor = ContextCompat.getColor(context, R.color.ph_surface_200)

        with(binding) {
            // Sets this row's enabled flag and greys all four texts with one colour.
            isEnabled = false
            beneficiaryName.setTextColor(disabledTextColor)
            initials.setTextColor(disabledTextColor)
            nickname.setTextColor(disabledTextColor)
            subheading.setTextColor(disabledTextColor)
        }
    }

    fun showInfoDetail(infoMessage: String){
        binding.inlineNotification.apply {
            visibility = View.VISIBLE
            descriptionLabel = infoMessage
        }
    }
}
