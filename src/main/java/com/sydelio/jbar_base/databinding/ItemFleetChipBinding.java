/*
 * Binds the item_fleet_chip layout to typed fields for its ConstraintLayout root and two text
 * views, tvBadge and tvTitle. Both inflate overloads end in bind, which checks the two views in
 * that order and throws a NullPointerException naming the first one missing.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class ItemFleetChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvBadge;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private; instances come only from bind, after both views have been found.
   */
  private ItemFleetChipBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvBadge,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFleetChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFleetChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is its root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_fleet_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFleetChipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search only beneath rootView, so these ids resolve to this layout's views even
    // though the same ids are also used in other layouts.
    missingId: {
      id = R.id.tvBadge;
      MaterialTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFleetChipBinding((ConstraintLayout) rootView, tvBadge, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
