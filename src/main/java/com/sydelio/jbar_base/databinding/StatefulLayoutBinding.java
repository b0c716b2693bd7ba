/*
 * Binds a FrameLayout root holding separate empty-state, error-state and loading-state panels,
 * plus an empty-state text view and a retry image. Both inflate overloads create the tree from
 * R.layout.stateful_layout and hand the root to bind. bind resolves the five children by id and
 * stops at the first one absent. The statefulLayout field is the root itself, so it and getRoot()
 * are the same object.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class StatefulLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyStatePanel;

  @NonNull
  public final MaterialTextView emptyStateText;

  @NonNull
  public final LinearLayoutCompat errorStatePanel;

  @NonNull
  public final FrameLayout loadingStatePanel;

  @NonNull
  public final AppCompatImageView retry;

  /**
   * Same object as rootView, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout statefulLayout;

  private StatefulLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyStatePanel, @NonNull MaterialTextView emptyStateText,
      @NonNull LinearLayoutCompat errorStatePanel, @NonNull FrameLayout loadingStatePanel,
      @NonNull AppCompatImageView retry, @NonNull FrameLayout statefulLayout) {
    this.rootView = rootView;
    this.emptyStatePanel = emptyStatePanel;
    this.emptyStateText = emptyStateText;
    this.errorStatePanel = errorStatePanel;
    this.loadingStatePanel = loadingStatePanel;
    this.retry = retry;
    this.statefulLayout = statefulLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatefulLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatefulLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually if asked, so parent only
    // contributes layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stateful_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatefulLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order below and id is set before each one. If both error_state_panel and
    // retry are missing, the message names error_state_panel.
    missingId: {
      id = R.id.empty_state_panel;
      FrameLayout emptyStatePanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatePanel == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      MaterialTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.error_state_panel;
      LinearLayoutCompat errorStatePanel = ViewBindings.findChildViewById(rootView, id);
      if (errorStatePanel == null) {
        break missingId;
      }

      id = R.id.loading_state_panel;
      FrameLayout loadingStatePanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatePanel == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view exception.
      FrameLayout statefulLayout = (FrameLayout) rootView;

      return new StatefulLayoutBinding((FrameLayout) rootView, emptyStatePanel, emptyStateText,
          errorStatePanel, loadingStatePanel, retry, statefulLayout);
    }
    // Turns the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
