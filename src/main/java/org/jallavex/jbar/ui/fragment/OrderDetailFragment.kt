/*
 * Shows the details of one order and lets the driver comment on it, send a price proposal and call
 * the client. The order id is read from the fragment arguments and handed to three view models:
 * one loads the order, one submits comments and one sends proposals. Once the loaded order is
 * valid, every label, the comment preview list and the button handlers are filled from it. The
 * order id must be copied into the comment and proposal params before any button can submit.
 */
package org.jallavex.jbar.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.maps.SupportMapFragment
import com.sydelio.jbar_base.ui.adapter.CommentsAdapter
import com.sydelio.jbar_base.utils.primaryTextColor
import com.sydelio.jbar_base.utils.secondaryTextColor
import com.sydelio.jbardriver.R
import com.sydelio.jbar_base.R as BaseR
import com.sydelio.jbardriver.databinding.FragmentOrderDetailBinding
import org.jallavex.jbar.ui.viewmodel.OrderDetailsViewModel
import org.jallavex.jbar.ui.viewmodel.SendProposalViewModel
import org.jallavex.jbar.ui.viewmodel.SubmitCommentViewModel
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.appendWithSpans
import org.jallavex.spreaded.utils.colorSpan
import org.jallavex.spreaded.utils.hideKeyboard
import org.jallavex.spreaded.utils.injectString
import org.jallavex.spreaded.utils.observe
import org.jallavex.spreaded.utils.readable
import org.jallavex.spreaded.utils.relativeSizeSpan
import org.jallavex.spreaded.utils.sp
import org.jallavex.spreaded.utils.styleSpan
import org.jallavex.spreaded.utils.toomans

/**
 * The layout is inflated by the base class from fragment_order_detail and bound through
 * onCreateViewBinding, so viewBinding is usable from onViewCreated on.
 */
class OrderDetailFragment :
    ViewBindingFragment<FragmentOrderDetailBinding>(R.layout.fragment_order_detail) {

    override fun onCreateViewBinding(view: View) = FragmentOrderDetailBinding.bind(view)

    /**
     * Read from the "item-id" argument, the same key this fragment passes on when it opens the
     * full comment list.
     */
    private val mOrderId by injectString("item-id", "051cd73d-236c-4307-8806-0c65b05b7319")

    /**
     * All three view models are scoped to this fragment, so their params and data live across
     * configuration changes while the fragment stays on the back stack.
     */
    private val viewModel: OrderDetailsViewModel by viewModels()
    private val submitCommentViewModel: SubmitCommentViewModel by viewModels()
    private val sendProposalViewModel: SendProposalViewModel by viewModels()

    // Colour and absolute text size spans used for the value part of the labels
    private fun valueSpans(
        @ColorInt textSecondary: Int,
        textSizeSp: Int = 13
    ) = arrayOf(
        ForegroundColorSpan(textSecondary),
        AbsoluteSizeSpan(textSizeSp.sp.toInt()),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both submitting view models need the order id before their setParams calls, so it is
        // assigned first, ahead of any click handler.
        submitCommentViewModel.params.orderID = mOrderId
        sendProposalViewModel.params.orderID = mOrderId

        viewBinding.apply {
            // The stateful layout follows the same order result that the observer below reads.
            statefulLayout.observe(viewLifecycleOwner, viewModel.data)

            val adapter = CommentsAdapter()

            rvUserComments.adapter = adapter
            rvUserComments.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )

            btnViewAllComments.setOnClickListener {
                findNavController().navigate(
                    R.id.openCommentListFragment, bundleOf(
                        "item-id" to mOrderId
                    )
                )
            }

            // Only a successful result whose model reports isOk fills the screen; any failure, a
            // null model or a not-ok model hides contentView and leaves the labels as they were.
            viewModel.data.observe(viewLifecycleOwner) {
                val detailModel = it.data
                if (!it.isSuccess || detailModel == null || !detailModel.isOk) {
                    contentView.isVisible = false
                    return@observe
                }

                submitCommentViewModel.data.observe(viewLifecycleOwner) {
                    saveCommentLoadingPanel.isVisible = it.isLoading
                    // isUsedObject marks a result whose toast was already shown, so a later
                    // delivery of the same object shows no second toast.
                    if (it.isSuccess) {
                        if (it.data?.isOk == true && it.data?.isUsedObject == false) {
                            Toast.makeText(requireContext(), R.string.commentSubmittedMessage, Toast.LENGTH_LONG).show()
                            it.data?.isUsedObject = true
                        }
                    }
                }

                sendProposalViewModel.data.observe(viewLifecycleOwner) {
                    sendOfferLoadingPanel.isVisible = it.isLoading
                    if (it.isSuccess) {
                        // Same one-shot toast rule as for comments, keyed on the proposal result's
                        // isUsedObject flag.
                        if (it.data?.isOk == true && it.data?.isUsedObject == false) {
                            Toast.makeText(requireContext(), R.string.offerSentMessage, Toast.LENGTH_LONG).show()
                            it.data?.isUsedObject = true
                        }
                    }
                }

                contentView.isVisible = true
                (childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment)
                    .getMapAsync { }

                adapter.submitData(
                    lifecycle,
                    PagingData.from(detailModel.comments.take(5))
                )

                val textPrimary = primaryTextColor
                val textSecondary = secondaryTextColor

                tvLoadOrigin.text = buildSpannedString {
                    append(getString(BaseR.string.loadOrigin))
                    append(": ")
                    appendWithSpans(detailModel.origin.title, *valueSpans(textSecondary))
                }

                tvLoadDestin.text = buildSpannedString {
                    append(getString(BaseR.string.loadDestination))
                    append(": ")
                    appendWithSpans(detailModel.destination.title, *valueSpans(textSecondary))
                }

                tvIncome.text = buildSpannedString {
                    // A positive total picks the total label, otherwise the per-ton label; for
                    // example, netTotal 0 and netPerTon 500 shows the per-ton label with 500
                    // formatted by readable.toomans.
                    val price = if (detailModel.netTotal > 0) {
                        append(getString(BaseR.string.safiKol))
                        detailModel.netTotal
                    } else {
                        append(getString(BaseR.string.safiPerTon))
                        detailModel.netPerTon
                    }
                    append(": ")
                    appendWithSpans(price.readable.toomans, *valueSpans(textSecondary))
                }

                tvDistance.text = buildSpannedString {
                    // Label and value sit on two lines: the label is smaller and in the secondary
                    // colour, the value is bold and in the primary colour.
                    appendWithSpans(
                        getString(BaseR.string.distance),
                        colorSpan(textSecondary),
                        relativeSizeSpan(0.9f),
                    )
                    append("\n")
                    appendWithSpans(detailModel.distance, colorSpan(textPrimary), styleSpan(Typeface.BOLD))
                }

                tvIncomePerKM.text = buildSpannedString {
                    appendWithSpans(
                        getString(BaseR.string.safiPerKilometers),
                        colorSpan(textSecondary),
                        relativeSizeSpan(0.9f),
                    )
                    append("\n")
                    appendWithSpans(detailModel.pricePerKilometre.readable, colorSpan(textPrimary), styleSpan(Typeface.BOLD))
                }

                tvFleet.text = buildSpannedString {
                    append(getString(BaseR.string.fleet))
                    append("\n")
                    appendWithSpans(
                        detailModel.typeOrderList.joinToString(separator = "|") {
                            it.title
                        },
                        *valueSpans(textSecondary)
                    )
                }

                // Visibility is set from the description first, and the spanned text is built only
                // when the view is shown.
                tvDescription.isVisible = detailModel.description.isNotEmpty()
                if (tvDescription.isVisible) {
                    tvDescription.text = buildSpannedString {
                        append(getString(BaseR.string.loadDescription))
                        append("\n")
                        appendWithSpans(detailModel.description, *valueSpans(textSecondary))
                    }
                }

                tvOwnerName.text = detailModel.clientName

                tvOwnerRatings.text = buildString {
                    append(getString(BaseR.string.rate))
                    append(" ")
                    // The mark is printed as a float, so a mark of 4 shows as "4.0".
                    append(detailModel.clientMark.toFloat().toString())
                }

                tvOwnerCommentsCount.text = buildString {
                    append(getString(BaseR.string.userComments))
                    append(" ")
                    append(detailModel.clientTotalComment.toString())
                }

                tvReleaseDate.text = detailModel.passedTime
                tvViewCount.text = detailModel.totalView.readable

                btnSaveComment.setOnClickListener {
                    val comment = etComment.text.toString()
                    val rating = orderRatingBar.rating
                    // Nothing is sent only when both inputs are absent: an empty comment with
                    // rating 0.5 is ignored, while a rating of 3.5 alone is sent as 3 because
                    // toInt truncates.
                    if (comment.isEmpty() && rating < 1f) return@setOnClickListener

                    etComment.hideKeyboard()

                    // Setting the params is what hands the comment and rating to the comment view
                    // model; the order id was assigned in onViewCreated.
                    submitCommentViewModel.setParams {
                        this.comment = comment
                        this.rating = rating.toInt()
                    }
                }

                // The proposal amount is held by the view model, and the increase, decrease and
                // send buttons bound just below act on it.
                sendProposalViewModel.proposalValue.observe(viewLifecycleOwner) {
                    tvProposalValue.text = it.readable.toomans
                }

                sendProposalViewModel.bindButtons(
                    btnIncreaseProposalValue,
                    btnDecreaseProposalValue,
                    btnSendProposal
                )

                btnContactRequester.setOnClickListener {
                    // Starting the dial intent can throw, for example when no app handles
                    // ACTION_DIAL; the failure is only printed, so the click does nothing visible.
                    runCatching {
                        requireContext().startActivity(
                            Intent(
                                Intent.ACTION_DIAL, Uri.parse("tel:${detailModel.clientPhone}")
                            )
                        )
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }

            // The order id is set only when the view model has none yet, so a view model kept
            // across recreation keeps its params instead of being given them again; this runs
            // after the observers are registered.
            if (viewModel.params.orderId.isNullOrEmpty()) {
                viewModel.setParams { orderId = mOrderId }
            }
        }
    }
}
