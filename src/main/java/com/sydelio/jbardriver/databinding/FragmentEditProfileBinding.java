/*
 * Binds the views of the fragment_edit_profile layout to typed, final fields so callers can reach
 * its buttons, text inputs, image views and loading panel without repeated lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required id under the root in a fixed
 * order, and only when every one is found does it call the private constructor, which stores each
 * view once. A missing view ends the process with a NullPointerException naming its id, so a
 * returned binding holds every field non-null.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbardriver.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialTextView btnEditDriverSmartCart;

  @NonNull
  public final MaterialTextView btnEditSmartFleetCart;

  @NonNull
  public final MaterialTextView btnRemoveDriverSmartCart;

  @NonNull
  public final MaterialTextView btnRemoveSmartFleetCart;

  @NonNull
  public final MaterialButton btnSelectImage;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCarSmartNumber;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etEmergencyPhoneNumber;

  @NonNull
  public final TextInputEditText etFleetType;

  @NonNull
  public final TextInputEditText etNameAndFamilyName;

  @NonNull
  public final TextInputEditText etNationalCode;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etPlateCenter;

  @NonNull
  public final TextInputEditText etPlateCountry;

  @NonNull
  public final TextInputEditText etPlateLeft;

  @NonNull
  public final TextInputEditText etPlateRight;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final AppCompatImageView ivDriverCartIcon;

  @NonNull
  public final AppCompatImageView ivDriverSmartCart;

  @NonNull
  public final AppCompatImageView ivFleetIcon;

  @NonNull
  public final ShapeableImageView ivProfilePicture;

  @NonNull
  public final AppCompatImageView ivSmartFleetCart;

  @NonNull
  public final FrameLayout loadingStatePanel;

  /**
   * Private so that instances come only from bind, after each view has passed its null check; the
   * arguments arrive in the same order the fields are declared.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull MaterialTextView btnEditDriverSmartCart,
      @NonNull MaterialTextView btnEditSmartFleetCart,
      @NonNull MaterialTextView btnRemoveDriverSmartCart,
      @NonNull MaterialTextView btnRemoveSmartFleetCart, @NonNull MaterialButton btnSelectImage,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCarSmartNumber,
      @NonNull TextInputEditText etCity, @NonNull TextInputEditText etEmergencyPhoneNumber,
      @NonNull TextInputEditText etFleetType, @NonNull TextInputEditText etNameAndFamilyName,
      @NonNull TextInputEditText etNationalCode, @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputEditText etPlateCenter, @NonNull TextInputEditText etPlateCountry,
      @NonNull TextInputEditText etPlateLeft, @NonNull TextInputEditText etPlateRight,
      @NonNull MaterialTextView header, @NonNull AppCompatImageView ivDriverCartIcon,
      @NonNull AppCompatImageView ivDriverSmartCart, @NonNull AppCompatImageView ivFleetIcon,
      @NonNull ShapeableImageView ivProfilePicture, @NonNull AppCompatImageView ivSmartFleetCart,
      @NonNull FrameLayout loadingStatePanel) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnEditDriverSmartCart = btnEditDriverSmartCart;
    this.btnEditSmartFleetCart = btnEditSmartFleetCart;
    this.btnRemoveDriverSmartCart = btnRemoveDriverSmartCart;
    this.btnRemoveSmartFleetCart = btnRemoveSmartFleetCart;
    this.btnSelectImage = btnSelectImage;
    this.etAddress = etAddress;
    this.etCarSmartNumber = etCarSmartNumber;
    this.etCity = etCity;
    this.etEmergencyPhoneNumber = etEmergencyPhoneNumber;
    this.etFleetType = etFleetType;
    this.etNameAndFamilyName = etNameAndFamilyName;
    this.etNationalCode = etNationalCode;
    this.etPhoneNumber = etPhoneNumber;
    this.etPlateCenter = etPlateCenter;
    this.etPlateCountry = etPlateCountry;
    this.etPlateLeft = etPlateLeft;
    this.etPlateRight = etPlateRight;
    this.header = header;
    this.ivDriverCartIcon = ivDriverCartIcon;
    this.ivDriverSmartCart = ivDriverSmartCart;
    this.ivFleetIcon = ivFleetIcon;
    this.ivProfilePicture = ivProfilePicture;
    this.ivSmartFleetCart = ivSmartFleetCart;
    this.loadingStatePanel = loadingStatePanel;
  }

  /**
   * Returns the same view that bind received, which with the one-argument inflate is not yet in
   * any hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout parameters from a
   * container; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off here, but parent is still passed so the inflater can build
    // the root's layout parameters from it. Attaching is done by hand afterwards because inflate
    // returns the parent rather than the layout root when it attaches, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose layout holds the expected ids, including one inflated elsewhere; the
   * root must also be a ConstraintLayout for the cast at the end to succeed.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup below sets id before searching, so a break out of this labelled block leaves id
    // holding the view that was not found and falls through to the throw. Only the path where all
    // views are found reaches the return inside. Lookups run in field declaration order, so if
    // both btnAction and header were absent, btnAction is the one reported.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById searches the views beneath rootView for the id and yields null when none
      // matches, which is the only failure checked for each view.
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnEditDriverSmartCart;
      MaterialTextView btnEditDriverSmartCart = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDriverSmartCart == null) {
        break missingId;
      }

      id = R.id.btnEditSmartFleetCart;
      MaterialTextView btnEditSmartFleetCart = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSmartFleetCart == null) {
        break missingId;
      }

      id = R.id.btnRemoveDriverSmartCart;
      MaterialTextView btnRemoveDriverSmartCart = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveDriverSmartCart == null) {
        break missingId;
      }

      id = R.id.btnRemoveSmartFleetCart;
      MaterialTextView btnRemoveSmartFleetCart = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSmartFleetCart == null) {
        break missingId;
      }

      id = R.id.btnSelectImage;
      MaterialButton btnSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectImage == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCarSmartNumber;
      TextInputEditText etCarSmartNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCarSmartNumber == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etEmergencyPhoneNumber;
      TextInputEditText etEmergencyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEmergencyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etFleetType;
      TextInputEditText etFleetType = ViewBindings.findChildViewById(rootView, id);
      if (etFleetType == null) {
        break missingId;
      }

      id = R.id.etNameAndFamilyName;
      TextInputEditText etNameAndFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (etNameAndFamilyName == null) {
        break missingId;
      }

      id = R.id.etNationalCode;
      TextInputEditText etNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (etNationalCode == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPlateCenter;
      TextInputEditText etPlateCenter = ViewBindings.findChildViewById(rootView, id);
      if (etPlateCenter == null) {
        break missingId;
      }

      id = R.id.etPlateCountry;
      TextInputEditText etPlateCountry = ViewBindings.findChildViewById(rootView, id);
      if (etPlateCountry == null) {
        break missingId;
      }

      id = R.id.etPlateLeft;
      TextInputEditText etPlateLeft = ViewBindings.findChildViewById(rootView, id);
      if (etPlateLeft == null) {
        break missingId;
      }

      id = R.id.etPlateRight;
      TextInputEditText etPlateRight = ViewBindings.findChildViewById(rootView, id);
      if (etPlateRight == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivDriverCartIcon;
      AppCompatImageView ivDriverCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverCartIcon == null) {
        break missingId;
      }

      id = R.id.ivDriverSmartCart;
      AppCompatImageView ivDriverSmartCart = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverSmartCart == null) {
        break missingId;
      }

      id = R.id.ivFleetIcon;
      AppCompatImageView ivFleetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFleetIcon == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      ShapeableImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.ivSmartFleetCart;
      AppCompatImageView ivSmartFleetCart = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartFleetCart == null) {
        break missingId;
      }

      // The resource id here is loading_state_panel while the field is loadingStatePanel; this is
      // the only field whose id is not spelled the same as its name.
      id = R.id.loading_state_panel;
      FrameLayout loadingStatePanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatePanel == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, so a root of another type fails here even when every child
      // was found.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, btnAction,
          btnEditDriverSmartCart, btnEditSmartFleetCart, btnRemoveDriverSmartCart,
          btnRemoveSmartFleetCart, btnSelectImage, etAddress, etCarSmartNumber, etCity,
          etEmergencyPhoneNumber, etFleetType, etNameAndFamilyName, etNationalCode, etPhoneNumber,
          etPlateCenter, etPlateCountry, etPlateLeft, etPlateRight, header, ivDriverCartIcon,
          ivDriverSmartCart, ivFleetIcon, ivProfilePicture, ivSmartFleetCart, loadingStatePanel);
    }
    // The id always comes from R above, so it resolves to a "package:type/entry" name. For
    // example, a missing btnAction gives "Missing required view with ID:
    // com.sydelio.jbardriver:id/btnAction".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding;
    // the failure surfaces at bind time with the id name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
