package com.ng42.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * View helpers. Open, so that an app can extend it with its own helpers.
 */
public class ViewUtil {

	public ViewUtil() {}

	public static int[] getLocationOnScreen(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	/**
	 * Runs the action once the view has been measured with a non-zero size.
	 */
	public static void afterMeasured(final View view, final Runnable action) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
					view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					action.run();
				}
			}
		});
	}

	/**
	 * Sets the text colour of every TextView under the group, at any depth.
	 */
	public static void notifyChildrenChangeColor(ViewGroup viewGroup, int color) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(color);
			} else if (child instanceof ViewGroup) {
				notifyChildrenChangeColor((ViewGroup) child, color);
			}
		}
	}

	/**
	 * Sets the checked state of every Checkable view under the group, at any depth.
	 */
	public static void notifyChildrenCheckState(ViewGroup viewGroup, boolean checked) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof Checkable) {
				((Checkable) child).setChecked(checked);
			}
			if (child instanceof ViewGroup) {
				notifyChildrenCheckState((ViewGroup) child, checked);
			}
		}
	}
}
