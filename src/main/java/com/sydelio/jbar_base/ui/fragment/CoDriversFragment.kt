/*
 * Shows a list of co-drivers and lets the user submit a phone number. One view model loads the
 * list and the other sends the submission. A successful submit clears the input and the list, then
 * asks the list model to load again; a failed one shows a toast. Both models are observed against
 * the view lifecycle.
 */
package com.sydelio.jbar_base.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.databinding.FragmentCoDriversBinding
import com.sydelio.jbar_base.ui.adapter.TextAdapter
import com.sydelio.jbar_base.ui.viewmodel.CoDriversViewModel
import com.sydelio.jbar_base.ui.viewmodel.SubmitCoDriverViewModel
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.resolveString
import org.jallavex.spreaded.utils.hideKeyboard
import org.jallavex.spreaded.utils.observe

class CoDriversFragment : ViewBindingFragment<FragmentCoDriversBinding>(R.layout.fragment_co_drivers) {

  private val viewModel: CoDriversViewModel by viewModels()
  private val submitCoDriverViewModel: SubmitCoDriverViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate, so the first load starts once per fragment instance rather than each time
    // the view is recreated.
    viewModel.setParams {}
  }

  override fun onCreateViewBinding(view: View): FragmentCoDriversBinding {
    return FragmentCoDriversBinding.bind(view)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = viewBinding
    val coDriversAdapter = TextAdapter()

    // Runs for loading states as well as results, so the loading panel updates even when the
    // result was already consumed.
    submitCoDriverViewModel.data.observe(viewLifecycleOwner) {
      binding.submitLoadingPanel.isVisible = it.isLoading
      // Each submit result is handled only once
      if (it.isConsumed) {
        return@observe
      }

      // This compares with false instead of negating, so null data skips both branches.
      if (it.data?.isOk == false) {
        // Falls back to the generic error text when the response carries no message.
        Toast.makeText(
          requireContext(),
          it.data?.message ?: R.string.error_state_text.resolveString,
          Toast.LENGTH_SHORT
        ).show()

      }
      if (it.data?.isOk == true) {
        binding.etPhoneNumber.setText("")
        // Empties the list, then requests it again with the same empty parameters used in
        // onCreate.
        coDriversAdapter.clearItems()
        viewModel.setParams {}
      }
      // Marks the result so a later delivery of the same value skips the toast and the reset.
      it.isConsumed = true
    }


    binding.btnAction.setOnClickListener {
      // Only null or empty text is rejected; text that is only spaces is still submitted.
      if (binding.etPhoneNumber.text.isNullOrEmpty()) return@setOnClickListener
      submitCoDriverViewModel.setParams {
        phone = binding.etPhoneNumber.text.toString()
      }
      binding.etPhoneNumber.hideKeyboard()
    }

    binding.btnContact.setOnClickListener {}

    binding.rvCoDrivers.adapter = coDriversAdapter
    binding.rvCoDrivers.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

    // The stateful layout shows the list's loading and error states, while the observer below only
    // fills the adapter.
    binding.statefulLayout.observe(viewLifecycleOwner, viewModel.data)
    viewModel.data.observe(viewLifecycleOwner) {
      // If data or codrivers is null, the adapter keeps its current items.
      it.data?.codrivers?.let { coDrivers -> coDriversAdapter.replaceItems(coDrivers, true) }
    }
  }
}
