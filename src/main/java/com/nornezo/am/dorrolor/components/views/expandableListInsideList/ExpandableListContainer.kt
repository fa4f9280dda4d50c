package com.nornezo.am.dorrolor.components.views.expandableListInsideList

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.nornezo.am.dorrolor.components.views.expandableview.Expandable
import com.ng42.animation.Animations

/**
 * A custom FrameLayout container that holds a databinding layout and allows binding
 * of expandable list data items with click behavior for expanding/collapsing.
 */
class ExpandableListContainer<T : Expandable, VM : ViewModel>@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var _binding: ViewDataBinding? = null
    private var arrowIndicator: View? = null

    /**
     * Adds the data binding layout and the header arrow view to the container.
     *
     */
    fun addContent(binding: ViewDataBinding, arrow: View?, lifecycleOwner: LifecycleOwner?) {
        // addContent must run before bindListContent; without a binding, bindListContent does
        // nothing.
        _binding = binding
        binding.lifecycleOwner = lifecycleOwner
        // The binding's root becomes a child of this container.
        addView(binding.root)
        arrowIndicator = arrow
    }

    /**
     * Binds the provided item and view model to the binding variables in the inflated layout.
     * Also attaches a click listener to the header to toggle expanded/collapsed state and animates the arrow.
     *
     * @param item The data item that implements[Expandable]
     * @param viewModel The ViewModel representing the parent.
     * @param listener Optional callback to notify when the expand state changes.
     */
    fun bindListContent(item: T, viewModel: VM, listener: ((Boolean) -> Unit)?) {
        _binding?.apply {
            setVariable(BR.itemData, item)
            setVariable(BR.viewModel, viewModel)

            root.apply {
                // The whole root toggles on click, not just a header view. Rebinding replaces the
                // listener, so it always acts on the latest item.
                setOnClickListener {
                    val isExpand = !item.isExpanded
                    // The listener gets the new state only after the item holds it.
                    animateExpansion(arrowIndicator, isExpand)
                    item.isExpanded = isExpand
                    listener?.invoke(isExpand)
                    // Re-evaluates bindings so views reading itemData.isExpanded pick up the
                    // change.
                    executePendingBindings()
                }
            }
            // Set without animation so a rebound container shows the item's state at once.
            arrowIndicator?.let { arrow ->
                arrow.rotation = if (item.isExpanded) {
                    180f
                } else {
                    0f
                }
            }
            executePendingBindings()
        }
    }

    /**
     * Animates the rotation of a view to indicate expand/collapse state.
     *
     * @param isExpand True to rotate the arrow upward for expanded state; false for collapsed.
     */
    private fun animateExpansion(view: View?, isExpand: Boolean) {
        val target = if (isExpand) {
            180f
        } else {
            0f
        }
        // The rotation target is absolute, so a tap mid-animation still ends at 0 or 180 degrees.
        view?.animate()?.rotation(target)?.setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION)
            ?.start()
    }
}
