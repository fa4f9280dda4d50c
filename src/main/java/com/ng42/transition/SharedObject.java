/*
 * Serializable snapshot of a view's screen position, size and id, plus an optional target id, list
 * position, item id and tag. MoveData uses it as the start bounds to animate from.
 */
package com.ng42.transition;

import android.view.View;

import com.ng42.utils.ViewUtil;

import java.io.Serializable;

public class SharedObject implements Serializable {
	public static final String SHARED_OBJECT_KEY = "com.ng42.transition.SharedObject";

	public int left;
	public int top;
	public int width;
	public int height;
	public int target;
	public int origin;
	/**
	 * Stays -1 unless the four-argument constructor sets a position.
	 */
	public int listPosition = -1;
	public long itemId;
	public Object tag;

	public SharedObject(View view) {
		// Passes -1 as the target when no target id is given.
		this(view, -1);
	}

	public SharedObject(View view, int target) {
		int[] location = ViewUtil.getLocationOnScreen(view);
		this.left = location[0];
		this.top = location[1];
		this.width = view.getWidth();
		this.height = view.getHeight();
		this.origin = view.getId();
		this.target = target;
	}

	public SharedObject(View it, int target, int listPosition, long itemId) {
		this(it, target);
		this.listPosition = listPosition;
		this.itemId = itemId;
	}

	@Override
	public String toString() {
		return "SharedObject{" +
		       "left=" + left +
		       ", top=" + top +
		       ", width=" + width +
		       ", height=" + height +
		       ", target=" + target +
		       ", origin=" + origin +
		       ", listPosition=" + listPosition +
		       ", tag=" + tag +
		       '}';
	}
}
