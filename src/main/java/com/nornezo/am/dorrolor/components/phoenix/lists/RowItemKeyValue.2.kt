package com.nornezo.am.dorrolor.components.phoenix.lists

import androidx.databinding.BindingAdapter

/**
 * Each adapter skips the assignment when the value is unchanged, so rebinding identical text does
 * no setter work.
 */
@BindingAdapter("startText")
fun setStartText(view: RowItemKeyValue, value: String?) {
    if (view.leftLabel == value) return
    view.leftLabel = value
}

@BindingAdapter("endText")
fun setEndText(view: RowItemKeyValue, value: String?) {
    if (view.rightValue == value) return
    view.rightValue = value
}

@BindingAdapter("bottomText")
fun setRightBottomValue(view: RowItemKeyValue, value: String?) {
    if (view.rightBottomValue == value) return
    view.rightBottomValue = value
}
