/*
 * Wraps the root of fragment_home and keeps it as a plain View, so bind casts nothing and accepts
 * any view type. The inflate overloads build the tree and hand it to bind, which rejects only
 * null.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydelio.jbardriver.R;

/**
 * Binding for R.layout.fragment_home. It exposes only the root, so no child lookups are made.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentHomeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params. A true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHomeBinding(rootView);
  }
}
