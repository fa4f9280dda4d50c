package com.nornezo.am.dorrolor.components.phoenix.sheet.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.base.JpoiBottomSheetDialogFragment
import com.nornezo.am.dorrolor.components.databinding.FragmentStandardBottomSheetDialogBinding

/**
 * Bottom Sheet providing custom header layout with optional drag handle icon along with a dynamic
 * content area which can be modified via child fragments.
 *
 * Bottom Sheet implementation is extended from [JpoiBottomSheetDialogFragment].
 *
 * Use [showHandle] to show/hide the drag handle on the Bottom Sheet header part.
 *
 */
public abstract class StandardBottomSheetDialogFragment : JpoiBottomSheetDialogFragment() {

	/**
	 * Set in onCreateView. Reading bottomSheetBinding earlier throws.
	 */
	private var _binding: FragmentStandardBottomSheetDialogBinding? = null
	val bottomSheetBinding get() = _binding!!

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Same style as the header variant. It must precede dialog creation, which happens after
		// onCreate.
		setStyle(STYLE_NORMAL, R.style.Phoenix_BottomSheetDialog)
	}

	public override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToParent is false because the dialog attaches the returned root.
		_binding = FragmentStandardBottomSheetDialogBinding.inflate(inflater, container, false)

		return bottomSheetBinding.root
	}

	public override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	/**
	 * Child fragments can use this method to update the dynamic content area of the bottom sheet
	 */
	public fun getBottomSheetDynamicContentArea(): ConstraintLayout {
		// Requires the view to exist; calling this before onCreateView throws.
		return bottomSheetBinding.bottomSheetContent
	}

	/**
	 * To show/hide the top drag handle
	 */
	public fun showHandle(showHandle: Boolean) {
		// GONE rather than INVISIBLE, so the header gives up the handle's space when hidden.
		bottomSheetBinding.bottomSheetHandle.visibility = if (showHandle) View.VISIBLE else View.GONE
	}
}
