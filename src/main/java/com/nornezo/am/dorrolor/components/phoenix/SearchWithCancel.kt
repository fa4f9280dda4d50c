/*
 * Wraps a SearchView with a cancel text that is visible while the query field has focus. This view
 * owns the SearchView's focus listener and forwards each event to a caller-supplied listener, so
 * outside code registers here rather than on the SearchView. Tapping cancel clears the query,
 * drops focus and hides the cancel text.
 */
package com.nornezo.am.dorrolor.components.phoenix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornezo.am.dorrolor.components.databinding.PhSearchWithCancelBinding

class SearchWithCancel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        PhSearchWithCancelBinding.inflate(LayoutInflater.from(context), this, true)

    private var iconified = false
    private var queryTextFocusChangeListener: View.OnFocusChangeListener? = null

    init {
        // Width 0 with weight 1 makes it take the leftover width when it sits in a horizontal
        // LinearLayout.
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        binding.cancelText.setOnClickListener {
            binding.searchView.setQuery("", true)
            binding.searchView.clearFocus()
            // Hiding it here as well keeps it gone even when clearFocus causes no focus change,
            // for example when the field was not focused.
            binding.cancelText.visibility = View.GONE
        }
        setupFocusChangeListener()
    }

    fun isIconified() = binding.searchView.isIconified

    fun setIconified(value: Boolean) {
        iconified = value
        binding.searchView.isIconified = iconified
    }

    /**
     * The listener is only stored and is read at each focus event, so it may be set at any time
     * after construction.
     */
    fun setOnQueryTextFocusChangeListener(queryTextFocusChangeListener: View.OnFocusChangeListener) {
        this.queryTextFocusChangeListener = queryTextFocusChangeListener
    }
    fun setOnQueryTextListener(queryTextListener: SearchView.OnQueryTextListener) {
        binding.searchView.setOnQueryTextListener(queryTextListener)
    }

    private fun setupFocusChangeListener() {
        binding.searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            binding.cancelText.visibility = if (hasFocus) View.VISIBLE else View.GONE
            queryTextFocusChangeListener?.onFocusChange(v, hasFocus)
        }
    }
}
