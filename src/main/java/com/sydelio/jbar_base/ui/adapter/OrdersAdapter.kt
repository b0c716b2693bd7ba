/*
 * Displays paged BriefOrderModel rows as ItemOrderModelBinding views. The DiffUtil callback treats
 * two rows as the same order when their orderID matches, and rebinds a row whenever the models are
 * not equal. onCreateViewHolder inflates each row with one cached LayoutInflater. onBindViewHolder
 * fills in the price, view count, origin and destination, then forwards row clicks to
 * itemClickListener along with the row's current position.
 */
package com.sydelio.jbar_base.ui.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.sydelio.jbar_base.R
import com.sydelio.jbar_base.data.api.model.BriefOrderModel
import com.sydelio.jbar_base.databinding.ItemOrderModelBinding
import org.jallavex.spreaded.ui.adapter.ViewBindingArrayListAdapter
import org.jallavex.spreaded.utils.colorSpan
import org.jallavex.spreaded.utils.attrColor
import org.jallavex.spreaded.utils.numbers
import org.jallavex.spreaded.utils.readable
import org.jallavex.spreaded.utils.resolveString
import org.jallavex.spreaded.utils.toomans
import org.jallavex.spreaded.utils.styleSpan

class OrdersAdapter : PagingDataAdapter<BriefOrderModel, ViewBindingArrayListAdapter.ViewBindingViewHolder<ItemOrderModelBinding>>(
    object : DiffUtil.ItemCallback<BriefOrderModel>() {
        override fun areItemsTheSame(
            oldItem: BriefOrderModel,
            newItem: BriefOrderModel,
        ): Boolean {
            // Identity is the order ID alone, so an order whose other fields change is updated in
            // place instead of being removed and inserted again.
            return oldItem.orderID == newItem.orderID
        }

        override fun areContentsTheSame(
            oldItem: BriefOrderModel,
            newItem: BriefOrderModel,
        ): Boolean {
            // Relies on BriefOrderModel's equals; any inequality triggers a rebind of that row.
            return oldItem == newItem
        }
    }
) {
    // When this is null, row clicks do nothing.
    var itemClickListener: ((model: BriefOrderModel, position: Int) -> Unit)? = null
    private var layoutInflater: LayoutInflater? = null
    override fun onBindViewHolder(holder: ViewBindingArrayListAdapter.ViewBindingViewHolder<ItemOrderModelBinding>, position: Int) {
        // With placeholders, getItem returns null for positions not yet loaded; such a holder is
        // left showing whatever it was last bound to.
        getItem(position)?.let { item ->
            holder.viewBinding.apply {
                // The amount before the currency word is shown bold in the primary color
                tvSafiKolValue.text = buildSpannedString {
                    append(item.priceTotal.readable.toomans)
                    // This is the offset where the currency word starts, and the span covers
                    // everything before it. The formatted text must contain that word; otherwise
                    // indexOf returns -1, which setSpan cannot accept as an end.
                    val index = indexOf(R.string.tooman.resolveString)
                    setSpan(
                        colorSpan(com.google.android.material.R.attr.colorPrimary.attrColor),
                        0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(styleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tvViewCount.text = item.viewNumber.numbers.readable
                tvOrigin.text = item.origin
                tvDestination.text = item.destin
                root.setOnClickListener {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects later moves. It is -1 (NO_POSITION) if the holder has already been
                    // detached from the adapter.
                    itemClickListener?.invoke(item, holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingArrayListAdapter.ViewBindingViewHolder<ItemOrderModelBinding> {
        // The inflater is built from the first parent's context and reused for every later holder.
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.context)
        return ViewBindingArrayListAdapter.ViewBindingViewHolder(
            ItemOrderModelBinding.inflate(layoutInflater!!, parent, false)
        )
    }
}
