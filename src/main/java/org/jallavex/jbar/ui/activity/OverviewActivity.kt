/*
 * Shows the request overview by placing a RequestOverviewFragment into the activity's fragment
 * container.
 */
package org.jallavex.jbar.ui.activity

import android.os.Bundle
import com.sydelio.jbar_base.JBarBaseActivity
import com.sydelio.jbardriver.R
import org.jallavex.jbar.ui.fragment.RequestOverviewFragment

class OverviewActivity : JBarBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overview)

        // Load the first fragment
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, RequestOverviewFragment())
                .commit()
        }
    }
}
