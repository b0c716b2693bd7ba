/*
 * Lists loader types with checkboxes whose state lives in checkedItems, a list of typeIDs. A click
 * toggles the clicked item's id there, notifies the caller and redraws that row.
 */
package com.sydelio.jbar_base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydelio.jbar_base.data.api.model.FleetAndLoaderModel
import com.sydelio.jbar_base.databinding.ItemLoaderBinding
import org.jallavex.spreaded.ui.adapter.ViewBindingArrayListAdapter

class LoadersAdapter : ViewBindingArrayListAdapter<ItemLoaderBinding, FleetAndLoaderModel>() {

    override var itemClickListener: ((FleetAndLoaderModel, Int) -> Unit)?
        get() = super.itemClickListener
        set(value) {
            // Removing before adding makes this a toggle: an id that was present loses its first
            // occurrence, and an absent id is appended at the end. The caller's listener sees
            // checkedItems already updated, and a null listener only skips that callback.
            super.itemClickListener = { item: FleetAndLoaderModel, position: Int ->
                val isChecked = checkedItems.contains(item.typeID)
                checkedItems.remove(item.typeID!!)
                if (!isChecked) {
                    checkedItems.add(item.typeID!!)
                }
                value?.invoke(item, position)
                notifyItemChanged(position)

            }
        }

    /**
     * This list can be replaced from outside, and rows reflect a new list only after they are
     * rebound.
     */
    var checkedItems: MutableList<String> = mutableListOf()


    override fun onCreateViewBinding(
        parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int
    ): ItemLoaderBinding = ItemLoaderBinding.inflate(layoutInflater, parent, false)


    override fun bindViewHolder(
        holder: ViewBindingViewHolder<ItemLoaderBinding>, position: Int, item: FleetAndLoaderModel
    ): Unit = with(holder.viewBinding) {
        tvTitle.text = item.title
        checkbox.isChecked = checkedItems.contains(item.typeID)
        handleClick(holder)
    }
}
