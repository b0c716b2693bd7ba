/*
 * Shows a profile editing form and collects the changes into the edit view model's params. A
 * loading panel follows the edit view model's data. Each non-null user emitted by the user view
 * model is copied into params.newUser, used to fill the fields, and used to wire the click
 * handlers. City choice comes back through a Proxy-launched FragmentDisplayerActivity, and image
 * buttons set currentImagePickHandler before launching the shared pickImageLauncher. The action
 * button copies the text fields into params.newUser through setParams.
 */
package org.jallavex.jbar.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.sydelio.jbar_base.data.api.model.CityStateModel
import com.sydelio.jbar_base.data.model.User
import com.sydelio.jbar_base.ui.fragment.SelectCityAndProvinceFragment
import com.sydelio.jbar_base.ui.viewmodel.EditProfileViewModel
import com.sydelio.jbar_base.ui.viewmodel.UserViewModel
import com.sydelio.jbar_base.utils.FileUtils
import com.sydelio.jbar_base.utils.permissions
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentEditProfileBinding
import org.jallavex.onactivityresult.Proxy
import org.jallavex.spreaded.ui.FragmentDisplayerActivity
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.ImageLoader

class EditProfileFragment : ViewBindingFragment<FragmentEditProfileBinding>(R.layout.fragment_edit_profile) {

    private val userViewModel by viewModels<UserViewModel>()
    internal val editViewModel by viewModels<EditProfileViewModel>()

    override fun onCreateViewBinding(view: View): FragmentEditProfileBinding {
        return FragmentEditProfileBinding.bind(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        // Gives params.newUser an empty User so it is non-null before any user is emitted; the
        // observer below replaces it on each emission.
        if (editViewModel.params.newUser == null)
            editViewModel.params.newUser = User()

        editViewModel.data.observe(viewLifecycleOwner) {
            binding.loadingStatePanel.visibility = if (it.isLoading) View.VISIBLE else View.GONE
        }

        // Everything below runs on every non-null emission, so the fields are refilled and the
        // listeners are reassigned each time. Any typing or picks not yet saved are overwritten.
        userViewModel.user.observe(viewLifecycleOwner) {
            if (it == null)
                return@observe
            // Replacing newUser drops edits made to the previous object, such as a chosen city or
            // plate letter.
            editViewModel.params.newUser = it.copy()

            binding.etNameAndFamilyName.setText(it.name)
            binding.etNationalCode.setText(it.codeMelli)
            binding.etPhoneNumber.setText(it.phone)
            binding.etCity.setText(it.cityID)
            binding.etAddress.setText(it.address)
            binding.etEmergencyPhoneNumber.setText(it.emPhone)
            binding.etFleetType.setText(it.typeID)
            binding.etCarSmartNumber.setText(it.cartDriver)
            binding.etPlateLeft.setText(it.pelak1)
            binding.etPlateCenter.setText(it.pelakHarf)
            binding.etPlateRight.setText(it.pelak2)
            binding.etPlateCountry.setText(it.pelakIran)

            // Choosing an item sets both the text and pelakHarf. btnAction later reads pelakHarf
            // from the text again, so the two stay in step.
            binding.etPlateCenter.setOnClickListener {
                val items = resources.getStringArray(R.array.plateWords)
                AlertDialog.Builder(requireContext())
                    .setItems(items) { _, which ->
                        binding.etPlateCenter.setText(items[which])
                        editViewModel.params.newUser?.pelakHarf = items[which]
                    }
                    .show()
            }



            binding.etCity.setOnClickListener {
                // The listener ignores requestCode and resultCode. It acts only on the data
                // intent's extras, and a null intent yields null for both.
                val activityLauncher = Proxy.with(requireContext())
                    .listener { requestCode, resultCode, data ->
                        val province = if (data != null) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra(
                            "province",
                            CityStateModel::class.java
                        ) else data.getParcelableExtra<CityStateModel?>("province") else null
                        val city = if (data != null) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra(
                            "city",
                            CityStateModel::class.java
                        ) else data.getParcelableExtra<CityStateModel?>("city") else null
                        // Nothing changes unless both extras are present. Then cityID takes
                        // city.userID and the field shows the province and city titles, e.g. "A"
                        // and "B" give "A - B".
                        if (province != null && city != null) {
                            editViewModel.params.newUser?.cityID = city.userID
                            binding.etCity.setText(province.title + " - " + city.title)
                        }
                    }
                val intent = Intent(requireContext(), FragmentDisplayerActivity::class.java)
                // The "name" extra carries the class name of SelectCityAndProvinceFragment. The
                // two titles are passed as "title" and "title2".
                intent.putExtra("name", SelectCityAndProvinceFragment::class.java.name)
                intent.putExtra("title", getString(com.sydelio.jbar_base.R.string.selectProvinceOfResidence))
                intent.putExtra("title2", getString(com.sydelio.jbar_base.R.string.selectCityOfResidence))
                activityLauncher.launch(intent)
                // Passing 0 and 0 turns off the enter and exit animations for this launch.
                requireActivity().overridePendingTransition(0, 0)
            }


            // All three buttons share one click handler, and item.id decides which params path and
            // image view a pick updates.
            val imagePickButtons = arrayOf<TextView>(
                binding.btnSelectImage,
                binding.btnEditDriverSmartCart,
                binding.btnEditSmartFleetCart,
            )
            for (item in imagePickButtons) {
                item.setOnClickListener {
                    permissions(
                        {
                            // The handler must be set before launching, because the picker
                            // callback calls whichever handler is current. If several buttons are
                            // tapped, the last one tapped receives the result.
                            currentImagePickHandler = { uri ->
                                if (fileUtils == null)
                                    fileUtils = FileUtils(requireContext())
                                val filePath =
                                    fileUtils!!.getPath(uri)//real path
                                Log.d("PickImage", "path: $filePath")

                                when (item.id) {
                                    // Each button stores the path from FileUtils.getPath in its
                                    // own params field. The image preview is loaded from the uri,
                                    // not from this path.
                                    R.id.btnSelectImage -> editViewModel.params.profileImagePath =
                                        filePath

                                    R.id.btnEditDriverSmartCart -> editViewModel.params.cartHooshmandImagePath =
                                        filePath

                                    R.id.btnEditSmartFleetCart -> editViewModel.params.cartNavganImagePath =
                                        filePath
                                }
                                val imageToLoadInto = when (item.id) {
                                    // The else branch covers btnEditSmartFleetCart, the only other
                                    // button in the array.
                                    R.id.btnSelectImage -> binding.ivProfilePicture
                                    R.id.btnEditDriverSmartCart -> binding.ivDriverSmartCart
                                    else -> binding.ivSmartFleetCart
                                }
                                ImageLoader.loadImage(uri, imageToLoadInto)
                            }
                            // Restricts the system picker to images. The chosen uri arrives in
                            // pickImageLauncher's callback.
                            pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }

            // Only the text fields are copied here. cityID comes from the city picker, and phone
            // and typeID keep the values from the emitted user.
            binding.btnAction.setOnClickListener {
                editViewModel.setParams {
                    newUser?.let {user->
                        user.name = binding.etNameAndFamilyName.text.toString()
                        user.codeMelli = binding.etNationalCode.text.toString()
                        user.address = binding.etAddress.text.toString()
                        user.emPhone = binding.etEmergencyPhoneNumber.text.toString()
                        user.cartDriver = binding.etCarSmartNumber.text.toString()
                        user.pelak1 = binding.etPlateLeft.text.toString()
                        user.pelakHarf = binding.etPlateCenter.text.toString()
                        user.pelak2 = binding.etPlateRight.text.toString()
                        user.pelakIran = binding.etPlateCountry.text.toString()
                    }
                }
            }

            // Remote images are loaded only for non-empty names, through userViewModel.imageUrl. A
            // later local pick replaces the image in the same view.
            if (!it.profileImage.isNullOrEmpty())
                ImageLoader.loadImage(userViewModel.imageUrl(it.profileImage!!), binding.ivProfilePicture)
            if (!it.cartDriver.isNullOrEmpty())
                ImageLoader.loadImage(userViewModel.imageUrl(it.cartDriver!!), binding.ivDriverSmartCart)
            if (!it.cartNavgan.isNullOrEmpty())
                ImageLoader.loadImage(userViewModel.imageUrl(it.cartNavgan!!), binding.ivSmartFleetCart)
        }
    }

    /**
     * Set by the last tapped image button and read by pickImageLauncher's callback.
     */
    var currentImagePickHandler: ((Uri) -> Unit)? = null
    /**
     * Created on the first pick and reused after that.
     */
    var fileUtils: FileUtils? = null
    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed. A null uri, returned when nothing is picked, is ignored.
     */
    val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        Log.d("PickImage", "result: $uri")
        if (uri != null) {
            currentImagePickHandler?.invoke(uri)
        }
    }
}
