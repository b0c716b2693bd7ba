/*
 * Binds the views of the fragment_select_fleet_and_loader layout to typed fields: an action
 * button, a header, two RecyclerViews and two included sub-layouts, each wrapped in its own
 * StatefulLayoutBinding. Both inflate overloads end in bind, which finds every required view under
 * the root in a fixed order. It either builds an instance holding all of them or throws a
 * NullPointerException naming the first one missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class FragmentSelectFleetAndLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * fleetsStatefulLayout and loadersStatefulLayout are two separate StatefulLayoutBinding
   * instances, each built from a different included view, so the two sub-layouts are addressed
   * independently.
   */
  @NonNull
  public final StatefulLayoutBinding fleetsStatefulLayout;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final StatefulLayoutBinding loadersStatefulLayout;

  @NonNull
  public final RecyclerView rvFleets;

  @NonNull
  public final RecyclerView rvLoaders;

  private FragmentSelectFleetAndLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull StatefulLayoutBinding fleetsStatefulLayout,
      @NonNull MaterialTextView header, @NonNull StatefulLayoutBinding loadersStatefulLayout,
      @NonNull RecyclerView rvFleets, @NonNull RecyclerView rvLoaders) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.fleetsStatefulLayout = fleetsStatefulLayout;
    this.header = header;
    this.loadersStatefulLayout = loadersStatefulLayout;
    this.rvFleets = rvFleets;
    this.rvLoaders = rvLoaders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectFleetAndLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFleetAndLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; when
    // attaching is asked for, it is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_select_fleet_and_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFleetAndLoaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // looking for, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.fleetsStatefulLayout;
      View fleetsStatefulLayout = ViewBindings.findChildViewById(rootView, id);
      if (fleetsStatefulLayout == null) {
        break missingId;
      }
      StatefulLayoutBinding binding_fleetsStatefulLayout = StatefulLayoutBinding.bind(fleetsStatefulLayout);

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadersStatefulLayout;
      View loadersStatefulLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadersStatefulLayout == null) {
        break missingId;
      }
      // As with the fleet sub-layout, the raw included view is checked for null before it is
      // wrapped, so a missing include is reported under its own id.
      StatefulLayoutBinding binding_loadersStatefulLayout = StatefulLayoutBinding.bind(loadersStatefulLayout);

      id = R.id.rvFleets;
      RecyclerView rvFleets = ViewBindings.findChildViewById(rootView, id);
      if (rvFleets == null) {
        break missingId;
      }

      id = R.id.rvLoaders;
      RecyclerView rvLoaders = ViewBindings.findChildViewById(rootView, id);
      if (rvLoaders == null) {
        break missingId;
      }

      return new FragmentSelectFleetAndLoaderBinding((ConstraintLayout) rootView, btnAction,
          binding_fleetsStatefulLayout, header, binding_loadersStatefulLayout, rvFleets, rvLoaders);
    }
    // getResourceName gives the id's full name, e.g. package:id/rvLoaders if the loader list is
    // absent, and itself throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
