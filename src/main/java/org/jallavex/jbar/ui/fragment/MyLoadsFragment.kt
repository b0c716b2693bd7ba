/*
 * Shows the my-loads screen: the base class inflates fragment_my_loads, and this class wraps the
 * result in FragmentMyLoadsBinding.
 */
package org.jallavex.jbar.ui.fragment

import android.os.Bundle
import android.view.View
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentMyLoadsBinding
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment

class MyLoadsFragment : ViewBindingFragment<FragmentMyLoadsBinding>(R.layout.fragment_my_loads) {

    /**
     * FragmentMyLoadsBinding.bind expects the view inflated from R.layout.fragment_my_loads, so
     * the constructor's layout id and this binding must change together.
     */
    override fun onCreateViewBinding(view: View): FragmentMyLoadsBinding {
        return FragmentMyLoadsBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {

        }
    }

}
