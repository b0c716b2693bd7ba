/*
 * Caches a view binding for a fragment's current view. The binding is created lazily through
 * onCreateViewBinding and cleared in onDestroyView.
 */
package org.jallavex.spreaded.ui.fragments

import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import org.jallavex.spreaded.ui.BaseFragment

abstract class ViewBindingFragment<T : ViewBinding>(
    @LayoutRes contentLayoutId: Int = 0,
) : BaseFragment(contentLayoutId) {

    private var mViewBinding: T? = null

    protected val viewBinding: T
        get() {
            // Rebuilds the binding whenever its root is not the current view, for example after
            // the view is recreated; requireView throws if there is no view.
            if (mViewBinding?.root != requireView()) {
                Log.d("FragmentViewBinding", "creating ViewBinding: ${this::class.java.simpleName}")
                mViewBinding = onCreateViewBinding(requireView())
            }
            return mViewBinding as T
        }

    /**
     * Creates the binding for the fragment's current view; called lazily from [viewBinding].
     */
    abstract fun onCreateViewBinding(view: View): T

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view and forces a fresh binding the next
        // time it is accessed.
        mViewBinding = null
    }
}
