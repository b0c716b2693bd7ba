/*
 * Extends the base query-orders screen in two ways. After the base view is created, it builds a
 * four-column grid of HomeCardAdapter cards in code and appends it to the nsvContent container. It
 * also answers the base class's navigate callback by opening ordersListFragment with the chosen
 * origin, destination and fleets in a bundle.
 */
package org.jallavex.jbar.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.ui.fragment.QueryOrdersFragment
import com.sydelio.jbardriver.R
import org.jallavex.jbar.data.api.model.HomeCardModel
import org.jallavex.jbar.ui.adapter.HomeCardAdapter
import org.jallavex.spreaded.utils.dp
import org.jallavex.spreaded.utils.toResourceUri

class DriverQueryOrdersFragment: QueryOrdersFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid is built in code rather than from a layout, so its layout manager, padding and
        // adapter must all be set here.
        val rv = RecyclerView(requireContext()).apply {
            val spanCount = 4

            // With 4 spans and the 11 cards below, the grid fills 3 rows: 4, 4 and then 3.
            layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
            setPadding(8.dp, 8.dp, 8.dp, 8.dp)

            adapter = HomeCardAdapter().apply {
                // Every card reuses the same drawable, passed as a resource URI string because the
                // adapter loads icons through Uri.parse. Each hex string must be accepted by
                // Color.parseColor in the adapter.
                insertItems(
                    listOf(
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام کارت\nسلامت راننده", "#00d5b3","#e2fbf7"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام پیمایش\nناوگان", "#b33352","#f7ebed"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام کارت\nهوشمند", "#796f92","#f3f0fb"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام خلافی\nناوگان", "#1464af","#e7f0f9"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام|ویرایش\nنیمه‌یدک", "#1464af","#e7f0f9"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام فیش\nهای واریزی", "#434554", "#e6e5ea"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام بیمه\nرانندگان", "#07b3c7", "#e3f4fb"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "کارت هوشمند\nناوگان باری", "#796f92", "#f3f0fb"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "استعلام کرایه\nحمل بار", "#de9e20", "#fcf6e8"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "فروش ماشین\nسنگین", "#f33849", "#feebed"),
                        HomeCardModel("1", R.drawable.demo_truck.toResourceUri.toString(), "خرید ماشین\nسنگین", "#f33849", "#feebed")
                    )

                )

                itemClickListener = { item, position ->
                }
            }
        }

        // The grid is appended after the existing children at full width and with its content
        // height.
        viewBinding.nsvContent.addView(
            rv,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With nested scrolling off, the enclosing container scrolls the grid along with the rest
        // of the content instead of the grid scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(rv, false)
    }

    /**
     * The keys "origin-city", "destin-city" and "obj" must match what the destination reads.
     * bundleOf stores a null origin, destination or fleets as a null entry rather than skipping
     * it.
     */
    override fun navigate(origin: CityStateModel?, destiny: CityStateModel?, fleets: ArrayList<FleetChip>?) {
        findNavController().navigate(
            R.id.ordersListFragment,
            bundleOf(
                "origin-city" to origin,
                "destin-city" to destiny,
                "obj" to fleets
            )
        )
    }

}
