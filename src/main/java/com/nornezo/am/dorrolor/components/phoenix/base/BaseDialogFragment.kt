/*
 * Base for full-screen dialog fragments that share a title bar and an optional text area, leaving
 * subclasses to fill a child content area. The view binding exists only from onCreateView to
 * onDestroyView. onCreateView inflates it and builds the title bar from the subclass's
 * dialogHeader. onStart then stretches the dialog window to match its parent and turns off
 * cancelling on outside touches.
 */
package com.nornezo.am.dorrolor.components.phoenix.base

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.base.JpoiDialogFragment
import com.nornezo.am.dorrolor.components.databinding.PhoenixDialogFragmentBinding

abstract class BaseDialogFragment : JpoiDialogFragment() {

    private var _binding: PhoenixDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so getChildContentArea may only
     * be called in that span.
     */
    private val binding get() = _binding!!

    /**
     * Read in onCreateView, so subclasses must have it ready by then.
     */
    abstract val dialogHeader: DialogHeader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    fun getChildContentArea(): ConstraintLayout = binding.childView

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Does nothing while no view exists; a call made before onCreateView is simply lost.
     */
    fun setDialogText(text: Spanned) {
        _binding?.let {
            it.dialogText.visibility = View.VISIBLE
            it.dialogText.text = text
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhoenixDialogFragmentBinding.inflate(inflater, container, false)
        setupTitle()
        return binding.root
    }

    private fun setupTitle() {
        binding.titleBar.run {
            txtTitle.text = dialogHeader.title
            dialogHeader.subTitle?.let {
                txtSubtitle.visibility = View.VISIBLE
                txtSubtitle.text = it
            } ?: run {
                txtSubtitle.visibility = View.GONE
            }
            iconBack.run {
                visibility = if (dialogHeader.withBackButton) View.VISIBLE else View.GONE
                setOnClickListener {
                    // A present listener returns Unit, which is non-null, so dismiss runs only
                    // when no listener is set; with a listener, closing the dialog is up to it.
                    dialogHeader.headerListener?.invoke(TitleButtonType.BACK) ?: dismiss()
                }
            }
            iconClose.run {
                visibility = if (dialogHeader.withCloseButton) View.VISIBLE else View.GONE
                setOnClickListener {
                    dialogHeader.headerListener?.invoke(TitleButtonType.CLOSE) ?: dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views; any later binding access
        // throws.
        _binding = null
    }
}
