package org.jallavex.jbar

import androidx.lifecycle.ViewModelProvider
import com.sydelio.jbar_base.databinding.FragmentCoDriversBinding
import com.sydelio.jbar_base.ui.adapter.TextAdapter
import com.sydelio.jbar_base.ui.fragment.CoDriversFragment
import com.sydelio.jbar_base.ui.viewmodel.SubmitCoDriverViewModel
import com.sydelio.jbardriver.R
import org.jallavex.jbar.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 9: the co-drivers screen of the home graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoDriversTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private lateinit var fragment: CoDriversFragment

    /** Signs [phone] in, opens the co-drivers screen and waits for its list to load. */
    private fun open(phone: String): FragmentCoDriversBinding {
        TestBackend.signIn(phone)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.navHost
        host.navController.navigate(R.id.coDriversFragment)
        // primaryNavigationFragment is null or another fragment until navigation settles, hence
        // the safe cast inside the wait.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? CoDriversFragment)?.view != null }
        fragment = host.childFragmentManager.primaryNavigationFragment as CoDriversFragment
        return FragmentCoDriversBinding.bind(fragment.requireView())
    }

    private fun FragmentCoDriversBinding.listed() = (rvCoDrivers.adapter as TextAdapter).items.map { it.toString() }

    @Test
    fun addedPhoneAppearsInTheList() {
        val b = open("09120000011")
        b.etPhoneNumber.setText("09120000002")
        b.btnAction.performClick()
        // The list shows the added driver's name, not the phone that was typed, and the field is
        // emptied once the add succeeds.
        waitFor { b.listed() == listOf("حسین کریمی") }
        assertEquals("", b.etPhoneNumber.text.toString())
    }

    @Test
    fun emptyFieldSendsNothingAndRefusedPhoneShowsTheServersMessage() {
        val b = open("09120000012")
        b.btnAction.performClick()
        waitFor { true }
        // An idle SubmitCoDriverViewModel and no toast show that pressing the button with an empty
        // field sent no request.
        assertTrue(ViewModelProvider(fragment)[SubmitCoDriverViewModel::class.java].data.value!!.isIdle)
        assertEquals(0, ShadowToast.shownToastCount())

        b.etPhoneNumber.setText("09129999999")
        b.btnAction.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "راننده‌ای با این شماره ثبت نشده است" }
        assertTrue(b.listed().isEmpty())
    }
}
