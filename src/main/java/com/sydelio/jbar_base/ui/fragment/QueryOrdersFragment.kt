/*
 * Shows a query form whose origin, destination and fleet fields each open a picker screen inside
 * FragmentDisplayerActivity and store the returned choice. Picks come back through two
 * activity-result launchers, which save the value in a property and write its title into the
 * matching field. Both city fields share one launcher, so onFieldClicked must set
 * isWaitingForOrigin before launching; the callback reads that flag to decide which field it
 * fills. The action button hands the current selections, any of which may still be null, to
 * navigate, which does nothing here and is open for subclasses to override.
 */
package com.sydelio.jbar_base.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.databinding.FragmentQueryOrdersBinding
import org.jallavex.spreaded.ui.FragmentDisplayerActivity
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment

open class QueryOrdersFragment :
    ViewBindingFragment<FragmentQueryOrdersBinding>(R.layout.fragment_query_orders) {

    /**
     * Stays null until the location picker returns a city for this field.
     */
    private var selectedOriginCity: CityStateModel? = null
    private var selectedDestinCity: CityStateModel? = null

    /**
     * Replaced as a whole by each fleet picker result and never merged with the previous one.
     */
    private var selectedFleets: ArrayList<FleetChip>? = null
    /**
     * Written just before the location picker is launched and read again when its result arrives.
     */
    private var isWaitingForOrigin = true
    override fun onCreateViewBinding(view: View): FragmentQueryOrdersBinding {
        return FragmentQueryOrdersBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside run, this is the binding, which is what gets passed on to onFieldClicked.
        viewBinding.run {
            arrayOf(
                etOrigin,
                etDestiny,
                etFleetAndLoader,
            ).forEach { textInputEditText ->
                textInputEditText.setOnClickListener { v ->
                    onFieldClicked(this, v)
                }
            }

            // Sends the selections exactly as they are, even when nothing has been picked yet.
            btnAction.setOnClickListener {
                navigate(selectedOriginCity, selectedDestinCity, selectedFleets)
            }
        }
    }

    /**
     * Created as a property initializer so it is registered before the fragment is created, as the
     * Activity Result API requires.
     */
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val state = it.data?.run {
                    // From API 33 the typed overload is used; older versions fall back to the
                    // deprecated untyped call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra("province", CityStateModel::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getParcelableExtra<CityStateModel>("province")
                    }
                }
                val city = it.data?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra("city", CityStateModel::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getParcelableExtra<CityStateModel>("city")
                    }
                }
                // A result is used only if it has both a province and a city, yet only the city is
                // stored.
                if (state != null && city != null) {
                    // For example, tapping etDestiny sets the flag to false, so the city goes into
                    // selectedDestinCity and its title into etDestiny.
                    if (isWaitingForOrigin) selectedOriginCity = city else selectedDestinCity = city

                    if (isWaitingForOrigin) {
                        viewBinding.etOrigin
                    } else {
                        viewBinding.etDestiny
                    }.setText(city.title)
                }
            }
        }

    private fun onFieldClicked(
        binding: FragmentQueryOrdersBinding,
        v: View?,
    ) {
        // Every other clicked view goes to the fleet picker, and etFleetAndLoader is the only
        // other view given this listener.
        if (v == binding.etOrigin || v == binding.etDestiny) {
            isWaitingForOrigin = v == binding.etOrigin
            val intent =
                Intent(requireContext(), FragmentDisplayerActivity::class.java)
            intent.putExtra(
                "name",
                SelectCityAndProvinceFragment::class.java.name,
            )
            intent.putExtra(
                "title",
                if (isWaitingForOrigin) {
                    getString(
                        R.string.selectOriginCity,
                    )
                } else {
                    getString(
                        R.string.selectDestinationCity,
                    )
                },
            )
            // Carries the same string as the title extra.
            intent.putExtra(
                "title2",
                if (isWaitingForOrigin) {
                    getString(
                        R.string.selectOriginCity,
                    )
                } else {
                    getString(
                        R.string.selectDestinationCity,
                    )
                },
            )
            locationLauncher.launch(intent)
        } else {
            val intent =
                Intent(requireContext(), FragmentDisplayerActivity::class.java)
            intent.putExtra("name", SelectFleetAndLoaderFragment::class.java.name)
            // Asks the fleet picker to allow a single selection.
            intent.putExtra("single-select", true)
            selectFleetLauncher.launch(intent)
        }
    }

    private val selectFleetLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.run {
                    // The cast to ArrayList<FleetChip> is unchecked, so the element type is not
                    // verified at this point.
                    val res = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        this.getSerializableExtra(
                            "result-obj",
                            ArrayList::class.java,
                        ) as ArrayList<FleetChip>?
                    } else {
                        @Suppress("DEPRECATION")
                        this.getSerializableExtra("result-obj") as? ArrayList<FleetChip>
                    }

                    // A missing result leaves both the earlier selection and the field text
                    // unchanged.
                    res?.let { fleetChips ->
                        selectedFleets = fleetChips
                        viewBinding.etFleetAndLoader.setText(
                            fleetChips.map {
                                    it.children
                                }.flatten()
                                .joinToString(",") { it.title },
                        )
                    }
                }
            }
        }

    /**
     * Does nothing by default; subclasses override it to act on the chosen values.
     */
    open fun navigate(
        origin: CityStateModel?,
        destiny: CityStateModel?,
        fleets: ArrayList<FleetChip>?,
    ) {}
}
