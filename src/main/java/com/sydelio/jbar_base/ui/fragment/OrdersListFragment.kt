/*
 * Lists orders filtered by origin and destination city, fleet chips and a favorite flag taken from
 * the fragment's arguments. onCreate hands these to the view model as its query. onViewCreated
 * then binds the adapter, links the stateful layout to it and feeds it the view model's items
 * flow. Tapping an order navigates with its order id.
 */
package com.sydelio.jbar_base.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.databinding.FragmentListOrdersBinding
import com.sydelio.jbar_base.ui.adapter.OrdersAdapter
import com.sydelio.jbar_base.ui.viewmodel.ListOrdersViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.injectBoolean
import org.jallavex.spreaded.utils.injectParcelable
import org.jallavex.spreaded.utils.injectSerializable
import org.jallavex.spreaded.utils.observe

class OrdersListFragment : ViewBindingFragment<FragmentListOrdersBinding>(R.layout.fragment_list_orders) {
    private val viewModel: ListOrdersViewModel by viewModels()
    /**
     * The cities and chips are nullable and go into the query as they are.
     */
    private val qOriginCity: CityStateModel? by injectParcelable("origin-city")
    private val qDestinCity: CityStateModel? by injectParcelable("destin-city")
    private val chips: ArrayList<FleetChip>? by injectSerializable("obj")
    private val isFavorite: Boolean by injectBoolean("is-favorite", false)

    override fun onCreateViewBinding(view: View): FragmentListOrdersBinding = FragmentListOrdersBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so it runs once per fragment instance rather than on each view
        // recreation, and before onViewCreated collects items.
        viewModel.query = ListOrdersViewModel.Params(
            originCity = qOriginCity,
            destinCity = qDestinCity,
            fleets = chips,
            isFavorite = isFavorite
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // The header keeps its layout text when no title argument is given.
            arguments?.getString("title")?.let {
                header.text = it
            }
            val adapter = OrdersAdapter().apply {
                itemClickListener = { item, _ ->
                    // The navigation action id is resolved by name at runtime
                    val id = resources.getIdentifier(
                        "viewOrderAction",
                        "id",
                        requireContext().packageName
                    )
                    findNavController().navigate(id, bundleOf("item-id" to item.orderID))
                }
            }
            rvOrders.adapter = adapter
            statefulLayout.observe(viewLifecycleOwner, adapter)

            // Tied to the view lifecycle so collection stops with the view; collectLatest cancels
            // a pending submitData when a newer value arrives, and distinctUntilChanged skips
            // equal repeats.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.items.flow
                    .distinctUntilChanged()
                    .collectLatest(adapter::submitData)
            }
        }
    }
}
