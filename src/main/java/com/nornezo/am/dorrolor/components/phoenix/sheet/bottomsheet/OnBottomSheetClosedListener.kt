package com.nornezo.am.dorrolor.components.phoenix.sheet.bottomsheet

/**
 * Interface to receive callback for the closing action of the bottom sheet
 */
public interface OnBottomSheetClosedListener {
	/**
	 * Called only from the close icon click, just before dismiss.
	 */
	public fun onBottomSheetClosed()
}
