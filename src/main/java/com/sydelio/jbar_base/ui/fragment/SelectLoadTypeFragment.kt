/*
 * Shows a searchable list of load types and returns the tapped one to the calling activity as its
 * result. Both the stateful layout and the list follow viewModel.data. Each search edit empties
 * the list and sends a new query to the view model, and an empty query is sent once at startup.
 * Picking an item sets RESULT_OK with that item and finishes the host activity.
 */
package com.sydelio.jbar_base.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.data.api.model.LoadType
import com.sydelio.jbar_base.data.api.model.LoadTypeResponse
import com.sydelio.jbar_base.databinding.FragmentSelectLoadTypesBinding
import com.sydelio.jbar_base.ui.adapter.TextAdapter
import com.sydelio.jbar_base.ui.viewmodel.LoadTypesViewModel
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.observe

class SelectLoadTypeFragment : ViewBindingFragment<FragmentSelectLoadTypesBinding>(R.layout.fragment_select_load_types) {
    override fun onCreateViewBinding(view: View): FragmentSelectLoadTypesBinding {
        return FragmentSelectLoadTypesBinding.bind(view)
    }

    private val titleText by lazy {
        // A missing arguments bundle or "title" string throws on first access, which here is
        // onViewCreated.
        requireArguments().getString("title")!!
    }
    private val viewModel by viewModels<LoadTypesViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            tvHeader.setText(titleText)
            statefulLayout.observe(viewLifecycleOwner, viewModel.data)
            val adapter = TextAdapter()
            rvLoadTypes.adapter = adapter

            // The cast throws if the adapter reports an item that is not a LoadType.
            adapter.selectListener = {
                val type = it as LoadType
                requireActivity().run {
                    // Callers read the choice back under "result-obj".
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("result-obj", type) })
                    // This finishes the whole host activity, not just this fragment.
                    finish()
                }
            }

            rvLoadTypes.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            viewModel.data.observe(viewLifecycleOwner) {
                // Responses without data or items are ignored, so the list keeps its current rows.
                val data: LoadTypeResponse = it.data ?: return@observe
                val items = data.items ?: return@observe
                // Clearing and inserting skip per-item notifications, and one full refresh
                // follows.
                adapter.clearItems(false)
                adapter.insertItems(items, 0, false)
                adapter.notifyDataSetChanged()
            }

            etSearchQuery.doAfterTextChanged {
                // Rows from the previous query vanish at once and stay gone until the next
                // response arrives.
                adapter.clearItems(true)
                viewModel.setParams {
                    query = etSearchQuery.text.toString()
                }
            }
            // This initial query starts the first load, because setting up the text listener does
            // not fire it.
            viewModel.setParams {
                query = ""
            }
        }
    }
}
