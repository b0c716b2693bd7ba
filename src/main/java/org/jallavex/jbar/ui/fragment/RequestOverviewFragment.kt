/*
 * Fills the request overview screen. It finds the child map fragment, then writes the price,
 * distance, origin and destination into the bound text views. Each text line joins a localized
 * label, ": " and a value. Spans draw the currency word and the place names in the theme's
 * secondary text color at 80% size, while the labels keep the default style.
 */
package org.jallavex.jbar.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.core.text.buildSpannedString
import androidx.core.text.set

import com.google.android.gms.maps.SupportMapFragment
import com.sydelio.jbar_base.data.api.model.BriefOrderModel
import com.sydelio.jbardriver.R
import com.sydelio.jbardriver.databinding.FragmentRequestOverviewBinding

import org.jallavex.spreaded.ui.fragments.ViewBindingFragment
import org.jallavex.spreaded.utils.appendWithSpans
import org.jallavex.spreaded.utils.colorSpan
import org.jallavex.spreaded.utils.attrColor
import org.jallavex.spreaded.utils.readable
import org.jallavex.spreaded.utils.toomans
import org.jallavex.spreaded.utils.requireParcelable
import org.jallavex.spreaded.utils.relativeSizeSpan
import org.jallavex.spreaded.utils.styleSpan

class RequestOverviewFragment : ViewBindingFragment<FragmentRequestOverviewBinding>(
    R.layout.fragment_request_overview
) {

    /**
     * The delegate reads the parcelable stored under the argument key "obj", and how a missing key
     * is handled rests in requireParcelable.
     */
    private val model: BriefOrderModel by requireParcelable("obj")

    override fun onCreateViewBinding(view: View): FragmentRequestOverviewBinding =
        FragmentRequestOverviewBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        // The layout must hold a SupportMapFragment with the id mapFragment, or this cast throws
        // before any text is set.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment.getMapAsync {
        }

        val price = 250000000
        val distance = "110 کیلومتر"
        val origin = "تهران (تهران)"
        val destin = "گرمسار (سمنان)"
        // The color is resolved once from the theme attribute and shared by the price, origin and
        // destination spans.
        val secondaryText = android.R.attr.textColorSecondary.attrColor

        binding.tvPrice.text = buildSpannedString {
            append(price.readable.toomans)
            // de-emphasise the currency suffix
            val target = getString(com.sydelio.jbar_base.R.string.tooman)
            // The formatted price must contain the currency string, since the span range is
            // computed from its first occurrence and a missing match would give a negative index.
            val index = indexOf(target)
            val endIndex = index + target.length
            // Each assignment adds another span over the same range, so the color, the normal
            // style and the 0.8 size all apply together to the currency word.
            this[index, endIndex] = colorSpan(secondaryText)
            this[index, endIndex] = styleSpan(Typeface.NORMAL)
            this[index, endIndex] = relativeSizeSpan(0.8f)
        }

        // A plain buildString is enough here because the distance line carries no spans.
        binding.tvDistance.text = buildString {
            append(getString(com.sydelio.jbar_base.R.string.distance))
            append(": ")
            append(distance)
        }

        binding.tvLoadOrigin.text = buildSpannedString {
            append(getString(com.sydelio.jbar_base.R.string.loadOrigin))
            append(": ")
            // Only the appended origin text gets the spans, so the label and ": " before it keep
            // the default look.
            appendWithSpans(
                origin,
                colorSpan(secondaryText),
                relativeSizeSpan(0.8f)
            )
        }

        binding.tvLoadDestin.text = buildSpannedString {
            append(getString(com.sydelio.jbar_base.R.string.loadDestination))
            append(": ")
            appendWithSpans(
                destin,
                colorSpan(secondaryText),
                relativeSizeSpan(0.8f)
            )
        }

        binding.btnRejectTrip.setOnClickListener {

        }

        binding.btnViewTrip.setOnClickListener {

        }

    }

}
