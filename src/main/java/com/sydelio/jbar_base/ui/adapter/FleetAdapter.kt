/*
 * Lists fleet types with single selection and a count badge. The wrapped click listener moves the
 * highlight and redraws the old and new rows. checkedItems maps a typeID to the models picked
 * under it, and the size of that list is the badge.
 */
package com.sydelio.jbar_base.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydelio.jbar_base.data.api.model.FleetAndLoaderModel
import com.sydelio.jbar_base.databinding.ItemFleetBinding
import org.jallavex.spreaded.ui.adapter.ViewBindingArrayListAdapter

class FleetAdapter : ViewBindingArrayListAdapter<ItemFleetBinding, FleetAndLoaderModel>() {

    /**
     * Keyed by typeID. The adapter only reads this map, so changes show only after the affected
     * rows are rebound.
     */
    val checkedItems: MutableMap<String, MutableList<FleetAndLoaderModel>> = LinkedHashMap()

    /**
     * A value of -1 means no row has been selected yet.
     */
    private var selectedItem: Int = -1

    override fun onCreateViewBinding(
        parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int
    ): ItemFleetBinding = ItemFleetBinding.inflate(layoutInflater, parent, false)


    override fun bindViewHolder(
        holder: ViewBindingViewHolder<ItemFleetBinding>, position: Int, item: FleetAndLoaderModel
    ): Unit = with(holder.viewBinding) {
        root.isSelected = selectedItem == position
        tvTitle.text = item.title
        val badgeCounter = checkedItems[item.typeID]?.size ?: 0
        // Two checked models show "2", while none makes the badge invisible; it still keeps its
        // space in the layout.
        tvBadge.visibility = if (badgeCounter == 0) View.INVISIBLE else View.VISIBLE
        tvBadge.text = badgeCounter.toString()

        handleClick(holder)
    }

    override var itemClickListener: ((FleetAndLoaderModel, Int) -> Unit)?
        get() = super.itemClickListener
        set(value) {
            // Any listener assigned here is wrapped, so the selection updates before the caller's
            // callback runs. Assigning null still installs the wrapper and only skips the
            // callback. Clicking row 3 after row 1 redraws row 1, then row 3.
            super.itemClickListener = { item: FleetAndLoaderModel, position: Int ->
                var oldSelected = selectedItem
                selectedItem = position
                if (oldSelected >= 0)
                    notifyItemChanged(oldSelected)

                notifyItemChanged(selectedItem)

                value?.invoke(item, position)

            }
        }

}
