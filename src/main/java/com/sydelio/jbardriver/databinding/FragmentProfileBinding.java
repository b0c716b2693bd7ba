/*
 * Binds the profile screen's layout to typed fields. inflate builds the tree from
 * R.layout.fragment_profile and passes its root to bind, which finds fourteen required children by
 * id and stops at the first absent one. On success, the private constructor stores them with the
 * ConstraintLayout root that getRoot returns, and every field refers into that one tree. The class
 * only holds references and sets no text, images or listeners.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbardriver.R;

/**
 * Instances exist only after bind has found every required view, so no public field is ever null.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an image view, not a button, so this id must sit on an AppCompatImageView or a
   * subclass. Any other class makes bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnEditProfile;

  @NonNull
  public final MaterialCardView cardCoDrivers;

  @NonNull
  public final MaterialCardView cardFavorites;

  @NonNull
  public final MaterialCardView cardFreightCompanies;

  @NonNull
  public final MaterialCardView cardGuide;

  @NonNull
  public final MaterialCardView cardLogout;

  @NonNull
  public final MaterialCardView cardProfile;

  @NonNull
  public final MaterialCardView cardRegisterDriverPoints;

  @NonNull
  public final MaterialCardView cardSupport;

  @NonNull
  public final MaterialCardView cardViewComments;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final ShapeableImageView ivProfilePicture;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  /**
   * Assigns each reference unchecked. bind, the only caller, has already rejected any null.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnEditProfile, @NonNull MaterialCardView cardCoDrivers,
      @NonNull MaterialCardView cardFavorites, @NonNull MaterialCardView cardFreightCompanies,
      @NonNull MaterialCardView cardGuide, @NonNull MaterialCardView cardLogout,
      @NonNull MaterialCardView cardProfile,
      @NonNull MaterialCardView cardRegisterDriverPoints,
      @NonNull MaterialCardView cardSupport, @NonNull MaterialCardView cardViewComments,
      @NonNull MaterialTextView header, @NonNull ShapeableImageView ivProfilePicture,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.cardCoDrivers = cardCoDrivers;
    this.cardFavorites = cardFavorites;
    this.cardFreightCompanies = cardFreightCompanies;
    this.cardGuide = cardGuide;
    this.cardLogout = cardLogout;
    this.cardProfile = cardProfile;
    this.cardRegisterDriverPoints = cardRegisterDriverPoints;
    this.cardSupport = cardSupport;
    this.cardViewComments = cardViewComments;
    this.header = header;
    this.ivProfilePicture = ivProfilePicture;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout attributes have no container to produce layout
    // params. Prefer the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root rather than parent, while parent, if
    // given, still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly,
      // before bind runs its checks.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and reports only the first one that is absent. The supplied root
   * must also be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // id is set before each lookup, so it names the view that failed when the block is left. For
    // example, if btnEditProfile through cardLogout are found but cardProfile is not, id is
    // R.id.cardProfile at the break, and the seven later lookups are skipped.
    missingId: {
      id = R.id.btnEditProfile;
      // The result type comes from the variable, so a view of an unrelated class under this id
      // throws ClassCastException here rather than reporting a missing view.
      AppCompatImageView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.cardCoDrivers;
      MaterialCardView cardCoDrivers = ViewBindings.findChildViewById(rootView, id);
      if (cardCoDrivers == null) {
        break missingId;
      }

      id = R.id.cardFavorites;
      MaterialCardView cardFavorites = ViewBindings.findChildViewById(rootView, id);
      if (cardFavorites == null) {
        break missingId;
      }

      id = R.id.cardFreightCompanies;
      MaterialCardView cardFreightCompanies = ViewBindings.findChildViewById(rootView, id);
      if (cardFreightCompanies == null) {
        break missingId;
      }

      id = R.id.cardGuide;
      MaterialCardView cardGuide = ViewBindings.findChildViewById(rootView, id);
      if (cardGuide == null) {
        break missingId;
      }

      id = R.id.cardLogout;
      MaterialCardView cardLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardLogout == null) {
        break missingId;
      }

      id = R.id.cardProfile;
      MaterialCardView cardProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.cardRegisterDriverPoints;
      MaterialCardView cardRegisterDriverPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardRegisterDriverPoints == null) {
        break missingId;
      }

      id = R.id.cardSupport;
      MaterialCardView cardSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardSupport == null) {
        break missingId;
      }

      id = R.id.cardViewComments;
      MaterialCardView cardViewComments = ViewBindings.findChildViewById(rootView, id);
      if (cardViewComments == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      ShapeableImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnEditProfile, cardCoDrivers,
          cardFavorites, cardFreightCompanies, cardGuide, cardLogout, cardProfile,
          cardRegisterDriverPoints, cardSupport, cardViewComments, header, ivProfilePicture, tvName,
          tvPhoneNumber);
    }
    // Reached only via a break. getResourceName turns the saved int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with a null field; the message is the fixed prefix
    // followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
