/*
 * Shows the home screen: the base class inflates fragment_home, and this class binds the result to
 * FragmentHomeBinding.
 */
package org.jallavex.jbar.ui.fragment

import android.os.Bundle
import android.view.View
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentHomeBinding
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment

class HomeFragment : ViewBindingFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * bind only wraps the view already inflated from the constructor's layout id, so that layout
     * and this binding type must match.
     */
    override fun onCreateViewBinding(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {

        }
    }

}
