package org.jallavex.jbar

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentEditProfileBinding
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.fragment.EditProfileFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Base64

/** Job 8: edit profile, reached from the profile tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }

        /** A 1x1 PNG. */
        val png: ByteArray = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
    }

    private lateinit var controller: ActivityController<HomeActivity>
    private val activity get() = controller.get()
    private lateinit var fragment: EditProfileFragment

    /** Opens [phone]'s profile, then edit profile through the profile's card. */
    private fun openEdit(phone: String): FragmentEditProfileBinding {
        controller = openProfile(phone)
        activity.profileScreen(phone).cardProfile.performClick()
        // The intent the card click started is handed back to the running HomeActivity through
        // newIntent, and the wait below expects that to bring up EditProfileFragment in its nav
        // host.
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        val screens = activity.navHost.childFragmentManager
        waitFor { (screens.primaryNavigationFragment as? EditProfileFragment)?.view != null }
        fragment = screens.primaryNavigationFragment as EditProfileFragment
        return FragmentEditProfileBinding.bind(fragment.requireView())
    }

    /** Taps [button] and answers the photo picker it opens with [uri] (null: cancelled). */
    private fun pickImage(button: View, uri: Uri?) {
        // The storage permission is granted before the click, and the test then expects the click
        // to have started the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        button.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The result is always RESULT_OK; a null uri sends no data Intent, which is the form the
        // doc comment calls cancelled.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, uri?.let { Intent().setData(it) })
    }

    /**
     * Each call writes the png bytes to a new temp file that is removed when the JVM exits, so
     * tests never share an image file.
     */
    private fun imageFile(): File = File.createTempFile("face", ".png").apply { deleteOnExit(); writeBytes(png) }

    @Test
    fun filledFromTheUserAndSaveStoresTheChangesTheProfileShows() {
        val phone = "09120000003"
        val b = openEdit(phone)
        waitFor { b.etNameAndFamilyName.text.toString() == "مهدی احمدی" }
        assertEquals(phone, b.etPhoneNumber.text.toString())
        // Before any pick, etCity holds 401, while after a pick it shows the province and city
        // names.
        assertEquals("د", b.etPlateCenter.text.toString())
        assertEquals("401", b.etCity.text.toString())

        // Tapping the plate field opens an AlertDialog list; choosing row 1 must put plateWords[1]
        // in the field and later into the saved pelakHarf.
        b.etPlateCenter.performClick()
        val words = activity.resources.getStringArray(R.array.plateWords)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0)
        assertEquals(words[1], b.etPlateCenter.text.toString())

        b.etCity.performClick()
        pickCity(activity, "فارس", "مرودشت")
        assertEquals("فارس - مرودشت", b.etCity.text.toString())

        pickImage(b.btnSelectImage, Uri.fromFile(imageFile()))
        b.etNameAndFamilyName.setText("مهدی احمدی‌نژاد")
        b.etAddress.setText("شیراز، بلوار زند")
        b.btnAction.performClick()

        waitFor { TestBackend.server.profileOf(phone)!!["name"].asString == "مهدی احمدی‌نژاد" }
        val saved = TestBackend.server.profileOf(phone)!!
        assertEquals("شیراز، بلوار زند", saved["address"].asString)
        assertEquals(words[1], saved["pelakHarf"].asString)
        // The picked city is saved by its id, 302, not by the names shown in the field, and the
        // stored image bytes must equal png exactly.
        assertEquals("302", saved["cityID"].asString)
        assertArrayEquals(png, TestBackend.server.file(saved["profileImage"].asString))

        activity.onBackPressedDispatcher.onBackPressed()
        val p = activity.profileScreen(phone)
        waitFor { p.tvName.text.toString() == "مهدی احمدی‌نژاد" }
        // Back returns to the profile screen, which must show the new name and load the uploaded
        // picture as a bitmap.
        waitFor { p.ivProfilePicture.drawable is BitmapDrawable }
    }

    @Test
    fun cancelledPickersChangeNothing() {
        val b = openEdit("09120000021")
        b.etCity.performClick()
        val cityPicker = shadowOf(activity).nextStartedActivityForResult.intent
        // The city picker gets RESULT_CANCELED with no data and the image picker a result with no
        // data; both must leave cityID empty and profileImagePath null.
        shadowOf(activity).receiveResult(cityPicker, Activity.RESULT_CANCELED, null)
        pickImage(b.btnSelectImage, null)
        assertEquals("", b.etCity.text.toString())
        assertEquals("", fragment.editViewModel.params.newUser!!.cityID)
        assertNull(fragment.editViewModel.params.profileImagePath)
    }

    @Test
    fun aFailedUploadSavesNothing() {
        val phone = "09120000022"
        val b = openEdit(phone)
        // The temp file is deleted before its uri is picked, so the upload cannot read it; the
        // save must end in an error and the backend name must stay empty.
        pickImage(b.btnEditDriverSmartCart, Uri.fromFile(imageFile().apply { delete() }))
        b.etNameAndFamilyName.setText("کاظم")
        b.btnAction.performClick()
        waitFor { fragment.editViewModel.data.value!!.isError }
        assertEquals("", TestBackend.server.profileOf(phone)!!["name"].asString)
    }
}
