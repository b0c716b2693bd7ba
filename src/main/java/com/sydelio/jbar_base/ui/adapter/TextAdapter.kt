/*
 * Lists arbitrary objects as plain text rows, showing each item's toString(). A tap on a row
 * passes the bound object itself to selectListener.
 */
package com.sydelio.jbar_base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydelio.jbar_base.databinding.ItemTextBinding
import org.jallavex.spreaded.ui.adapter.ViewBindingArrayListAdapter

class TextAdapter : ViewBindingArrayListAdapter<ItemTextBinding, Any>() {

    var selectListener: ((model: Any) -> Unit)? = null

    override fun onCreateViewBinding(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int,
    ): ItemTextBinding {
        return ItemTextBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindViewHolder(
        holder: ViewBindingViewHolder<ItemTextBinding>,
        position: Int,
        item: Any,
    ) {
        holder.viewBinding.apply {
            // The row's root view must be a text view for this assignment to work.
            root.text = item.toString()
            root.setOnClickListener {
                // The item is captured at bind time, so the listener receives the object itself
                // rather than a position.
                selectListener?.invoke(item)
            }
        }
    }
}
