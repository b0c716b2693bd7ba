/*
 * Holds typed references to the profile image, the three text views and the rating bar of one
 * inflated comment-row layout, so callers do not repeat id lookups. Both inflate overloads build
 * the tree from R.layout.item_order_comment and pass its root to bind. bind can also wrap a tree
 * that is already inflated. Once built, the instance has no state beyond these final fields.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class ItemOrderCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivProfilePicture;

  @NonNull
  public final MaterialTextView tvComment;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final AppCompatRatingBar userRatingBar;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ItemOrderCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivProfilePicture, @NonNull MaterialTextView tvComment,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvName,
      @NonNull AppCompatRatingBar userRatingBar) {
    this.rootView = rootView;
    this.ivProfilePicture = ivProfilePicture;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.userRatingBar = userRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand below, so parent only supplies
    // layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is set before its lookup, so a break leaves id naming the missing view. If tvComment
    // and tvName are both absent, only tvComment is reported because it is checked first.
    missingId: {
      id = R.id.ivProfilePicture;
      ShapeableImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.tvComment;
      MaterialTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.userRatingBar;
      AppCompatRatingBar userRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (userRatingBar == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemOrderCommentBinding((ConstraintLayout) rootView, ivProfilePicture, tvComment,
          tvDate, tvName, userRatingBar);
    }
    // getResourceName returns the full package:id/entry name, so the message ends in something
    // like "<package>:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
