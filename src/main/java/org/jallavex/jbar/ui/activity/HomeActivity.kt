/*
 * Hosts the bottom-navigation screen and routes incoming intents into its navigation graph.
 * onCreate wires the bottom bar to the NavHostFragment's controller and stores it before routing
 * the launch intent. onNewIntent routes intents delivered to an existing instance. Each intent
 * goes first to the controller's own deep-link handling, then sydelio view URIs are checked
 * separately.
 */
package org.jallavex.jbar.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.sydelio.jbar_base.JBarBaseActivity
import com.sydelio.jbar_base.center.JBarCenter
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.ActivityHomeBinding

class HomeActivity : JBarBaseActivity() {

    /**
     * Null until onCreate assigns it; the safe call in handleRoute skips the generic deep-link
     * step if routing happens before then.
     */
    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val controller = navHostFragment.navController
        binding.bottomNavBar.setupWithNavController(controller)
        // Stored before handleRoute runs, so the launch intent reaches the controller's deep-link
        // handling.
        navController = controller
        handleRoute(intent)
    }

    private fun handleRoute(intent: Intent?) {
        navController?.handleDeepLink(intent)
        if (intent?.action == Intent.ACTION_VIEW) {
            val data = intent.data
            if (data != null && data.scheme == "sydelio") {
                // Only sydelio URIs whose host equals JBarCenter.uriNavigationHost are routed. The
                // path is passed to navigate() as a deep-link string; a missing path or one that
                // matches no destination is ignored.
                val path = data.path
                if (data.host == JBarCenter.uriNavigationHost && path != null) {
                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
                    // navigate(String) throws when no destination matches the route, so this check
                    // is what lets unmatched paths pass silently.
                    if (navHostFragment.navController.graph.hasDeepLink(NavDestination.createRoute(path).toUri()))
                        navHostFragment.navController.navigate(path)
                }
            }
        }
    }

    /**
     * Routing happens before the superclass call and uses the intent passed in here.
     */
    override fun onNewIntent(intent: Intent?) {
        handleRoute(intent)
        super.onNewIntent(intent)
    }
}
