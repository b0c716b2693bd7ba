/*
 * Hosts a single fragment whose class name comes from the "name" intent extra and gives it a copy
 * of the intent extras as its arguments.
 */
package org.jallavex.spreaded.ui

import android.os.Build
import android.os.Bundle
import org.jallavex.spreaded.multilang.LocaleManActivity

const val ARG_FRAGMENT_NAME = "name"

/**
 * Activity to inflate a fragment specified in intent
 */
class FragmentDisplayerActivity : LocaleManActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.sydelio.jbar_base.R.layout.jallavex_activity_fragment_displayer)
        // After recreation the FragmentManager restores the existing fragment, so adding another
        // one here would duplicate it.
        if (supportFragmentManager.fragments.isEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(
                    com.sydelio.jbar_base.R.id.fragmentContainer,
                    supportFragmentManager
                        .fragmentFactory
                        .instantiate(classLoader, intent.getStringExtra(ARG_FRAGMENT_NAME)!!)
                        .apply {
                            // deepCopy exists only from API 26. Older versions fall back to a
                            // shallow clone. In both cases the fragment gets its own Bundle
                            // instead of the intent's.
                            arguments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) intent.extras?.deepCopy()
                            else intent.extras?.clone() as? Bundle
                        }
                )
                .commit()
        }
    }
}
