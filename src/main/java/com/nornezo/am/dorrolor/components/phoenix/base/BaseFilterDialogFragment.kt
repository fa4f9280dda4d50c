/*
 * Builds a full-screen filter dialog that an outside tap does not close. onCreateView inflates a
 * shared shell layout, hides both action buttons, fills the title bar from the subclass's
 * dialogHeader, and then adds the subclass's filterContent inside childView. Subclasses then call
 * setupApplyButton or setupResetButton to show the buttons, and use the update, toast and loader
 * helpers. All of these read the binding, so they work only between onCreateView and
 * onDestroyView.
 */
package com.nornezo.am.dorrolor.components.phoenix.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.base.JpoiDialogFragment
import com.nornezo.am.dorrolor.components.databinding.FragmentPortfolioBaseFilterBinding
import com.nornezo.am.dorrolor.components.phoenix.toast.Toast
import com.nornezo.am.dorrolor.components.phoenix.toast.ToastType

abstract class BaseFilterDialogFragment<B : ViewBinding> : JpoiDialogFragment() {

    private var _binding: FragmentPortfolioBaseFilterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    abstract val dialogHeader: DialogHeader

    /**
     * Receives childView as the parent to inflate against; onCreateView then adds the returned
     * binding's root to childView.
     */
    abstract val filterContent: (ViewGroup) -> B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // The dialog window is only reached here in onStart, not in onCreate; both dimensions are
        // stretched to fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPortfolioBaseFilterBinding.inflate(inflater, container, false)
        // Both calls pass no arguments, so the apply and reset buttons start hidden until a
        // subclass calls them again with a name.
        setupApplyButton()
        setupResetButton()
        setupTitle()
        binding.childView.addView(
            filterContent(binding.childView).root
        )
        return binding.root
    }

    private fun setupTitle() = with(binding.titleBar) {
        txtTitle.text = dialogHeader.title
        dialogHeader.subTitle?.let {
            txtSubtitle.visibility = View.VISIBLE
            txtSubtitle.text = it
        } ?: run { txtSubtitle.visibility = View.GONE }

        iconBack.visibility = if (dialogHeader.withBackButton) View.VISIBLE else View.GONE
        iconBack.setOnClickListener {
            // invoke returns Unit, which is never null, so dismiss runs only when no
            // headerListener is set.
            dialogHeader.headerListener?.invoke(TitleButtonType.BACK) ?: dismiss()
        }
        iconClose.visibility = if (dialogHeader.withCloseButton) View.VISIBLE else View.GONE
        iconClose.setOnClickListener {
            dialogHeader.headerListener?.invoke(TitleButtonType.CLOSE) ?: dismiss()
        }
    }

    /**
     *  Shows the button with the given name and click action; the button is hidden when no name is given.
     */
    fun setupApplyButton(nameOfButton: String? = null, onButtonClick: (() -> Unit)? = null) {
        binding.buttonApply {
            // For example, setupApplyButton("Apply") { ... } shows the button labelled "Apply",
            // while setupApplyButton() hides it.
            nameOfButton?.let { name ->
                visibility = View.VISIBLE
                text = name
                onButtonRegularClick { onButtonClick?.invoke() }
            } ?: run { visibility = View.GONE }
        }
    }

    /**
     *  Shows the button with the given name and click action; the button is hidden when no name is given.
     */
    fun setupResetButton(nameOfButton: String? = null, onButtonClick: (() -> Unit)? = null) {
        binding.buttonReset {
            // The button is made visible first and hidden again in the null branch, so the end
            // result matches setupApplyButton.
            visibility = View.VISIBLE
            nameOfButton?.let { name ->
                text = name
                onButtonRegularClick { onButtonClick?.invoke() }
            } ?: run { visibility = View.GONE }
        }
    }

    fun showToast(toastType: ToastType, message: String) {
        Toast.make(binding.root, toastType, message).apply {
            anchorAboveView(binding.childView)
            show()
        }
    }

    fun showFullScreenLoader(show: Boolean) {
        binding.progressContainer.run {
            visibility = if (show) View.VISIBLE else View.GONE
            // While the overlay is shown, making it clickable makes it consume taps, so they do
            // not reach the controls underneath.
            isClickable = show
        }
    }

    fun updateApplyButtonText(textToUpdate: String) {
        binding.buttonApply.text = textToUpdate
    }

    fun updateApplyButtonState(enable: Boolean) {
        binding.buttonApply.buttonEnabled = enable
    }

    fun updateResetButtonState(enable: Boolean) {
        binding.buttonReset.buttonEnabled = enable
    }

    fun navigate(fragment: DialogFragment) {
        // The tag is the fragment's class simple name, so two instances of the same class get the
        // same tag.
        fragment.show(parentFragmentManager, fragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
