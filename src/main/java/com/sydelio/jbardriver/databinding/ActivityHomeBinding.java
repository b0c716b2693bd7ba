/*
 * Wraps an inflated or existing activity_home view tree and resolves its two required children
 * once, so callers reach them as final fields. Both inflate overloads funnel into bind, which
 * looks each child up by id and fails with the missing view's resource name rather than returning
 * a partial binding.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sydelio.jbardriver.R;

/**
 * Binding for R.layout.activity_home: the bottom navigation bar and the nav host it drives.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Private, so instances come only from bind, which has already checked that both children are
   * non-null.
   */
  private ActivityHomeBinding(@NonNull ViewGroup rootView,
      @NonNull BottomNavigationView bottomNavBar, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards, so it still gets layout
    // params from the parent. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still set, so the exception names
    // that view.
    missingId: {
      id = R.id.bottomNavBar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ViewGroup.
      return new ActivityHomeBinding((ViewGroup) rootView, bottomNavBar, navHostFragment);
    }
    // This is reached only through a break. getResourceName gives the package:type/name form, e.g.
    // one ending in id/navHostFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
