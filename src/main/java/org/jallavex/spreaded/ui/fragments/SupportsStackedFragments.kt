package org.jallavex.spreaded.ui.fragments

/**
 * Implemented by activities that host stacked fragments (see BottomNavFragmentStackManager);
 * BaseFragment.requireStackedFragmentActivity casts its activity to it.
 */
interface SupportsStackedFragments
