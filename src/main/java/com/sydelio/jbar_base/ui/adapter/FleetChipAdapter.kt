/*
 * Binds FleetChip entries into chip rows that show the wrapped item's title and a badge with its
 * number of children. It adds no click or selection handling beyond the base adapter.
 */
package com.sydelio.jbar_base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydelio.jbar_base.data.model.FleetChip
import com.sydelio.jbar_base.databinding.ItemFleetChipBinding
import org.jallavex.spreaded.ui.adapter.ViewBindingArrayListAdapter

class FleetChipAdapter : ViewBindingArrayListAdapter<ItemFleetChipBinding, FleetChip>() {

    override fun onCreateViewBinding(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): ItemFleetChipBinding = ItemFleetChipBinding.inflate(layoutInflater, parent, false)

    override fun bindViewHolder(
        holder: ViewBindingViewHolder<ItemFleetChipBinding>,
        position: Int,
        item: FleetChip
    ) {
        with(holder.viewBinding) {
            tvTitle.text = item.item.title
            // The badge always shows the count, so a chip with no children reads "0".
            tvBadge.text = item.children.size.toString()
        }

    }
}
