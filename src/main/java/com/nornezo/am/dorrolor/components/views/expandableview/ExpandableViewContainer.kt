/*
 * Hosts one data-bound layout and an optional arrow, and toggles an Expandable item's flag when
 * the layout's root is clicked. addContent must run before bindContent; until then _binding is
 * null and bindContent does nothing. Each click animates the arrow, flips the flag and passes the
 * new state to the listener.
 */
package com.nornezo.am.dorrolor.components.views.expandableview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import com.ng42.animation.Animations

class ExpandableViewContainer<T : Expandable> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var _binding: ViewDataBinding? = null
    private var arrowIndicator: View? = null

    fun addContent(binding: ViewDataBinding, arrowView : View?, lifecycleOwner: LifecycleOwner?) {
        this._binding = binding
        binding.lifecycleOwner = lifecycleOwner
        // Each call adds another child view, and an earlier binding is replaced only in the field.
        addView(binding.root)
        arrowIndicator = arrowView
    }

    fun bindContent(item: T, listener: ((Boolean) -> Unit)?) {
        _binding?.apply {
            setVariable(BR.item, item)
            root.setOnClickListener {
                // The flag is read at click time, so a collapsed item (false) becomes expanded
                // (true) and its arrow turns to 180°.
                val expand = !item.isExpanded
                animateExpansion(arrowIndicator, expand)
                item.isExpanded = expand
                listener?.invoke(expand)
                executePendingBindings()
            }
            // Rotation is set here without animation, so a reused view matches the bound item at
            // once.
            arrowIndicator?.rotation =
                    if (item.isExpanded) 180f else 0f

            // Pending bindings are flushed now rather than on the next frame.
            executePendingBindings()
        }
    }

    /**
     * Animation that will rotate the arrow view in upward
     * or downward direction, depending on [isExpand] boolean
     * value.
     *
     * @param isExpand This field could be used to understand is
     * content expanded or not.
     */
    private fun animateExpansion(view: View?, isExpand: Boolean) {
        val rotationAngle: Float =
            if (isExpand) 180f else 0f
        view?.animate()?.rotation(rotationAngle)
            ?.setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION)
            ?.start()
    }

}
