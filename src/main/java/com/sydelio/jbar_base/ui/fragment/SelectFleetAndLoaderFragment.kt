/*
 * Lets the user pick fleets and some loaders under each, then returns the picks to the hosting
 * activity. Tapping a fleet sets the loader view model's parentFleetId, which drives the loader
 * list. Tapping a loader records it under that fleet in the fleet adapter's checkedItems map, the
 * only selection state the two lists share. The action button turns that map into FleetChip
 * objects, sets them as the activity result and finishes the activity. Loading starts when the
 * fleet view model gets its default params at the end of onViewCreated.
 */
package com.sydelio.jbar_base.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.databinding.FragmentSelectFleetAndLoaderBinding
import com.sydelio.jbar_base.ui.adapter.FleetAdapter
import com.sydelio.jbar_base.ui.adapter.LoadersAdapter
import com.sydelio.jbar_base.ui.viewmodel.FleetLoadersViewModel
import com.sydelio.jbar_base.ui.viewmodel.FleetsViewModel
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.injectBoolean
import org.jallavex.spreaded.utils.observe

class SelectFleetAndLoaderFragment : ViewBindingFragment<FragmentSelectFleetAndLoaderBinding>(
    R.layout.fragment_select_fleet_and_loader
) {

    private val fleetsViewModel: FleetsViewModel by viewModels()
    private val loadersViewModel: FleetLoadersViewModel by viewModels()
    /**
     * Read from the "single-select" argument, false when it is not supplied.
     */
    private val isSingleSelect: Boolean by injectBoolean("single-select", false)

    override fun onCreateViewBinding(view: View): FragmentSelectFleetAndLoaderBinding {
        return FragmentSelectFleetAndLoaderBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the loading state
        viewBinding.fleetsStatefulLayout.observe(viewLifecycleOwner, fleetsViewModel.data)
        // Each stateful layout follows its own view model's data, so each list shows its own
        // state.
        viewBinding.loadersStatefulLayout.observe(viewLifecycleOwner, loadersViewModel.data)

        // Add divider to the loaders list
        viewBinding.rvLoaders.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Init adapters
        val loadersAdapter = LoadersAdapter()
        val fleetsAdapter = FleetAdapter()


        // Return the checked fleets with their selected loaders to the calling activity
        viewBinding.btnAction.setOnClickListener {
            val selectedFleetChips = arrayListOf<FleetChip>()
            // Each entry maps a fleet typeID to its loader list, and each list is copied into a
            // new ArrayList. The first lookup throws if no fleet with that typeID is still among
            // the adapter's items.
            fleetsAdapter.checkedItems.forEach { (fleetTypeID, loaderIds) ->
                selectedFleetChips.add(
                    FleetChip(
                        fleetsAdapter.items.first { item -> item.typeID == fleetTypeID },
                        ArrayList(loaderIds),
                    )
                )
            }
            requireActivity().apply {
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The caller reads the ArrayList of FleetChip under this key.
                        putExtra("result-obj", selectedFleetChips)
                    })
                // This ends the whole activity, not just this fragment.
                finish()
            }
        }

        // Init the loaders list
        viewBinding.rvLoaders.adapter = loadersAdapter

        // Observe loader items and update in adapter accordingly
        loadersViewModel.data.observe(viewLifecycleOwner) {
            // Items are replaced without per-change notifications and then refreshed once. When
            // data or items is null, the list stays empty.
            loadersAdapter.clearItems(notify = false)
            it.data?.items?.let { items -> loadersAdapter.insertItems(items, notify = false) }
            loadersAdapter.notifyDataSetChanged()
        }

        // Keep the parent fleet's selection in sync with the loader's checked state
        loadersAdapter.itemClickListener = { loader, _ ->
            val fleetTypeID = loadersViewModel.params.parentFleetId
            fleetTypeID?.let {
                // Nothing happens until a fleet has been tapped, because parentFleetId is null
                // before that. isChecked is the loader's state in loadersAdapter when the listener
                // runs.
                val isChecked = loader.typeID in loadersAdapter.checkedItems
                // getOrPut creates the fleet's list on the first loader click. An unchecking click
                // therefore still leaves an entry, which the action button returns as a FleetChip
                // with no loaders.
                val selectedLoaders = fleetsAdapter.checkedItems.getOrPut(it) { arrayListOf() }
                if (!isChecked) {
                    selectedLoaders.remove(loader)
                } else {
                    // Removing before adding keeps a single copy: with [A], checking A again gives
                    // [A], not [A, A].
                    selectedLoaders.remove(loader)
                    selectedLoaders.add(loader)
                }
                // Redraws every fleet row after the map changes.
                fleetsAdapter.notifyDataSetChanged()
            }
        }

        // Init the fleets list
        viewBinding.rvFleets.adapter = fleetsAdapter

        // Observe fleet items and update in adapter accordingly
        fleetsViewModel.data.observe(viewLifecycleOwner) {
            // Same replace-then-notify-once pattern as the loader observer.
            fleetsAdapter.clearItems(notify = false)
            it.data?.items?.let { items -> fleetsAdapter.insertItems(items, notify = false) }
            fleetsAdapter.notifyDataSetChanged()
        }

        fleetsAdapter.itemClickListener = { item, _ ->
            loadersViewModel.setParams {
                // Points the loader view model at this fleet, which also decides where later
                // loader clicks are filed.
                parentFleetId = item.typeID
            }
        }

        // Set the fleets params with their defaults
        fleetsViewModel.setParams { }
    }

}
