/*
 * Drives a stateful layout's empty, loading and error panels and its retry button, either from a
 * paging adapter's load states or from a LiveData of Resource, and builds square Space views. The
 * paging variant registers a load-state listener and removes it when the owner is destroyed. The
 * LiveData variant hides the loading panel until the first value arrives, and wires retry only
 * while that value reports an error.
 */
package org.jallavex.spreaded.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.Space

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

import com.sydelio.jbar_base.databinding.StatefulLayoutBinding

import org.jallavex.spreaded.net.Resource

fun Context.createSpace(size: Int): Space {
  return Space(this).apply {
    this.layoutParams = ViewGroup.LayoutParams(size, size)
  }
}

fun StatefulLayoutBinding.observe(
  lifecycleOwner: LifecycleOwner,
  adapter: PagingDataAdapter<*, *>
) {
  // Empty shows only once refresh has finished with no items: NotLoading with itemCount 0 shows
  // the empty panel, while Loading shows just the loading panel.
  val listener: (CombinedLoadStates) -> Unit = {
    emptyStatePanel.isVisible = it.refresh is LoadState.NotLoading && adapter.itemCount == 0
    loadingStatePanel.isVisible = it.refresh is LoadState.Loading
    errorStatePanel.isVisible = it.refresh is LoadState.Error
    retry.setOnClickListener {
      adapter.refresh()
    }
  }
  adapter.addLoadStateListener(listener)
  // Removed when the owner is destroyed, so a kept adapter does not hold on to this layout.
  lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) = adapter.removeLoadStateListener(listener)
  })
}


fun <T> StatefulLayoutBinding.observe(
  lifecycleOwner: LifecycleOwner,
  data: LiveData<Resource<T>>
) {
  loadingStatePanel.isVisible = false
  data.observe(lifecycleOwner) { r ->
    emptyStatePanel.isVisible = r.isEmpty
    errorStatePanel.isVisible = r.isError
    loadingStatePanel.isVisible = r.isLoading
    if (r.isError) {
      retry.setOnClickListener {
        r.retry?.run()
      }
    } else retry.setOnClickListener(null)
  }
}
