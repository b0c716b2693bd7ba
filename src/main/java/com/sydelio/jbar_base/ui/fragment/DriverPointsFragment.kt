/*
 * Shows a fixed empty state for driver points: once the view exists it hides the loading panel and
 * shows the empty panel with the no-driver-to-rate message, without loading any data.
 */
package com.sydelio.jbar_base.ui.fragment

import android.os.Bundle
import android.view.View
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.databinding.FragmentDriverPointsBinding
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment

class DriverPointsFragment :
    ViewBindingFragment<FragmentDriverPointsBinding>(R.layout.fragment_driver_points) {
    override fun onCreateViewBinding(view: View): FragmentDriverPointsBinding =
        FragmentDriverPointsBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading panel is hidden so only the empty panel and its message remain visible.
        viewBinding.statefulLayout.loadingStatePanel.visibility = View.GONE
        viewBinding.statefulLayout.emptyStatePanel.visibility = View.VISIBLE
        viewBinding.statefulLayout.emptyStateText.setText(R.string.noDriverToRate)
    }
}
