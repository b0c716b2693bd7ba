/*
 * Gives fragments the same view-model access as BaseActivity, resolving the
 * ViewModelProviderModule lazily from the default AppAgent store. viewModel scopes instances
 * through a provider built for this fragment, and globalViewModel goes through the module's global
 * provider. It also exposes the host activity as SupportsStackedFragments.
 */
package org.jallavex.spreaded.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.ViewModelProviderModule
import org.jallavex.spreaded.ui.fragments.SupportsStackedFragments

abstract class BaseFragment @JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int = 0
) : Fragment(contentLayoutId) {

    private val appAgent = AppAgent.default

    private val key = ViewModelProviderModule::class.java.name

    val viewModelProviderModule by lazy { appAgent.store.getCasted<ViewModelProviderModule>(key) }

    /**
     * This is built from the fragment itself rather than its activity.
     */
    val viewModelProvider by lazy { viewModelProviderModule.providerFor(this) }

    inline fun <reified T : ViewModel> viewModel(key: String? = null): T =
        if (key == null)
            viewModelProvider.get(T::class.java)
        else
            viewModelProvider[key, T::class.java]

    inline fun <reified T : ViewModel> globalViewModel(key: String? = null): T {
        val provider = viewModelProviderModule.globalProvider()
        return if (key == null)
            provider.get(T::class.java)
        else
            provider[key, T::class.java]
    }

    /**
     * The cast throws if the fragment is detached (activity is null) or if the host does not
     * implement SupportsStackedFragments.
     */
    protected fun requireStackedFragmentActivity(): SupportsStackedFragments = activity as SupportsStackedFragments


}
