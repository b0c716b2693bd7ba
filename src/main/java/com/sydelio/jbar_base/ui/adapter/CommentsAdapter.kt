/*
 * Feeds pages of comments from a PagingData stream into rows of the order-comment layout, reusing
 * the spreaded library's view-binding holder. DiffUtil judges identity by toString output and
 * content by equality. Each bound row fills avatar, name, date, text and star rating from one
 * Comment.
 */
package com.sydelio.jbar_base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.sydelio.jbar_base.data.api.model.Comment
import com.sydelio.jbar_base.databinding.ItemOrderCommentBinding
import org.jallavex.spreaded.ui.adapter.ViewBindingArrayListAdapter
import org.jallavex.spreaded.utils.ImageLoader

class CommentsAdapter : PagingDataAdapter<Comment, ViewBindingArrayListAdapter.ViewBindingViewHolder<ItemOrderCommentBinding>>(
    object : DiffUtil.ItemCallback<Comment>() {
        /**
         * Two comments count as the same item only when their toString texts match.
         */
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean =
            oldItem.toString() == newItem.toString()

        override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean =
            oldItem == newItem
    }
) {

    override fun onBindViewHolder(
        holder: ViewBindingArrayListAdapter.ViewBindingViewHolder<ItemOrderCommentBinding>,
        position: Int
    ) = getItem(position)?.let { model ->
        holder.viewBinding.run {
            ImageLoader.loadImage(model.clientImage, ivProfilePicture)
            tvName.text = model.clientTitle
            tvDate.text = model.srtdate
            tvComment.text = model.content
            // clientMark arrives as text: "4.5" gives 4.5 stars, while "" or "n/a" falls back to
            // 0.
            userRatingBar.rating = model.clientMark.toFloatOrNull() ?: 0f
        }
    }.run { Unit }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewBindingArrayListAdapter.ViewBindingViewHolder(
        ItemOrderCommentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

}
