/*
 * Data binding adapters that turn layout attribute values into view changes: tinted list icons,
 * typeface weight, shimmer state, visibility driven by a Status or a boolean, ConstraintLayout
 * weights, layout height and margins, error tile state, and Text values resolved against the
 * view's context. Most adapters compute the target value, compare it with the current one and
 * write only when it differs, so rebinding the same value causes no extra relayout. The
 * showErrorTile overloads accept a Status, a Boolean or a PagingStatus, and the Boolean and
 * PagingStatus forms map to a Status and call the Status-based one.
 */
package com.nornezo.am.dorrolor.components.phoenix.adapters

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.facebook.shimmer.ShimmerFrameLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.phoenix.inline.ErrorTile
import com.nornezo.am.dorrolor.components.phoenix.lists.simpleList.ListIconType
import com.nornezo.am.dorrolor.components.phoenix.sectionAdapter.PagingStatus
import com.nornezo.am.dorrolor.core.common.models.Status
import com.nornezo.am.dorrolor.core.common.models.Text

@BindingAdapter("setImageResource")
fun setImageResource(view: ImageView, iconType: ListIconType?) {
    // A null icon type leaves the current drawable in place. Otherwise the drawable is tinted with
    // the type's color before it is set.
    iconType?.let {
        val drawable = ContextCompat.getDrawable(view.context, it.icon)?.apply {
            setTint(view.context.getColor(it.iconColor))
        }
        drawable?.let {
            view.setImageDrawable(it)
        }
    }
}

@BindingAdapter("isBold")
fun setIsBold(view: TextView, isBold: Boolean) {
    // If the typeface is null, the comparison is with null, so the style is always written.
    // Passing null as the family keeps the default family with the requested style.
    if (isBold != view.typeface?.isBold) {
        view.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }
}

@BindingAdapter("isSemiBold")
fun setIsSemiBold(view: TextView, isSemiBold: Boolean) {
    // Always replaces the typeface, even when the weight is unchanged, choosing between the medium
    // and regular font resources.
    view.typeface = if (isSemiBold) {
        Typeface.create(ResourcesCompat.getFont(view.context, R.font.font_roboto_medium), Typeface.NORMAL)
    } else {
        Typeface.create(ResourcesCompat.getFont(view.context, R.font.font_roboto_regular), Typeface.NORMAL)
    }
}

@BindingAdapter("showShimmer")
fun showShimmer(
    view: ShimmerFrameLayout,
    show: Boolean,
) {
    val newVisibility = if (show) View.VISIBLE else View.GONE
    // Returning early when visibility already matches means startShimmer or stopShimmer is not
    // called again on every rebind.
    if (view.visibility == newVisibility) return
    if (show) view.startShimmer() else view.stopShimmer()
    view.visibility = newVisibility
}

@BindingAdapter("showShimmer")
fun showShimmer(
    view: ShimmerFrameLayout,
    status: Status?,
) {
    // Only LOADING shows the shimmer. Null and every other status hide it.
    showShimmer(view, status == Status.LOADING)
}

@BindingAdapter("hideOnError")
fun hideOnError(
    view: View,
    status: Status?,
) {
    // Only ERROR has an effect here and hides the view. Other statuses leave visibility as it is.
    if (status == Status.ERROR && view.visibility != View.GONE) {
        view.visibility = View.GONE
    }
}

@BindingAdapter("hideOnLoading")
fun hideOnLoading(
    view: View,
    status: Status?,
) {
    // A null status counts as not loading, so the view is visible.
    val newVisibility = if (status == Status.LOADING) View.GONE else View.VISIBLE
    if (view.visibility != newVisibility) {
        view.visibility = newVisibility
    }
}

@BindingAdapter("visibleOnLoading")
fun visibleOnLoading(
    view: View,
    status: Status?,
) {
    val newVisibility = if (status == Status.LOADING) View.VISIBLE else View.GONE
    if (view.visibility != newVisibility) {
        view.visibility = newVisibility
    }
}

@BindingAdapter("visibleOnSuccess")
fun visibleOnSuccess(
    view: View,
    status: Status?,
) {
    val newVisibility = if (status == Status.SUCCESS) View.VISIBLE else View.GONE
    if (view.visibility != newVisibility) {
        view.visibility = newVisibility
    }
}

@BindingAdapter("visibleIf")
fun visibleIf(
    view: View,
    visible: Boolean?,
) {
    // Null is treated as false, so the view is GONE.
    val newVisibility = if (visible == true) View.VISIBLE else View.GONE
    if (view.visibility != newVisibility) {
        view.visibility = newVisibility
    }
}

@BindingAdapter("invisibleIf")
fun invisibleIf(
    view: View,
    invisible: Boolean?,
) {
    // Null keeps the view VISIBLE. INVISIBLE still reserves the view's space in the layout.
    val newVisibility = if (invisible == true) View.INVISIBLE else View.VISIBLE
    if (view.visibility != newVisibility) {
        view.visibility = newVisibility
    }
}

@BindingAdapter("goneIf")
fun goneIf(
    view: View,
    gone: Boolean?,
) {
    // Null keeps the view VISIBLE.
    val newVisibility = if (gone == true) View.GONE else View.VISIBLE
    if (view.visibility != newVisibility) {
        view.visibility = newVisibility
    }
}

@BindingAdapter("horizontalWeight")
fun horizontalWeight(
    view: View,
    weight: Number,
) {
    // The cast throws unless the view's layout params are ConstraintLayout.LayoutParams. Because
    // the params are mutated in place, requestLayout is needed for the change to take effect.
    val lp = view.layoutParams as ConstraintLayout.LayoutParams
    val newWeight = weight.toFloat()
    if (newWeight != lp.horizontalWeight) {
        lp.horizontalWeight = newWeight
        view.requestLayout()
    }
}

@BindingAdapter("layoutHeight")
fun layoutHeight(
    view: View,
    height: Int,
) {
    val lp = view.layoutParams
    // The value is in pixels. The MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants pass through
    // unchanged.
    if (height != lp.height) {
        lp.height = height
        view.requestLayout()
    }
}

@BindingAdapter("layoutMarginStart")
fun layoutMarginStart(
    view: View,
    marginStart: Float,
) {
    // toInt truncates, so 7.9f becomes 7 pixels. The cast below requires MarginLayoutParams.
    val pixelValue = marginStart.toInt()
    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
    if (pixelValue != lp.marginStart) {
        lp.marginStart = pixelValue
        view.requestLayout()
    }
}

@BindingAdapter("layoutMarginEnd")
fun layoutMarginEnd(
    view: View,
    marginEnd: Float,
) {
    val pixelValue = marginEnd.toInt()
    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
    if (pixelValue != lp.marginEnd) {
        lp.marginEnd = pixelValue
        view.requestLayout()
    }
}

@BindingAdapter(
    "showErrorTile",
    "defaultErrorCounter",
    requireAll = false,
)
fun showErrorTile(
    view: ErrorTile,
    status: Status?,
    defaultErrorCounter: Boolean?,
) {
    // An unset defaultErrorCounter means true. In that case, ERROR shows the tile and calls
    // showErrorView on every bind, and SUCCESS calls reset only when hasErrors is true. LOADING or
    // null only hides the tile. With false, only visibility changes.
    val applyDefaultErrorCounter = defaultErrorCounter ?: true
    val newVisibility = if (status == Status.ERROR) View.VISIBLE else View.GONE
    if (view.visibility != newVisibility) {
        view.visibility = newVisibility
    }
    if (applyDefaultErrorCounter && newVisibility == View.VISIBLE) {
        view.showErrorView()
    }
    if (applyDefaultErrorCounter && status == Status.SUCCESS && view.hasErrors()) {
        view.reset()
    }
}

@BindingAdapter(
    "showErrorTile",
    "defaultErrorCounter",
    requireAll = false,
)
fun showErrorTile(
    view: ErrorTile,
    show: Boolean,
    defaultErrorCounter: Boolean?,
) {
    // True maps to ERROR and false to SUCCESS, so binding false can also reset the tile when the
    // default counter applies.
    showErrorTile(view, if (show) Status.ERROR else Status.SUCCESS, defaultErrorCounter)
}

@BindingAdapter(
    "showErrorTile",
    "defaultErrorCounter",
    requireAll = false,
)
fun showErrorTile(
    view: ErrorTile,
    pagingStatus: PagingStatus?,
    defaultErrorCounter: Boolean?,
) {
    // Only the initial-page states map to ERROR or LOADING. Every other paging status, including
    // null, becomes SUCCESS, which hides the tile and may reset it.
    val status = when (pagingStatus) {
        PagingStatus.INITIAL_ERROR -> Status.ERROR
        PagingStatus.INITIAL_LOADING -> Status.LOADING
        else -> Status.SUCCESS
    }
    showErrorTile(view, status, defaultErrorCounter)
}

@BindingAdapter("text")
fun setText(
    view: TextView,
    value: Text?,
) {
    // A null Text clears the view's text.
    view.text = value?.getAsString(view.context)
}

@BindingAdapter("textOrGone")
fun setTextOrGone(
    view: TextView,
    value: Text?,
) {
    view.text = value?.getAsString(view.context)
    // A null value clears the text and hides the view, and a non-null value shows it.
    view.visibility = if (value == null) View.GONE else View.VISIBLE
}
