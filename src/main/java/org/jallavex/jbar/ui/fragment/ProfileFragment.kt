/*
 * Shows the signed-in user's name, phone and profile picture, and turns taps on nine cards into
 * navigation, external screens or logout. onViewCreated asks the fragment-scoped UserViewModel to
 * load the profile only when it holds no user yet, then observes its user LiveData. Each emission
 * fills the header views and rebinds a click listener on every card. A single shared listener body
 * then picks the action by comparing the tapped view's id against each card's id.
 */
package org.jallavex.jbar.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.sydelio.jbar_base.ui.activity.WebViewActivity
import com.sydelio.jbar_base.ui.fragment.DriverPointsFragment
import com.sydelio.jbar_base.ui.viewmodel.UserViewModel
import com.sydelio.jbar_base.utils.navigateRoute
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentProfileBinding
import org.jallavex.spreaded.ui.FragmentDisplayerActivity
import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.ImageLoader
import org.jallavex.spreaded.utils.resolveString

class ProfileFragment :
    ViewBindingFragment<FragmentProfileBinding>(R.layout.fragment_profile) {
    /**
     * Scoped to this fragment, so a loaded user survives configuration changes as long as the
     * fragment's ViewModel store does.
     */
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateViewBinding(view: View): FragmentProfileBinding {
        // Binds to the view already inflated from R.layout.fragment_profile by the base class
        // rather than inflating again.
        return FragmentProfileBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken once here so every observer and click lambda below uses the same binding
        // reference.
        val binding = viewBinding

        // Skips the fetch when a user is already held, e.g. after the view is recreated, so the
        // observer just replays the cached value.
        if (userViewModel.user.value == null) {
            userViewModel.loadProfile()
        }

        userViewModel.user.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                binding.tvName.text = user.name
                binding.tvPhoneNumber.text = user.phone
                // A null or empty image value leaves the picture view as it was; the `!!` is
                // covered by this check.
                if (!user.profileImage.isNullOrEmpty()) {
                    ImageLoader.loadImage(
                        userViewModel.imageUrl(user.profileImage!!),
                        binding.ivProfilePicture
                    )
                }
            }

            // Click listeners are (re)attached on every user update
            val cardItems: List<MaterialCardView> = listOf(
                binding.cardProfile,
                binding.cardCoDrivers,
                binding.cardSupport,
                binding.cardGuide,
                binding.cardFreightCompanies,
                binding.cardLogout,
                binding.cardRegisterDriverPoints,
                binding.cardViewComments,
                binding.cardFavorites
            )

            // Listeners are attached even when the emitted user is null, and setOnClickListener
            // replaces the previous one, so repeated emissions do not stack handlers.
            cardItems.forEach { item ->
                item.setOnClickListener {
                    when (it.id) {
                        binding.cardFavorites.id -> {
                            // Opens the orders list in favorites mode: "is-favorite" true, an
                            // empty "obj" list and the resolved favorites string as "title".
                            findNavController().navigate(
                                R.id.ordersListFragment,
                                bundleOf(
                                    "is-favorite" to true,
                                    "obj" to arrayListOf<Any>(),
                                    "title" to R.string.favorites.resolveString
                                )
                            )
                        }

                        binding.cardRegisterDriverPoints.id -> {
                            // The hosting activity receives only the fully qualified class name of
                            // DriverPointsFragment under "name".
                            requireActivity().startActivity(
                                Intent(
                                    requireActivity(), FragmentDisplayerActivity::class.java
                                ).apply {
                                    putExtra("name", DriverPointsFragment::class.java.name)
                                })
                        }

                        binding.cardViewComments.id -> {
                            findNavController().navigate(R.id.commentListFragment)
                        }

                        binding.cardProfile.id -> {
                            // Uses context?.let so a tap arriving while the fragment is detached
                            // does nothing instead of throwing.
                            context?.let { ctx ->
                                ctx.navigateRoute("/profile/edit")
                            }
                        }

                        binding.cardFreightCompanies.id -> {
                            // no action
                        }

                        binding.cardSupport.id -> {
                            // Support and guide both reuse WebViewActivity, differing only in the
                            // "url" and "title" extras.
                            requireActivity().startActivity(
                                Intent(requireActivity(), WebViewActivity::class.java).apply {
                                    putExtra("url", "https://help-portal.example/home/support")
                                    putExtra("title", R.string.support.resolveString)
                                }
                            )
                        }

                        binding.cardCoDrivers.id -> {
                            findNavController().navigate(R.id.coDriversFragment)
                        }

                        binding.cardGuide.id -> {
                            requireActivity().startActivity(
                                Intent(requireActivity(), WebViewActivity::class.java).apply {
                                    putExtra("url", "https://app-docs.example/home/help")
                                    putExtra("title", R.string.guide.resolveString)
                                }
                            )
                        }

                        binding.cardLogout.id -> {
                            // Logout runs only from the positive button; the negative button has
                            // no listener, so it just dismisses the dialog.
                            AlertDialog.Builder(requireContext())
                                .setMessage(com.sydelio.jbar_base.R.string.logoutMessage)
                                .setPositiveButton(com.sydelio.jbar_base.R.string.yes) { _, _ -> userViewModel.logout() }
                                .setNegativeButton(com.sydelio.jbar_base.R.string.no, null).show()
                        }
                    }
                }
            }
        }
    }
}
