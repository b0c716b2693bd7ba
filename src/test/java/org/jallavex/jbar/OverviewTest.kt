/*
 * Checks that two screens show the backend's data after setup. OverviewActivity's
 * RequestOverviewFragment must show price, distance and both places. The checks read these right
 * after setup with no waiting, so the values must already be in the views. HomeActivity's my-loads
 * tab must then show its header.
 */
package org.jallavex.jbar

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentRequestOverviewBinding
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.activity.OverviewActivity
import org.jallavex.jbar.ui.fragment.MyLoadsFragment
import org.jallavex.jbar.ui.fragment.RequestOverviewFragment
import org.jallavex.spreaded.utils.readable
import org.jallavex.spreaded.utils.toomans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.sydelio.jbar_base.R as BaseR

/** Job 13: the request overview screen and the my-loads tab open as their code draws them. */
@RunWith(RobolectricTestRunner::class)
class OverviewTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    @Test
    fun overviewAndMyLoadsOpen() {
        TestBackend.signIn()
        val overview = Robolectric.buildActivity(OverviewActivity::class.java).setup().get()
        val fragment = overview.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as RequestOverviewFragment
        val b = FragmentRequestOverviewBinding.bind(fragment.requireView())
        // The expected price runs through the same readable and toomans extensions, so the test
        // compares against formatted text without spelling that text out.
        assertEquals(250000000.readable.toomans, b.tvPrice.text.toString())
        assertEquals(overview.getString(BaseR.string.distance) + ": 110 کیلومتر", b.tvDistance.text.toString())
        // Only the end of each place text is compared; whatever comes before the place name is not
        // checked.
        assertTrue(b.tvLoadOrigin.text.endsWith("تهران (تهران)"))
        assertTrue(b.tvLoadDestin.text.endsWith("گرمسار (سمنان)"))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.navMyLoads
        val host = home.navHost
        // The safe cast keeps polling while another tab's fragment is still primary after the
        // bottom bar switch.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? MyLoadsFragment)?.view != null }
        // The header is found by id, because no binding class for the my-loads layout is used
        // here.
        val header = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<android.widget.TextView>(R.id.header)
        assertEquals(home.getString(R.string.navMyLoads), header.text.toString())
    }
}
