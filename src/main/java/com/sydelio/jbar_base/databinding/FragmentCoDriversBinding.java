/*
 * Binds the fragment_co_drivers layout and exposes its action button, contact text, add-co-driver
 * card, phone field, header, list and loading panel, plus a nested binding for the included
 * stateful layout. The inflate overloads create the view tree and hand its root to bind. bind
 * looks the eight children up in a fixed order, wraps the stateful include in its own binding, and
 * only then builds this object. One missing id makes bind throw, so a binding with some fields
 * unset is never returned.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class FragmentCoDriversBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    /**
     * Typed as MaterialTextView, not as a button class, so only text view members are available
     * through this field.
     */
    @NonNull
    public final MaterialTextView btnContact;

    @NonNull
    public final MaterialCardView cardAddCoDriver;

    @NonNull
    public final TextInputEditText etPhoneNumber;

    @NonNull
    public final MaterialTextView header;

    @NonNull
    public final RecyclerView rvCoDrivers;

    /**
     * Holds a StatefulLayoutBinding rather than a raw View, so the included layout's own children
     * are reached through this object.
     */
    @NonNull
    public final StatefulLayoutBinding statefulLayout;

    @NonNull
    public final FrameLayout submitLoadingPanel;

    private FragmentCoDriversBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
            @NonNull MaterialTextView btnContact, @NonNull MaterialCardView cardAddCoDriver,
            @NonNull TextInputEditText etPhoneNumber, @NonNull MaterialTextView header,
            @NonNull RecyclerView rvCoDrivers, @NonNull StatefulLayoutBinding statefulLayout,
            @NonNull FrameLayout submitLoadingPanel) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnContact = btnContact;
        this.cardAddCoDriver = cardAddCoDriver;
        this.etPhoneNumber = etPhoneNumber;
        this.header = header;
        this.rvCoDrivers = rvCoDrivers;
        this.statefulLayout = statefulLayout;
        this.submitLoadingPanel = submitLoadingPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCoDriversBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no container layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCoDriversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here so that inflate returns the new root instead of the parent,
        // and bind receives the right view. Attaching is then done by hand, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_co_drivers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCoDriversBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup first stores its id, and a null result breaks out with that id intact. For
        // example, if btnAction and btnContact are found but cardAddCoDriver is absent, the
        // exception names cardAddCoDriver and no later lookups run.
        missingId: {
            id = R.id.btnAction;
            MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnContact;
            MaterialTextView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            id = R.id.cardAddCoDriver;
            MaterialCardView cardAddCoDriver = ViewBindings.findChildViewById(rootView, id);
            if (cardAddCoDriver == null) {
                break missingId;
            }

            id = R.id.etPhoneNumber;
            TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.rvCoDrivers;
            RecyclerView rvCoDrivers = ViewBindings.findChildViewById(rootView, id);
            if (rvCoDrivers == null) {
                break missingId;
            }

            id = R.id.statefulLayout;
            // Fetched as a plain View because only its nested binding, not the view itself, is
            // stored.
            View statefulLayout = ViewBindings.findChildViewById(rootView, id);
            if (statefulLayout == null) {
                break missingId;
            }
            // The nested binding is built before submitLoadingPanel is checked. If that panel
            // turns out to be missing, this binding is dropped and the exception is thrown anyway.
            StatefulLayoutBinding binding_statefulLayout = StatefulLayoutBinding.bind(statefulLayout);

            id = R.id.submitLoadingPanel;
            FrameLayout submitLoadingPanel = ViewBindings.findChildViewById(rootView, id);
            if (submitLoadingPanel == null) {
                break missingId;
            }

            return new FragmentCoDriversBinding((ConstraintLayout) rootView, btnAction, btnContact, cardAddCoDriver,
                    etPhoneNumber, header, rvCoDrivers, binding_statefulLayout, submitLoadingPanel);
        }
        // getResourceName turns the last tried id into its full package:type/entry name, and the
        // message appends it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
