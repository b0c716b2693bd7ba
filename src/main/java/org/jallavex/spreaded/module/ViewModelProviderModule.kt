package org.jallavex.spreaded.module

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Hands out ViewModelProviders: one per owner, and a global one whose view models live as long as
 * the application.
 */
class ViewModelProviderModule : Module {
    private lateinit var factory: ViewModelProvider.Factory

    private val globalOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    override fun onPlug(application: Application) {
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    fun providerFor(owner: ViewModelStoreOwner): ViewModelProvider = ViewModelProvider(owner, factory)

    fun globalProvider(): ViewModelProvider = ViewModelProvider(globalOwner, factory)
}
