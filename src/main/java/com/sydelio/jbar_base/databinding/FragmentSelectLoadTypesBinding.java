/*
 * Binds the views of the fragment_select_load_types layout to typed fields: a search field and its
 * TextInputLayout, the rvLoadTypes list, header and parent text views, and an included sub-layout
 * held as a StatefulLayoutBinding. A caller inflates through either inflate overload, both of
 * which end in bind, or passes an existing root straight to bind. bind checks each view in a fixed
 * order and throws naming the first one missing.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class FragmentSelectLoadTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etSearchQuery;

  @NonNull
  public final TextInputLayout queryLayout;

  @NonNull
  public final RecyclerView rvLoadTypes;

  @NonNull
  public final StatefulLayoutBinding statefulLayout;

  @NonNull
  public final MaterialTextView tvHeader;

  @NonNull
  public final MaterialTextView tvParent;

  /**
   * Private constructor: bind is the only place that creates instances, and it passes only views
   * it has found, which lets every field be final and non-null.
   */
  private FragmentSelectLoadTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSearchQuery, @NonNull TextInputLayout queryLayout,
      @NonNull RecyclerView rvLoadTypes, @NonNull StatefulLayoutBinding statefulLayout,
      @NonNull MaterialTextView tvHeader, @NonNull MaterialTextView tvParent) {
    this.rootView = rootView;
    this.etSearchQuery = etSearchQuery;
    this.queryLayout = queryLayout;
    this.rvLoadTypes = rvLoadTypes;
    this.statefulLayout = statefulLayout;
    this.tvHeader = tvHeader;
    this.tvParent = tvParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLoadTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLoadTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_load_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLoadTypesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etSearchQuery;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // is cast to the declared type, so a view with this id of another class throws
      // ClassCastException here.
      TextInputEditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.queryLayout;
      TextInputLayout queryLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryLayout == null) {
        break missingId;
      }

      id = R.id.rvLoadTypes;
      RecyclerView rvLoadTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvLoadTypes == null) {
        break missingId;
      }

      id = R.id.statefulLayout;
      View statefulLayout = ViewBindings.findChildViewById(rootView, id);
      if (statefulLayout == null) {
        break missingId;
      }
      // The included view has already been checked for null before StatefulLayoutBinding.bind is
      // called on it, so its absence is reported under statefulLayout.
      StatefulLayoutBinding binding_statefulLayout = StatefulLayoutBinding.bind(statefulLayout);

      id = R.id.tvHeader;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvParent;
      MaterialTextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      return new FragmentSelectLoadTypesBinding((ConstraintLayout) rootView, etSearchQuery,
          queryLayout, rvLoadTypes, binding_statefulLayout, tvHeader, tvParent);
    }
    // Only a break reaches here; id then names the first view not found, and the message carries
    // its resource name, such as package:id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
