package com.nornezo.am.dorrolor.components.phoenix.toast

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.nornezo.am.dorrolor.components.R

/**
 * [Toast] complies based off Google Snackbar.
 *
 * This Phoenix Toast provides support to custom view infused with custom properties and lifecycle
 * methods.
 *
 * This class provides standard features implemented from [BaseTransientBottomBar] and provides
 * the ability to easily add actions, anchor and observe lifecycle for it's dismissal behavior.
 *
 * Toast does automatic display text resize when there is multi-line text and long Action text.
 */
public class Toast private constructor(
	public val parent: ViewGroup,
	content: View,
	contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<Toast>(parent, content, contentViewCallback) {

	/**
	 * The ToastLayout is re-measured on every layout pass, because the line count is only known
	 * after layout.
	 */
	init {
		view.background = AppCompatResources.getDrawable(view.context, R.drawable.bg_toast)
		view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> getToastLayout().resizeToast() }
	}

	private fun getToastLayout(): ToastLayout {
		// Child 0 is the ToastLayout given as content in configureToast.
		return view.getChildAt(0) as ToastLayout
	}

	public companion object {

		private const val DEFAULT_DURATION = 5000

		/**
		 * Shared by all toasts. It is seeded with 0 so that after an add there are always at least
		 * two entries.
		 */
		private val resizeHeightTracker = mutableListOf(0)

		/**
		 * A method that creates Toast with the specified parameters and the duration of the
		 * toast is of default duration(5 seconds) unless specified
		 *
		 * @param view View used to find suitable parentViewGroup for adding the custom Toast
		 * @param toastType type of the Toast providing the icon displayed on the Toast
		 * @param text text to be displayed on the Toast
		 *
		 * @param toastDuration Duration for which the Toast is shown on screen
		 * @return Custom Toast built with the specified set of parameters
		 */
		public fun make(
			view: View,
			toastType: ToastType,
			text: CharSequence,
			toastDuration: Int = DEFAULT_DURATION
		): Toast {
			// Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout exists up
			// the hierarchy.
			val parent = findSuitableParent(view)
				?: throw IllegalArgumentException("No suitable parent found from the given view")

			val toastLayout = configureToastLayout(parent, toastType, text)
			return configureToast(parent, toastLayout, toastDuration)
		}

		private fun configureToast(
			parent: ViewGroup,
			toastLayout: ToastLayout,
			toastDuration: Int
		): Toast {
			// The ToastLayout is both the content view and its ContentViewCallback.
			val toast = Toast(parent, toastLayout, toastLayout)
			toast.setDuration(toastDuration)
			val view = toast.getView()
			val params = view.layoutParams

			// Add the default margin to the toast view
			if (params is ViewGroup.MarginLayoutParams) {
				val defaultMargin = view.context.resources.getDimensionPixelSize(R.dimen.ph_margin_medium)
				// The margin is added on top of the existing left, right and bottom margins; top
				// is unchanged. For example, with existing 8 and a medium margin of 16, the result
				// is 24.
				params.setMargins(
					params.leftMargin + defaultMargin,
					params.topMargin,
					params.rightMargin + defaultMargin,
					params.bottomMargin + defaultMargin
				)
				view.setLayoutParams(params)
				// Padding is cleared so only the margins space the toast from the parent edges.
				view.setPadding(0, 0, 0, 0)
			}
			return toast
		}

		private fun configureToastLayout(
			parent: ViewGroup,
			toastType: ToastType,
			text: CharSequence
		): ToastLayout {
			val context = parent.context
			val toastLayout = ToastLayout(context)
			val binding = toastLayout.binding
			binding.toastIcon.setImageResource(toastType.icon)
			binding.toastMessage.text = text
			// Shadow TextView holds non ellipsize text and measures the Text content length when resizing the view
			binding.shadowMessage.text = text
			return toastLayout
		}

		// Custom Toast can be attached on any ViewGroup, and it is the responsibility of this method
		// to search for the Basic ViewGroup provided in Android.
		private fun findSuitableParent(view: View): ViewGroup? {
			var v: View? = view
			var fallback: ViewGroup? = null
			do {
				// A CoordinatorLayout wins immediately, even over a content FrameLayout higher up.
				if (v is CoordinatorLayout) {
					// We've found a CoordinatorLayout
					return v
				} else if (v is FrameLayout) {
					if (v.id == android.R.id.content) {
						// If we've hit the decor content view, then we didn't find a CoL in the
						// hierarchy, so use it.
						return v
					} else {
						// It's not the content view but we'll use it as our fallback
						fallback = v
					}
				}
				if (v != null) {
					val parent = v.parent
					// The loop ends when the parent is not a View, as at the root.
					v = if ((parent is View)) parent else null
				}
			} while (v != null)

			// If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
			return fallback
		}

		// When the custom Toast is provided with Action text the ensuing resize of the height of
		// the Toast is handled with problems while TextView ellipsizes its contents.
		// To overcome this ellipsize issue and cover the bottom of the Toast
		// the 3 views [Toast's Message, ActionText and TextView for completed message]
		// constraint toast message's End to parent's End simultaneously clear the toastMessage
		// Bottom and Top of the Action Text is constraint to toastMessage's Bottom
		// and the view is re-laid out to provide the best fit for the Toast text
		private fun readjustConstraintForActionText(toastLayout: ToastLayout) {
			val binding = toastLayout.binding
			ConstraintSet().apply {
				clone(binding.root)
				// Stretches the message to the parent end and lets the action drop below it.
				connect(binding.toastMessage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
				clear(binding.toastMessage.id, ConstraintSet.BOTTOM)
				clear(binding.toastAction.id, ConstraintSet.START)
				connect(
					binding.toastAction.id,
					ConstraintSet.TOP,
					binding.toastMessage.id,
					ConstraintSet.BOTTOM,
					toastLayout.context.resources.getDimensionPixelSize(R.dimen.ph_margin_medium)
				)
				// Applied to the live root, so the next layout pass uses the new constraints.
				applyTo(binding.root)
			}
		}
	}

	// Bottom margin in place before the first anchorAboveView call.
	private var anchorBaseBottomMargin: Int? = null

	/**
	 * Provide an Eligible View Layout for the Toast to anchor above
	 * @param anchorView Custom Toast is anchored of this view's top property
	 */
	public fun anchorAboveView(anchorView: View) {

		val params = view.layoutParams

		// Adjust the margin based on the [anchorView] property
		if (params is ViewGroup.MarginLayoutParams) {
			// Adds the gap between the anchor's top and the display height to the original bottom
			// margin. For example, a height of 2000 and y of 1700 add 300.
			val baseMargin = anchorBaseBottomMargin ?: params.bottomMargin.also { anchorBaseBottomMargin = it }
			params.bottomMargin = baseMargin +
				Resources.getSystem().displayMetrics.heightPixels - anchorView.y.toInt()
			view.layoutParams = params
		}
	}

	/**
	 * This method serves to re-adjust the height of the Toast.
	 *
	 *  The shadow message holds the complete, non ellipsized text; its line count is used together
	 *  with the action text to calculate the height of the Toast.
	 */
	private fun ToastLayout.resizeToast() {
		val messageLineCount = binding.toastMessage.lineCount
		val completeMessageLineCount: Int = binding.shadowMessage.lineCount
		val toastAction = binding.toastAction

		// When there is more than one line of text the toast message ellipsizes the string thus
		// adjusting the height requires Toast MarginTop, toast message Bottom and toastAction's top.
		if (messageLineCount > 1)
			// Runs on every layout pass while the message wraps; reapplying the same constraints
			// leaves the layout unchanged.
			readjustConstraintForActionText(this)

		// Only shrinking triggers requestLayout, which keeps layout passes from looping.
		var calculatedHeight: Int = binding.root.measuredHeight

		// only when change in height update the height
		if (calculatedHeight < measuredHeight) {
			// For the complex nature of toast actions re-calculate the height adjustment
			// base on the requirement of the action text with multi basis of calculation.

			resizeHeightTracker.add(calculatedHeight)

			// The action adjustment applies only with action text longer than one character and a
			// wrapped message.
			if (toastAction.text.length > 1 && messageLineCount > 1) {
				val actionHeightAdjustment = calculatedHeight + toastAction.measuredHeight +
						toastAction.context.resources.getDimensionPixelSize(R.dimen.ph_margin_medium)
				// Half a message height is taken off when the full text fits on one line.
				val tempHeight = if (completeMessageLineCount == 1) actionHeightAdjustment - (binding.toastMessage.measuredHeight / 2)
				else actionHeightAdjustment

				// tempHeight is used only when the newest recorded height differs from the one
				// before it.
				calculatedHeight = if (resizeHeightTracker.last() != resizeHeightTracker[resizeHeightTracker.size - 2])
					tempHeight else calculatedHeight
			}
			layoutParams.height = calculatedHeight
			requestLayout()
		}
	}

	/**
	 * Provides an interface to observe for Toast dismissal actions
	 */
	public fun onToastDismissed(toastDismiss: () -> Unit) {
		addCallback(object : BaseCallback<Toast>() {
			override fun onDismissed(transientBottomBar: Toast, event: Int) {
				super.onDismissed(transientBottomBar, event)
				// Swipe, manual and consecutive dismissals do not invoke toastDismiss.
				if (event == DISMISS_EVENT_ACTION || event == DISMISS_EVENT_TIMEOUT) toastDismiss()
			}
		})
	}

	/**
	 * Adds a click listener on the Toast Action
	 */
	public fun setAction(@StringRes resId: Int, listener: View.OnClickListener?): Toast {
		return setAction(parent.context.getString(resId), listener)
	}

	/**
	 * Adds a click listener on the Toast Action
	 */
	public fun setAction(actionText: CharSequence?, listener: View.OnClickListener?): Toast {
		val actionView: TextView = getToastLayout().binding.toastAction

		// Both text and listener are needed; otherwise the action is hidden and its click handler
		// removed.
		if (listener == null || actionText.isNullOrEmpty()) {
			actionView.visibility = View.GONE
			actionView.setOnClickListener(null)
		} else {
			actionView.text = actionText
			actionView.setOnClickListener {
				listener.onClick(it)
				// Dismissing with DISMISS_EVENT_ACTION makes callbacks from onToastDismissed fire
				// after the listener.
				dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION)
			}
			actionView.visibility = View.VISIBLE
		}
		return this
	}
}
