/*
 * Binds the fragment_my_loads layout, which exposes no child views through this class, so the
 * binding carries only its ConstraintLayout root. The inflate methods lead to bind as usual, and
 * bind does no id lookups.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydelio.jbardriver.R;

public final class FragmentMyLoadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMyLoadsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLoadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLoadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_loads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLoadsBinding bind(@NonNull View rootView) {
    // Checked explicitly because nothing here dereferences rootView; without it a null root would
    // pass the cast and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new FragmentMyLoadsBinding((ConstraintLayout) rootView);
  }
}
