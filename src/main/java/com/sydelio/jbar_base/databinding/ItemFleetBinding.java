/*
 * Binds the item_fleet layout, a ConstraintLayout root holding the tvBadge and tvTitle text views,
 * to typed fields. Both inflate overloads end in bind, which looks up tvBadge then tvTitle and
 * throws a NullPointerException naming the first one missing.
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

public final class ItemFleetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvBadge;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemFleetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvBadge,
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
  public static ItemFleetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params for that parent
    // without adding it, and the call returns the item's own root.
    View root = inflater.inflate(R.layout.item_fleet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFleetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after both lookups have succeeded.
      return new ItemFleetBinding((ConstraintLayout) rootView, tvBadge, tvTitle);
    }
    // id still holds the id of the lookup that failed, e.g. R.id.tvTitle when only the badge was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
