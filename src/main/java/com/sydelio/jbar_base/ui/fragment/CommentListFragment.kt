/*
 * Shows the comments of one order in a paged, divided list. The order ID comes from the "item-id"
 * argument and is placed into the view model's query in onCreate. That happens before
 * onViewCreated starts collecting viewModel.items. Each view creation builds a fresh
 * CommentsAdapter, connects statefulLayout to it, and submits paging data to it for as long as the
 * view lives.
 */
package com.sydelio.jbar_base.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.databinding.FragmentCommentListBinding
import com.sydelio.jbar_base.ui.adapter.CommentsAdapter
import com.sydelio.jbar_base.ui.viewmodel.CommentsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.injectString
import org.jallavex.spreaded.utils.observe

class CommentListFragment :
    ViewBindingFragment<FragmentCommentListBinding>(R.layout.fragment_comment_list) {

    /**
     * If the argument is absent, the ID is an empty string.
     */
    private val mOrderId: String by injectString("item-id", "")
    private val viewModel: CommentsViewModel by viewModels()

    override fun onCreateViewBinding(view: View): FragmentCommentListBinding {
        return FragmentCommentListBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives configuration changes, so each recreated fragment assigns the
        // same query again.
        viewModel.query = CommentsViewModel.Params(
            orderId = mOrderId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // A new adapter per view means no adapter keeps a reference to a destroyed view
            // hierarchy.
            val adapter = CommentsAdapter()
            rvComments.apply {
                this.adapter = adapter
                addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            }
            statefulLayout.observe(viewLifecycleOwner, adapter)
            // Collecting in the view's lifecycle scope stops the collection when the view is
            // destroyed, so data is never submitted to a dead adapter.
            viewLifecycleOwner.lifecycleScope.launch {
                // distinctUntilChanged drops an emission equal to the previous one. collectLatest
                // cancels a running submitData, which otherwise suspends for as long as its
                // PagingData is active, once newer data arrives.
                viewModel.items.flow.distinctUntilChanged().collectLatest(adapter::submitData)
            }
        }
    }
}
