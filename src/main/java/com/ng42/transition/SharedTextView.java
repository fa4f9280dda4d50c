/*
 * Adds a TextView's current text color and size to the shared snapshot. TextViewMoveData reads
 * them as the starting color and as the numerator of its text scale.
 */
package com.ng42.transition;

import android.text.TextUtils;
import android.widget.TextView;

public class SharedTextView extends SharedObject {
	public int textColor;
	public float textSize;
	private CharSequence text;
	private int lineCount;
	private TextUtils.TruncateAt ellipsize;
	private int width;

	public SharedTextView(TextView view, int target) {
		super(view, target);

		textColor = view.getCurrentTextColor();
		textSize = view.getTextSize();
		text = view.getText();
		lineCount = view.getLineCount();
		width = view.getWidth();
		ellipsize = view.getEllipsize();
	}
}
