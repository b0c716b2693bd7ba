package org.jallavex.spreaded.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over an in-memory list whose rows are view bindings.
 */
abstract class ViewBindingArrayListAdapter<VB : ViewBinding, T> :
    RecyclerView.Adapter<ViewBindingArrayListAdapter.ViewBindingViewHolder<VB>>() {

    val items: MutableList<T> = ArrayList()

    /**
     * Called with the item and its position when a row wired by [handleClick] is clicked.
     */
    open var itemClickListener: ((T, Int) -> Unit)? = null

    abstract fun onCreateViewBinding(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int): VB

    abstract fun bindViewHolder(holder: ViewBindingViewHolder<VB>, position: Int, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<VB> =
        ViewBindingViewHolder(onCreateViewBinding(parent, LayoutInflater.from(parent.context), viewType))

    override fun onBindViewHolder(holder: ViewBindingViewHolder<VB>, position: Int) =
        bindViewHolder(holder, position, items[position])

    override fun getItemCount(): Int = items.size

    /**
     * Makes a click on the holder's root call [itemClickListener] with the row's item; the position
     * is read when the click happens.
     */
    fun handleClick(holder: ViewBindingViewHolder<VB>) {
        holder.viewBinding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(items[position], position)
        }
    }

    /**
     * Inserts [list] at [position], at the end by default.
     */
    fun insertItems(list: List<T>, position: Int = items.size, notify: Boolean = true) {
        items.addAll(position, list)
        if (notify) notifyItemRangeInserted(position, list.size)
    }

    fun clearItems(notify: Boolean = true) {
        val count = items.size
        items.clear()
        if (notify) notifyItemRangeRemoved(0, count)
    }

    fun replaceItems(list: List<T>, notify: Boolean = true) {
        items.clear()
        items.addAll(list)
        if (notify) notifyDataSetChanged()
    }

    class ViewBindingViewHolder<VB : ViewBinding>(val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root)
}
