/*
 * Collects a phone number, submits it through SendSmsViewModel and opens the verification screen
 * once the response reports success. Setting the view model's params starts the request, and the
 * observer on its data drives the loading panel, the error toasts and navigation. The keyboard's
 * Done action goes through the same click handler as the login button.
 */
package com.sydelio.jbar_base.ui.fragment.register

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.databinding.FragmentLoginBinding
import com.sydelio.jbar_base.ui.viewmodel.SendSmsViewModel
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.hideKeyboard

class LoginFragment :
    ViewBindingFragment<FragmentLoginBinding>(R.layout.fragment_login) {

    private val viewModel by viewModels<SendSmsViewModel>()

    override fun onCreateViewBinding(view: View): FragmentLoginBinding =
        FragmentLoginBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding

        // A failed request and a response whose isOk is false show the same toast, while
        // navigation needs both isSuccess and isOk to be true.
        viewModel.data.observe(viewLifecycleOwner) {
            binding.loadingStatePanel.isVisible = it.isLoading
            if (it.isError)
                Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()

            else if (it.data != null && !it.data!!.isOk)
                Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()
            if (it.isSuccess && it.data?.isOk == true) {
                // The number is read back from viewModel.params, the value set in the click
                // handler, and passed under the "phoneNumber" key.
                findNavController().navigate(
                    R.id.loginToVerify,
                    bundleOf("phoneNumber" to viewModel.params.phoneNumber)
                )
                // Returns the view model to idle after navigating.
                viewModel.setIdle()
            }
        }

        binding.etPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Reusing the button's click keeps one validation path, and returning true
                // consumes Done while other actions fall through to default handling.
                binding.btnLogin.callOnClick()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.btnLogin.setOnClickListener {
            val phoneNumber = binding.etPhoneNumber.text.toString().trim()
            // only an 11-character phone number is submitted
            if (phoneNumber.length == 11) {
                // Input of any other length is ignored with no message.
                binding.etPhoneNumber.hideKeyboard()
                viewModel.setParams { this.phoneNumber = phoneNumber }
            }
        }

    }
}
