/*
 * Binds the fragment_login layout, exposing the login button, phone number field and loading panel
 * through typed fields. inflate creates the tree and forwards its root to bind. bind finds the
 * three children in order and throws on the first missing one. Otherwise it builds the binding,
 * whose getRoot the caller installs as the fragment's view.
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
import com.google.android.material.textfield.TextInputEditText;
import com.sydelio.jbar_base.R;

public final class FragmentLoginBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final TextInputEditText etPhoneNumber;

    /**
     * Bound from the id loading_state_panel, the snake_case form of this field's name, so an error
     * message shows that spelling.
     */
    @NonNull
    public final FrameLayout loadingStatePanel;

    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin,
            @NonNull TextInputEditText etPhoneNumber, @NonNull FrameLayout loadingStatePanel) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etPhoneNumber = etPhoneNumber;
        this.loadingStatePanel = loadingStatePanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the root has no container layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the new root for bind, while parent still
        // supplies layout params. A true attachToParent needs a non-null parent for the addView
        // below.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each id is stored before its lookup, so a miss leaves the absent view's id for the
        // error. With etPhoneNumber missing, btnLogin has been found and the message names
        // etPhoneNumber.
        missingId: {
            id = R.id.btnLogin;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.etPhoneNumber;
            TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.loading_state_panel;
            FrameLayout loadingStatePanel = ViewBindings.findChildViewById(rootView, id);
            if (loadingStatePanel == null) {
                break missingId;
            }

            // Casting requires the layout's top element to be a ConstraintLayout, or a
            // ClassCastException is thrown.
            return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, etPhoneNumber, loadingStatePanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
