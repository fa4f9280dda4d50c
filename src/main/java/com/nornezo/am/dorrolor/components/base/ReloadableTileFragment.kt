/*
 * Base fragment for a tile that switches between loading shimmer, content, error and unavailable
 * states through a data-bound layout. onCreateView inflates the binding and puts the subclass's
 * loading layout into the shimmer container. It then sets the header title and any stored tooltip,
 * asks the subclass to add its content, and wires the error tile's reload to onReloadAction before
 * finally calling subscribeToData. Subclasses drive the tile by assigning status, which forwards
 * each value to the binding. The binding and every helper that touches it work only between
 * onCreateView and onDestroyView.
 */
package com.nornezo.am.dorrolor.components.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.FragmentDataTileReloadBinding
import com.nornezo.am.dorrolor.components.phoenix.inline.ErrorTile
import com.nornezo.am.dorrolor.components.phoenix.inline.NoDataTile
import com.nornezo.am.dorrolor.components.phoenix.sectionTile.SectionHeader
import com.nornezo.am.dorrolor.core.common.models.Status

abstract class ReloadableTileFragment : Fragment() {
    private var _binding: FragmentDataTileReloadBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    protected val binding get() = _binding!!
    protected var status: Status? = null
        set(status) {
            field = status
            binding.setStatus(status)
        }
    protected abstract val title: String?
    protected abstract val loadingLayout: Int

    // Builds the tile's content and adds it to the given container
    protected abstract fun createAndAddContentView(inflater: LayoutInflater, container: FrameLayout)
    protected abstract fun subscribeToData()
    protected abstract fun onReloadAction()
    protected var contentView: View? = null
    /**
     * Kept so that onCreateView can show the tooltip again when the view is recreated.
     */
    protected var tooltipOnClickListener: (() -> Unit)? = null
        private set
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDataTileReloadBinding.inflate(inflater, container, false)
        inflater.inflate(loadingLayout, binding.loader)
        binding.setStatus(status)
        val section = binding.sectionHeader
        section.setHeaderText(title)
        tooltipOnClickListener?.let {
            section.displayToolTip(it)
        }
        binding.hasTitle = hasTitle()
        binding.isExclusionsApplied = false
        val frameLayout = binding.tileContent
        createAndAddContentView(inflater, frameLayout)
        binding.errorTile.reloadListener = View.OnClickListener { onReloadAction() }
        // Called last, so data that arrives right away finds the content view and binding in
        // place.
        subscribeToData()
        return binding.root
    }

    protected val loaderView: ShimmerFrameLayout
        get() = binding.loader
    protected var button: Pair<String, () -> Unit>? = null
    protected fun showButton() {
        button?.let {
            binding.sectionHeader.apply {
                setSectionButtonTitle(it.first)
                setSectionButtonClickListener {
                    it.second()
                }
            }
        }
    }

    protected fun onError() {
        binding.setStatus(Status.ERROR)
    }
    protected val errorView: ErrorTile get() = binding.errorTile

    protected fun addContentView(container: ViewGroup?, view: View) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container?.addView(view, params)
    }

    protected fun addContentFragmentToView(container: ViewGroup, fragment: Fragment) {
        // Empties the container before the child fragment replaces whatever fragment it hosted;
        // replace needs the container to have an id.
        container.removeAllViews()
        childFragmentManager
            .beginTransaction()
            .replace(container.id, fragment)
            .commit()
    }

    fun resetErrorView() {
        if (errorView.hasErrors()) errorView.reset()
    }
    fun showTooltipWithListener(listener: () -> Unit) {
        tooltipOnClickListener = listener
        binding.sectionHeader.displayToolTip(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment itself
        // stays alive.
        _binding = null
    }
    protected fun hasTitle(): Boolean = title?.isEmpty() == false

    fun shouldShowDateRange(show: Boolean) {
        binding.showingDateRange.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateDateRange(datePair: Pair<String, String>, currencyText: String? = null) {
        // With a null currencyText, nothing is appended after the formatted date range.
        binding.showingDateRange.text =
            getString(R.string.perf_showing_date_to_date, datePair.first, datePair.second) + (currencyText ?: "")
    }

    fun showDataUnavailableText(isExclusionsApplied: Boolean, subtitleData: Int, title: Int) {
        binding.isExclusionsApplied = isExclusionsApplied
        binding.unavailableTile.subtitle = getString(subtitleData)
        binding.unavailableTile.title = getString(title)
    }

    fun hideButton() {
        binding.sectionHeader.shouldShowSectionButton(false)
    }
}
