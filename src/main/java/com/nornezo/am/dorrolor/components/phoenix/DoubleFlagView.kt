/*
 * Shows two flag images, one above the other. Drawables come from the topFlag and bottomFlag
 * layout attributes, which are read once in init, or from assigning the matching property later.
 * Both routes end in the same private helpers that set the image views.
 */
package com.nornezo.am.dorrolor.components.phoenix

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhDoubleFlagViewBinding

class DoubleFlagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = PhDoubleFlagViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds a drawable resource id. The initializer does not run the setter, so no drawable is
     * loaded until a value is assigned after construction.
     */
    var topFlag = R.drawable.nation_unknown
        set(value) {
            field = value
            updateTopFlag(AppCompatResources.getDrawable(context, value))
        }

    var bottomFlag = R.drawable.nation_unknown
        set(value) {
            field = value
            updateBottomFlag(AppCompatResources.getDrawable(context, value))
        }

    /**
     * Attribute drawables go straight into the image views without writing topFlag or bottomFlag.
     * Those properties therefore still read nation_unknown after a flag is set in XML.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DoubleFlagView)
        with(typedArray) {
            attrs?.run {
                if (hasValue(R.styleable.DoubleFlagView_topFlag)) {
                    updateTopFlag(getDrawable(R.styleable.DoubleFlagView_topFlag))
                }
                if (hasValue(R.styleable.DoubleFlagView_bottomFlag)) {
                    updateBottomFlag(getDrawable(R.styleable.DoubleFlagView_bottomFlag))
                }
            }
        }
        typedArray.recycle()
    }

    private fun updateTopFlag(drawable: Drawable?) {
        binding.topFlag.setImageDrawable(drawable)
    }

    private fun updateBottomFlag(drawable: Drawable?) {
        binding.bottomFlag.setImageDrawable(drawable)
    }
}
