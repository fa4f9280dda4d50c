package com.nornezo.am.dorrolor.components.phoenix.sheet.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.base.JpoiBottomSheetDialogFragment
import com.nornezo.am.dorrolor.components.databinding.FragmentBottomSheetDialogWithHeaderBinding

/**
 * Bottom Sheet providing custom header layout with mandatory header text and optional sub header
 * text. It contains dynamic content area which can be modified via child fragments.
 *
 * Click on the close icon triggers a callback [OnBottomSheetClosedListener.onBottomSheetClosed]
 * Bottom Sheet implementation is extended from [JpoiBottomSheetDialogFragment].
 *
 * Use [setSubHeaderText] to update optional sub header string after the view is created.
 *
 */
public abstract class BottomSheetWithHeaderDialogFragment : JpoiBottomSheetDialogFragment(),
	OnBottomSheetClosedListener {

	/**
	 * Non-null only between onCreateView and the end of the view's life; onDestroyView resets
	 * it.
	 */
	private var _binding: FragmentBottomSheetDialogWithHeaderBinding? = null
	/**
	 * Throws NullPointerException if read before onCreateView has inflated the layout.
	 */
	val bottomSheetBinding get() = _binding!!

	/**
	 * Header text shown on the bottom sheet
	 */
	abstract val headerText: String

	/**
	 * The style must be set here because the dialog is built after onCreate, so setting it later
	 * would not take effect.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.Phoenix_BottomSheetDialog)
	}

	public override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Not attached to container; the dialog adds the returned root itself.
		_binding = FragmentBottomSheetDialogWithHeaderBinding.inflate(inflater, container, false)

		// headerText is read once here, so later changes to it do not update the heading.
		bottomSheetBinding.bottomSheetHeading.text = headerText

		// The listener runs before dismiss so it can still use the sheet's state. Only this icon
		// triggers it, not other ways of closing.
		bottomSheetBinding.bottomSheetCloseIcon.setOnClickListener {
			// Implemented by the subclass, because this class implements
			// OnBottomSheetClosedListener itself.
			onBottomSheetClosed()
			dismiss()
		}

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
		// Only valid between onCreateView and view destruction, like bottomSheetBinding.
		return bottomSheetBinding.bottomSheetContent
	}

	/**
	 * Sets the subheader text after the View is created
	 */
	public fun setSubHeaderText(subHeaderText: String) {
		// Throws if called before onCreateView, because it goes through bottomSheetBinding.
		bottomSheetBinding.bottomSheetSubHeading.text = subHeaderText
	}
}
