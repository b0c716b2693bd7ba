/*
 * Gives activities view-model access through a ViewModelProviderModule taken from the default
 * AppAgent store under the module's class name. Both properties are lazy, so the store must hold
 * the module before the first viewModel or globalViewModel call.
 */
package org.jallavex.spreaded.ui

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.ViewModelProviderModule

abstract class BaseActivity @JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int = 0
) : AppCompatActivity(contentLayoutId) {
    private val appAgent = AppAgent.default

    /**
     * This is the same string BaseFragment uses, so activities and fragments share one store
     * entry.
     */
    private val key = ViewModelProviderModule::class.java.name

    val viewModelProviderModule by lazy { appAgent.store.getCasted<ViewModelProviderModule>(key) }

    val viewModelProvider by lazy { viewModelProviderModule.providerFor(this) }

    /**
     * A null key uses the provider's class-based default key. A non-null key lets several
     * instances of one type coexist in this activity's scope.
     */
    inline fun <reified T : ViewModel> viewModel(key: String? = null): T =
        if (key == null)
            viewModelProvider.get(T::class.java)
        else
            viewModelProvider[key, T::class.java]

    /**
     * The global provider is fetched again on each call rather than cached.
     */
    inline fun <reified T : ViewModel> globalViewModel(key: String? = null): T {
        val provider = viewModelProviderModule.globalProvider()
        return if (key == null)
            provider.get(T::class.java)
        else
            provider[key, T::class.java]
    }
}
