/*
 * Binds each HomeCardModel to an inflated card row: the title text, an icon loaded from the item's
 * URI and tinted with its tint color, and a card whose stroke uses the tint and whose background
 * uses the lighter tint.
 */
package org.jallavex.jbar.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydelio.jbardriver.databinding.ItemHomeCardBinding
import org.jallavex.jbar.data.api.model.HomeCardModel
import org.jallavex.spreaded.ui.adapter.ViewBindingArrayListAdapter
import org.jallavex.spreaded.utils.ImageLoader

class  HomeCardAdapter: ViewBindingArrayListAdapter<ItemHomeCardBinding, HomeCardModel>() {
    override fun onCreateViewBinding(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int): ItemHomeCardBinding {
        // Passing false leaves attaching the row to the caller while the parent still supplies
        // layout params.
        return ItemHomeCardBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindViewHolder(holder: ViewBindingViewHolder<ItemHomeCardBinding>, position: Int, item: HomeCardModel) {
        val binding = holder.viewBinding
        binding.tvTitle.text = item.title
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string;
        // "#00d5b3" parses to an opaque color.
        val primColor = Color.parseColor(item.tint)
        val primLightColor = Color.parseColor(item.lighterTint)
        // SRC_ATOP paints the tint only over the icon's opaque pixels, so the icon keeps its shape
        // in primColor.
        binding.ivIcon.setColorFilter(primColor, PorterDuff.Mode.SRC_ATOP)
        ImageLoader.loadImage(Uri.parse(item.icon), binding.ivIcon)

        binding.card.strokeColor = primColor
        binding.card.setCardBackgroundColor(primLightColor)

        handleClick(holder)
    }
}
