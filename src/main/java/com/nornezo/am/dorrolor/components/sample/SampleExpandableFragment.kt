/*
 * Shows sample mandate accounts in a RecyclerView. onCreateView inflates the binding, gets the
 * view model and builds the adapter from it, then hands the view model's items to the list. The
 * order matters because setupRecyclerView reads the lateinit adapter, and a read before assignment
 * throws.
 */
package com.nornezo.am.dorrolor.components.sample

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nornezo.am.dorrolor.components.databinding.SampleExpandableListBinding
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.ExpandableListItem
import com.nornezo.am.dorrolor.components.views.expandableListInsideList.MandateAccount

class SampleExpandableFragment : Fragment() {

    private var binding : SampleExpandableListBinding? = null
    private lateinit var adapter: SampleExpandableListAdapter
    private lateinit var viewModel: SampleExpandableViewModel

    companion object {
        fun newInstance() = SampleExpandableFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SampleExpandableListBinding.inflate(layoutInflater, container, false)

        // Scoping the view model to this fragment keeps the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(SampleExpandableViewModel::class.java)

        adapter = SampleExpandableListAdapter(viewModel, viewLifecycleOwner)

        setupRecyclerView(viewModel.items)

        // Binding was just assigned, so this returns the inflated root.
        return binding?.root
    }

    private fun setupRecyclerView(data: List<ExpandableListItem<MandateAccount>>) {
        val mainRecyclerView = this.binding?.mainRecyclerView
        mainRecyclerView?.apply {
            this@SampleExpandableFragment.adapter.submitList(data)
            // The qualified name is needed because a plain adapter inside apply refers to the
            // RecyclerView's own adapter property.
            adapter = this@SampleExpandableFragment.adapter
        }
    }
}
