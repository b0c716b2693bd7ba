/*
 * Shows a searchable list of CityStateModel items and hands the user's choice back to the hosting
 * activity as a result. Without a "parent" argument, tapping an item launches another copy of this
 * fragment inside FragmentDisplayerActivity, passing that item as "parent". When that copy returns
 * OK, this screen finishes with "city" and "province" extras. With a parent, a tap finishes at
 * once with only "city". Rows come from viewModel.data, and both the search text and the parent
 * reach the view model through setParams.
 */
package com.sydelio.jbar_base.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.databinding.FragmentSelectCityAndProvinceBinding
import com.sydelio.jbar_base.ui.adapter.TextAdapter
import com.sydelio.jbar_base.ui.viewmodel.CityAndProvinceViewModel
import org.jallavex.onactivityresult.Proxy
import org.jallavex.spreaded.ui.FragmentDisplayerActivity
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.observe

class SelectCityAndProvinceFragment :
    ViewBindingFragment<FragmentSelectCityAndProvinceBinding>(R.layout.fragment_select_city_and_province) {
    private val titleText by lazy {
        // The title argument is required, so a missing one throws here on first access, which
        // happens in onViewCreated.
        requireArguments().getString("title")!!
    }
    private val title2Text by lazy {
        // May be null; it is only forwarded as the "title" extra of the nested screen.
        requireArguments().getString("title2")
    }

    internal val viewModel by viewModels<CityAndProvinceViewModel>()

    private val parent by lazy {
        // API 33 and later use the typed overload. Older releases use the untyped one with a safe
        // cast, so a value of another type becomes null and is handled as no parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                "parent",
                CityStateModel::class.java
            )
        } else requireArguments().getParcelable<Parcelable>("parent") as? CityStateModel
    }

    override fun onCreateViewBinding(view: View) =
        FragmentSelectCityAndProvinceBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        // The parent label appears only on the nested level.
        this.parent?.let { model ->
            binding.tvParent.visibility = View.VISIBLE
            binding.tvParent.text = model.title
        }

        val adapter = TextAdapter()
        binding.rvCityProvince.adapter = adapter
        adapter.selectListener = { item ->
            if (this.parent != null) {
                val intent = Intent()
                intent.putExtra("city", item as CityStateModel)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            } else {
                // At the top level, the tapped item is taken as the province and the listener
                // waits for the nested screen's result. Any result other than RESULT_OK leaves
                // this screen open.
                Proxy.with(requireContext()).listener { requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK) {
                        // bring back city
                        // take city and province and return them
                        val city = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            // This is null if the returned intent or its extra is missing, and it
                            // is still put into the result.
                            data?.getParcelableExtra(
                                "city",
                                CityStateModel::class.java
                            )
                        else
                            data?.getParcelableExtra<CityStateModel?>("city")

                        val state = item as CityStateModel

                        requireActivity().apply {
                            val resultData = Intent()
                            resultData.putExtra("city", city)
                            resultData.putExtra("province", state)
                            setResult(Activity.RESULT_OK, resultData)
                            finish()
                        }
                    }
                }.launch(Intent(requireContext(), FragmentDisplayerActivity::class.java).apply {
                    putExtra("name", SelectCityAndProvinceFragment::class.java.name)
                    // The tapped item is sent under "parent", the key this fragment reads its
                    // parent from.
                    putExtra("parent", item as CityStateModel)
                    putExtra("title", title2Text)
                }, 445)
            }
        }
        binding.rvCityProvince.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        viewModel.data.observe(viewLifecycleOwner) {
            it.data?.items?.let { list ->
                adapter.apply {
                    // Rows are swapped silently and then refreshed with one full notify. A
                    // response without items leaves the old rows in place.
                    clearItems(false)
                    insertItems(list, notify = false)
                    notifyDataSetChanged()
                }
            }
        }
        binding.tvHeader.text = titleText
        binding.statefulLayout.observe(
            viewLifecycleOwner,
            viewModel.data
        )
        binding.etSearchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit clears the rows visibly before the new query goes to the view model.
                adapter.clearItems(true)
                viewModel.setParams {
                    query = binding.etSearchQuery.text.toString()
                }
            }
        })
        // This runs last, after both observers on viewModel.data are attached. At the top level it
        // sets parentState to null.
        viewModel.setParams {
            parentState = parent
        }
    }
}
