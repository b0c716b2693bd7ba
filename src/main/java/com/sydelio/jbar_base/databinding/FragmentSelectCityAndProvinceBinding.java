/*
 * Binds the views of the fragment_select_city_and_province layout to typed fields, including an
 * included sub-layout held as its own binding. Both inflate overloads end in bind, which can also
 * take a root that was inflated elsewhere. bind looks up each required view under the root in a
 * fixed order. It returns an instance only when all of them are found, and otherwise throws naming
 * the first one missing.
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

public final class FragmentSelectCityAndProvinceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etSearchQuery;

  @NonNull
  public final TextInputLayout queryLayout;

  @NonNull
  public final RecyclerView rvCityProvince;

  /**
   * Holds a StatefulLayoutBinding built from the included view, so that sub-layout's children are
   * reached through this object rather than through a raw View.
   */
  @NonNull
  public final StatefulLayoutBinding statefulLayout;

  @NonNull
  public final MaterialTextView tvHeader;

  @NonNull
  public final MaterialTextView tvParent;

  private FragmentSelectCityAndProvinceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etSearchQuery, @NonNull TextInputLayout queryLayout,
      @NonNull RecyclerView rvCityProvince, @NonNull StatefulLayoutBinding statefulLayout,
      @NonNull MaterialTextView tvHeader, @NonNull MaterialTextView tvParent) {
    this.rootView = rootView;
    this.etSearchQuery = etSearchQuery;
    this.queryLayout = queryLayout;
    this.rvCityProvince = rvCityProvince;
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
  public static FragmentSelectCityAndProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCityAndProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, not parent; parent still
    // shapes the root's layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_city_and_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCityAndProvinceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it still holds the missing view's id;
    // lookups run in the order shown, so only the first missing view is reported.
    missingId: {
      id = R.id.etSearchQuery;
      TextInputEditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.queryLayout;
      TextInputLayout queryLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryLayout == null) {
        break missingId;
      }

      id = R.id.rvCityProvince;
      RecyclerView rvCityProvince = ViewBindings.findChildViewById(rootView, id);
      if (rvCityProvince == null) {
        break missingId;
      }

      id = R.id.statefulLayout;
      View statefulLayout = ViewBindings.findChildViewById(rootView, id);
      if (statefulLayout == null) {
        break missingId;
      }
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given the root of some other layout.
      return new FragmentSelectCityAndProvinceBinding((ConstraintLayout) rootView, etSearchQuery,
          queryLayout, rvCityProvince, binding_statefulLayout, tvHeader, tvParent);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing tvParent gives a message ending in id/tvParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
