/*
 * Binds the views of the fragment_verify_login layout to typed fields: an action button, a code
 * entry field, a circular progress indicator, a FrameLayout panel and two text views. Both inflate
 * overloads end in bind, which finds every view under the root in a fixed order. It returns an
 * instance holding all of them, or throws a NullPointerException naming the first one it could not
 * find.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class FragmentVerifyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final TextInputEditText etCode;

  /**
   * Filled from the layout id loading_state_panel; the field name drops the underscores, so the id
   * and the field differ in spelling.
   */
  @NonNull
  public final FrameLayout loadingStatePanel;

  @NonNull
  public final MaterialTextView tvTimeLeft;

  @NonNull
  public final MaterialTextView tvVerifyHelper;

  private FragmentVerifyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull CircularProgressIndicator circularProgress,
      @NonNull TextInputEditText etCode, @NonNull FrameLayout loadingStatePanel,
      @NonNull MaterialTextView tvTimeLeft, @NonNull MaterialTextView tvVerifyHelper) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.circularProgress = circularProgress;
    this.etCode = etCode;
    this.loadingStatePanel = loadingStatePanel;
    this.tvTimeLeft = tvTimeLeft;
    this.tvVerifyHelper = tvVerifyHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; with
    // attachToParent true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_verify_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing; the first
    // one missing in this order is the one reported.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.loading_state_panel;
      // The found view is cast to FrameLayout on assignment, so a view with this id of another
      // class throws ClassCastException rather than taking the missing-id path.
      FrameLayout loadingStatePanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatePanel == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      MaterialTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvVerifyHelper;
      MaterialTextView tvVerifyHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyHelper == null) {
        break missingId;
      }

      return new FragmentVerifyLoginBinding((ConstraintLayout) rootView, btnAction,
          circularProgress, etCode, loadingStatePanel, tvTimeLeft, tvVerifyHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
