/*
 * Drives the login step where the user enters a four-digit code sent to a phone number. The phone
 * number is read from the fragment arguments and handed to VerifyLoginViewModel. The view model's
 * timer progress is drawn as a ring and a countdown. Entering a code puts it into the view model's
 * params through either the button or the keyboard's Done action. The view model's data result
 * then either shows an error toast or opens the configured home activity.
 */
package com.sydelio.jbar_base.ui.fragment.register

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.center.JBarCenter
import com.sydelio.jbar_base.databinding.FragmentVerifyLoginBinding
import com.sydelio.jbar_base.ui.viewmodel.VerifyLoginViewModel
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.attrColor
import org.jallavex.spreaded.utils.hideKeyboard
import org.jallavex.spreaded.utils.resolveString
import org.jallavex.spreaded.utils.colorSpan
import org.jallavex.spreaded.utils.styleSpan
import org.jallavex.spreaded.utils.formatDuration

class VerifyLoginFragment : ViewBindingFragment<FragmentVerifyLoginBinding>(R.layout.fragment_verify_login) {

    private val viewModel: VerifyLoginViewModel by viewModels()
    private var animator: ValueAnimator? = null
    /**
     * Reading this throws if the fragment was created without a non-null "phoneNumber" string
     * argument.
     */
    val phoneNumber: String by lazy { requireArguments().getString("phoneNumber")!! }

    override fun onCreateViewBinding(view: View): FragmentVerifyLoginBinding {
        return FragmentVerifyLoginBinding.bind(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.params.phoneNumber = phoneNumber
        with(viewBinding) {
            // Progress arrives as a fraction and is scaled to this maximum, so 0.25 becomes 2500
            // of 10000 and the ring moves in finer steps than a maximum of 100 would give.
            val MAX_PROGRESS = 10000

            circularProgress.max = MAX_PROGRESS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A minimum can only be set on the progress bar from API 26.
                circularProgress.min = 0
            }
            animator?.cancel()
            viewModel.timerProgress.observe(viewLifecycleOwner) { progress ->
                circularProgress.progress = (progress * MAX_PROGRESS).toInt()
                // Remaining time of the 60 second verification window
                tvTimeLeft.text = (60000L - (progress * 60000).toLong()).formatDuration()
                // When the window is used up, the screen goes back, unless a verification request
                // is still loading. At progress 0.25 the countdown shows 60000 - 15000 = 45000 ms.
                if (progress >= 1f) {
                    if (viewModel.data.value?.isLoading != true) {
                        activity?.onBackPressed()
                    }
                }
            }
            tvVerifyHelper.text = buildSpannedString {
                append(R.string._verifyCodeHelperText.resolveString(phoneNumber))
                // The color and bold spans cover the 11 characters that start where the phone
                // number first appears in the helper text.
                val start = indexOf(phoneNumber)
                setSpan(
                    colorSpan(com.google.android.material.R.attr.colorPrimary.attrColor),
                    start,
                    start + 11,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    styleSpan(Typeface.BOLD),
                    start,
                    start + 11,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            viewModel.data.observe(viewLifecycleOwner) { res ->
                loadingStatePanel.isVisible = res.isLoading
                // A result counts as failed when the request itself errored or when it returned
                // data that is not ok.
                if (res.isError || res.data?.isOk == false) {
                    if (res.data?.isUsedObject != true) {
                        Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()
                    }
                    // A failure without data, such as a network error, always shows the toast.
                    // Marking a result with data as used keeps its error toast to one showing when
                    // the same result is delivered again, such as after the view is recreated.
                    res.data?.isUsedObject = true
                }
                // On success, the home activity class from JBarCenter's config is started and this
                // activity is finished, so Back does not return to verification.
                if(res.data?.isOk == true){
                    val activity = requireActivity()
                    startActivity(
                        Intent(
                            requireContext(),
                            JBarCenter.config.homeActivityClass.java,
                        )
                    )
                    activity.finish()
                }
            }

            etCode.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done reuses the button's handler, so both paths share the same length check.
                    btnAction.callOnClick()
                    true
                } else false
            }

            btnAction.setOnClickListener {
                val code = etCode.text.toString().trim()
                // Any code that is not exactly four characters after trimming is ignored without
                // feedback. For example, " 1234 " becomes "1234" and is accepted.
                if (code.length == 4) {
                    etCode.hideKeyboard()
                    viewModel.setParams {
                        this.code = code
                    }
                }
            }
        }
    }
}
