package org.jallavex.jbar

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.databinding.FragmentCommentListBinding
import com.sydelio.jbar_base.ui.adapter.CommentsAdapter
import com.sydelio.jbar_base.ui.fragment.CommentListFragment
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentOrderDetailBinding
import kotlinx.coroutines.runBlocking
import org.jallavex.jbar.data.repo.DriverRepository
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.fragment.OrderDetailFragment
import org.jallavex.jbar.ui.viewmodel.SendProposalViewModel
import org.jallavex.jbar.ui.viewmodel.SubmitCommentViewModel
import org.jallavex.spreaded.utils.readable
import org.jallavex.spreaded.utils.toomans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import com.sydelio.jbar_base.R as BaseR

/** Job 6: the order detail, reached from the orders list by viewOrderAction, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    /** A driver of its own, so the comments and offers made here touch no other test's data. */
    private val phone = "09127770061"
    private lateinit var activity: HomeActivity
    private lateinit var host: NavHostFragment

    private fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Opens the detail of [orderId] the way the orders list does and waits for its content. */
    private fun openDetail(orderId: String): FragmentOrderDetailBinding {
        TestBackend.signIn(phone)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        host = activity.navHost
        // viewOrderAction is an action of the orders list, so that destination is opened first,
        // with an empty FleetChip list as its obj argument.
        host.navController.navigate(R.id.ordersListFragment, bundleOf("obj" to arrayListOf<FleetChip>()))
        host.navController.navigate(R.id.viewOrderAction, bundleOf("item-id" to orderId))
        waitFor { (current() as? OrderDetailFragment)?.view != null }
        val b = FragmentOrderDetailBinding.bind(current()!!.requireView())
        // The view existing is not enough: the content is shown and the owner name filled only
        // once the order has loaded.
        waitFor { b.contentView.isVisible && b.tvOwnerName.text.isNotEmpty() }
        return b
    }

    private fun FragmentOrderDetailBinding.shownComments() =
        (rvUserComments.adapter as CommentsAdapter).snapshot().items.map { it.content }

    /**
     * True when the latest toast's text equals the string for id; the tests poll it with waitFor
     * after each submit.
     */
    private fun toast(id: Int) = ShadowToast.getTextOfLatestToast() == activity.getString(id)

    @Test
    fun detailShowsTheOrderTakesCommentAndProposalAndCallsTheOwner() {
        val b = openDetail("1001")
        assertEquals(activity.getString(BaseR.string.loadOrigin) + ": تهران", b.tvLoadOrigin.text.toString())
        assertEquals(activity.getString(BaseR.string.loadDestination) + ": اصفهان", b.tvLoadDestin.text.toString())
        // The income line joins the label with the readable toman form of 45,000,000.
        assertEquals(activity.getString(BaseR.string.safiKol) + ": " + 45_000_000.readable.toomans, b.tvIncome.text.toString())
        assertTrue(b.tvDistance.text.endsWith("440 کیلومتر"))
        assertTrue(b.tvFleet.text.endsWith("کامیون مسقف|تریلی بغل‌دار"))
        assertTrue(b.tvDescription.isVisible)
        assertEquals(activity.getString(BaseR.string.loadDescription) + "\n۲۵ تن برنج کیسه‌ای، بارگیری صبح", b.tvDescription.text.toString())
        assertEquals("پخش آریا", b.tvOwnerName.text.toString())
        // The comments are waited for separately from the order's own fields.
        waitFor { b.shownComments().containsAll(listOf("بارگیری کمی طول کشید", "صاحب‌بار خوش‌حساب بود")) }

        // A comment with a rating is saved.
        b.etComment.setText("بار سالم و به موقع رسید")
        b.orderRatingBar.rating = 4f
        b.btnSaveComment.performClick()
        waitFor { toast(R.string.commentSubmittedMessage) }

        // The proposal steps by 1% of its value, then is sent.
        b.btnIncreaseProposalValue.performClick()
        // The proposal steps by 1% of its current value: from 25,000,000 it goes up 250,000 to
        // 25,250,000, then down 252,500 to 24,997,500, not back to the start.
        assertEquals(25_250_000.readable.toomans, b.tvProposalValue.text.toString())
        b.btnDecreaseProposalValue.performClick()
        assertEquals(24_997_500.readable.toomans, b.tvProposalValue.text.toString())
        b.btnSendProposal.performClick()
        waitFor { toast(R.string.offerSentMessage) }
        // The backend records the offer with the value as plain digits, without the grouping shown
        // on screen.
        assertTrue(BackendServer.Offer("1001", phone, "24997500") in TestBackend.server.offers())

        b.btnContactRequester.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The owner's number is opened in the dialer with ACTION_DIAL, not called.
        assertEquals("tel:02144556677", dial.dataString)

        // The full comment list holds the new comment.
        b.btnViewAllComments.performClick()
        waitFor { current() is CommentListFragment && current()!!.view != null }
        val list = FragmentCommentListBinding.bind(current()!!.requireView())
        // The full list must hold the new comment with its rating of 4 stored as the string "4".
        waitFor {
            (list.rvComments.adapter as CommentsAdapter).snapshot().items.any { it.content == "بار سالم و به موقع رسید" && it.clientMark == "4" }
        }
    }

    @Test
    fun detailShowsOnlyTheFirstFiveComments() {
        TestBackend.signIn(phone)
        runBlocking {
            // Six comments are saved through the repository before the detail opens, one more than
            // the detail shows.
            repeat(6) { DriverRepository.setComment(SubmitCommentViewModel.Params("1004", "نظر $it", 3)) }
        }
        val b = openDetail("1004")
        waitFor { b.shownComments().isNotEmpty() }
        assertEquals(5, b.shownComments().size)
        // The owner's comment count still reports all six.
        assertTrue(b.tvOwnerCommentsCount.text.endsWith("6"))
    }

    @Test
    fun emptyCommentWithoutRatingAndZeroProposalSendNothing() {
        val b = openDetail("1002")
        val models = ViewModelProvider(current()!!)
        b.btnSaveComment.performClick()

        // Steps from zero stay at zero, and zero is never sent.
        models[SendProposalViewModel::class.java].proposalValue.value = 0
        b.btnDecreaseProposalValue.performClick()
        assertEquals(0.readable.toomans, b.tvProposalValue.text.toString())
        b.btnSendProposal.performClick()

        waitFor { true }
        assertTrue(models[SubmitCommentViewModel::class.java].data.value!!.isIdle)
        assertTrue(models[SendProposalViewModel::class.java].data.value!!.isIdle)
        assertEquals(0, ShadowToast.shownToastCount())
        // Idle view models, no toast and no offer for order 1002 show that neither the empty
        // comment nor the zero proposal was sent.
        assertTrue(TestBackend.server.offers().none { it.orderID() == "1002" })
    }
}
