/*
 * Wraps one inflated order-card layout whose root is a MaterialCardView, exposing a divider image,
 * an arrow image and six text views as typed fields. Both inflate overloads create the tree from
 * R.layout.item_order_model and pass its root to bind. bind looks up each child by id and fails on
 * the first one absent. The card field is not a child: it is the root itself, so card and
 * getRoot() return the same object.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class ItemOrderModelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView bottomDivider;

  /**
   * Same view as rootView, taken from the root by a cast rather than an id lookup, so it can never
   * be reported missing.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final MaterialTextView tvBadgeNew;

  @NonNull
  public final MaterialTextView tvDestination;

  @NonNull
  public final MaterialTextView tvOrigin;

  @NonNull
  public final MaterialTextView tvSafiKolKey;

  @NonNull
  public final MaterialTextView tvSafiKolValue;

  @NonNull
  public final MaterialTextView tvViewCount;

  /**
   * Private, so every instance passes through bind, and every field is non-null from construction
   * on.
   */
  private ItemOrderModelBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView bottomDivider, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView ivDown, @NonNull MaterialTextView tvBadgeNew,
      @NonNull MaterialTextView tvDestination, @NonNull MaterialTextView tvOrigin,
      @NonNull MaterialTextView tvSafiKolKey, @NonNull MaterialTextView tvSafiKolValue,
      @NonNull MaterialTextView tvViewCount) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.card = card;
    this.ivDown = ivDown;
    this.tvBadgeNew = tvBadgeNew;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
    this.tvSafiKolKey = tvSafiKolKey;
    this.tvSafiKolValue = tvSafiKolValue;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually below, so parent is used only for layout
    // params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_order_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderModelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in field order and id is updated before each lookup. If tvOrigin and tvViewCount
    // are both missing, id still holds tvOrigin at the break, so only that name is reported.
    missingId: {
      id = R.id.bottomDivider;
      AppCompatImageView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a MaterialCardView throws
      // ClassCastException after bottomDivider is found but before ivDown is checked, and id is
      // not changed for it.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.ivDown;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.tvBadgeNew;
      MaterialTextView tvBadgeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeNew == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      MaterialTextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      MaterialTextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvSafiKolKey;
      MaterialTextView tvSafiKolKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSafiKolKey == null) {
        break missingId;
      }

      id = R.id.tvSafiKolValue;
      MaterialTextView tvSafiKolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSafiKolValue == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      MaterialTextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      return new ItemOrderModelBinding((MaterialCardView) rootView, bottomDivider, card, ivDown,
          tvBadgeNew, tvDestination, tvOrigin, tvSafiKolKey, tvSafiKolValue, tvViewCount);
    }
    // Converts the numeric id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
