/*
 * Shows one account row that can also act as the parent of nested account rows. Text rows, mandate
 * info, an inline notification and a transfer icon are each set through separate methods.
 * showMandateChildren wires a count header whose clicks toggle isExpanded, rotate the arrow, and
 * add or remove the given child rows in childContainer. Each child gets its dot and connector
 * lines from setConnectorVisible, so the children draw as a vertical chain. makeDisable must run
 * before updateDetailRowTwo for the disabled grey to survive, because that method recolours only
 * while the view is enabled.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhAccountListItemBinding
import com.ng42.animation.Animations

class AccountsItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PhAccountListItemBinding =
        PhAccountListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Flipped only by the count header's click listener and starts collapsed; callers can read it
     * but not set it.
     */
    var isExpanded = false
        private set

    fun updateAccountName(accountName: String) {
        with(binding) {
            txtAccountName.text = accountName
        }
    }

    fun updateDetailRowOne(key: String, value: String) {
        with(binding) {
            keySubDetailRowOne.apply {
                visibility = View.VISIBLE
                text = key
            }

            valueSubDetailRowOne.apply {
                visibility = View.VISIBLE
                text = value
            }
        }
    }

    fun hideBackground() {
        with(binding) {
            rootView.background = null
        }
    }


    fun updateDetailRowTwo(key: String, value: String, updateTextColorBasedOnAmount: Boolean? = null) {
        with(binding) {
            keySubDetailRowTwo.apply {
                visibility = View.VISIBLE
                text = key
            }

            valueSubDetailRowTwo.apply {
                visibility = View.VISIBLE
                text = value
                // Colour is applied only while this row is enabled: true gives the success colour,
                // false the error colour, and null the neutral surface colour. A disabled row
                // keeps the grey set by makeDisable.
                if (this@AccountsItem.isEnabled) {
                    val colorResId = updateTextColorBasedOnAmount?.let {
                        if (it) R.color.ph_alert_success_200 else R.color.ph_alert_error_200
                    } ?: R.color.ph_surface_600
                    setTextColor(ContextCompat.getColor(context, colorResId))
                }
            }
        }
    }

    fun makeDisable() {
        val disabledTextColor = ContextCompat.getColor(context, R.color.ph_surface_200)

        with(binding) {
            // Sets the row's own enabled flag, which updateDetailRowTwo checks before colouring
            // the amount.
            isEnabled = false
            transferIcon.alpha = 0.2f
            txtAccountName.setTextColor(disabledTextColor)
            keySubDetailRowOne.setTextColor(disabledTextColor)
            keySubDetailRowTwo.setTextColor(disabledTextColor)
            valueSubDetailRowOne.setTextColor(disabledTextColor)
            valueSubDetailRowTwo.setTextColor(disabledTextColor)
        }
    }

    fun showMandateDetails(messageToShow: String) {
        with(binding) {
            mandateContainer.visibility = View.VISIBLE
            txtMandateType.text = messageToShow
        }
    }

    fun showMandateChildren(accountCount: String, childAccountItems: List<AccountsItem>) {
        with(binding) {
            mandateAccountCountLayout.apply {
                visibility = View.VISIBLE
                mandateAccountCount.text = accountCount
            }

            // The children list is captured here and reused on every toggle; calling this method
            // again replaces the listener with one holding the new list.
            mandateAccountCountLayout.setOnClickListener {
                isExpanded = !isExpanded
                updateArrowRotation(this)
                binding.childContainer.apply {
                    if (isExpanded) {
                        binding.childDivider.root.visibility = View.VISIBLE
                        binding.accountCountDot.visibility = View.VISIBLE
                        binding.topLevelConnector.visibility = View.VISIBLE
                        // Children are added on each expand and all removed on collapse, so
                        // childContainer holds them only while the row is expanded.
                        childAccountItems.forEach {
                            setConnectorVisible(it, childAccountItems)
                            addView(
                                it,
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            )
                            // Padding is in pixels: 16 on top only while expanded, and 16 on top
                            // and bottom after a collapse.
                            binding.root.setPadding(0, 16, 0, 0)
                        }
                    } else {
                        binding.topLevelConnector.visibility = View.GONE
                        binding.childDivider.root.visibility = View.GONE
                        binding.accountCountDot.visibility = View.GONE
                        removeAllViews()
                        binding.root.setPadding(0, 16, 0, 16)
                    }
                }
            }
        }
    }

    /**
     * For children [A, B, C], all three get a dot; B and C get the connector from above; A and B
     * get the connector to the next row, while C's is hidden. A's top connector keeps its layout
     * state, and a single child gets only the dot. Position is found with indexOf, which returns
     * the first equal item.
     */
    private fun setConnectorVisible(child: AccountsItem, childAccountItems: List<AccountsItem>) {
        with(child.binding) {
            this.accountDot.visibility = View.VISIBLE
            if (child != childAccountItems[0]) this.topToAccountConnector.visibility = View.VISIBLE
            if (childAccountItems.lastIndex != childAccountItems.indexOf(child)) {
                this.accountToAccountConnector.visibility = View.VISIBLE
            } else {
                this.accountToAccountConnector.visibility = View.GONE
            }
        }
    }

    private fun updateArrowRotation(binding: PhAccountListItemBinding) {
        // The arrow turns to 180 degrees when expanded and back to 0 when collapsed, animated over
        // the shared list arrow duration.
        val rotationAngle = if (isExpanded) 180 else 0
        binding.countArrow.animate()
            .rotation(rotationAngle.toFloat())
            .setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION)
            .start()
    }

    fun showInfoDetail(infoMessage: String){
        binding.inlineNotification.apply {
            visibility = View.VISIBLE
            descriptionLabel = infoMessage
        }
    }

    fun updateTransferIconVisibility(show: Boolean) {
        with(binding) {
            transferIcon.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
