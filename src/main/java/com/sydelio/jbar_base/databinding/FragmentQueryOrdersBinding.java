/*
 * Binds the fragment_query_orders layout and holds typed references to its action button, three
 * text input fields, header and a LinearLayoutCompat container. The inflate overloads build the
 * tree and hand the root to bind. bind searches the six ids in a fixed order and constructs the
 * binding only after all are found. The fields are final and public, so callers read input text
 * and attach listeners directly through them, with no accessor in between.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class FragmentQueryOrdersBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    /**
     * Three separate TextInputEditText fields for destination, fleet-and-loader and origin. Each
     * is found by its own id, so the layout must define all three.
     */
    @NonNull
    public final TextInputEditText etDestiny;

    @NonNull
    public final TextInputEditText etFleetAndLoader;

    @NonNull
    public final TextInputEditText etOrigin;

    @NonNull
    public final MaterialTextView header;

    /**
     * Despite the nsv prefix, the bound view is a LinearLayoutCompat, and the cast in bind expects
     * exactly that type.
     */
    @NonNull
    public final LinearLayoutCompat nsvContent;

    private FragmentQueryOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
            @NonNull TextInputEditText etDestiny, @NonNull TextInputEditText etFleetAndLoader,
            @NonNull TextInputEditText etOrigin, @NonNull MaterialTextView header,
            @NonNull LinearLayoutCompat nsvContent) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.etDestiny = etDestiny;
        this.etFleetAndLoader = etFleetAndLoader;
        this.etOrigin = etOrigin;
        this.header = header;
        this.nsvContent = nsvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQueryOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller is responsible for adding the root
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQueryOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false so that bind receives the new root instead of the parent.
        // addView then attaches it on request, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_query_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQueryOrdersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookup order btnAction, etDestiny, etFleetAndLoader, etOrigin, header, nsvContent
        // decides which id an error reports when several are missing. If etOrigin and header were
        // both absent, only etOrigin would be named.
        missingId: {
            id = R.id.btnAction;
            MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.etDestiny;
            TextInputEditText etDestiny = ViewBindings.findChildViewById(rootView, id);
            if (etDestiny == null) {
                break missingId;
            }

            id = R.id.etFleetAndLoader;
            TextInputEditText etFleetAndLoader = ViewBindings.findChildViewById(rootView, id);
            if (etFleetAndLoader == null) {
                break missingId;
            }

            id = R.id.etOrigin;
            TextInputEditText etOrigin = ViewBindings.findChildViewById(rootView, id);
            if (etOrigin == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nsvContent;
            // The found view is assigned without an explicit cast, so a differently typed view
            // under this id would throw ClassCastException here rather than report a missing id.
            LinearLayoutCompat nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views, so every constructor argument is
            // non-null as the annotations require.
            return new FragmentQueryOrdersBinding((ConstraintLayout) rootView, btnAction, etDestiny, etFleetAndLoader,
                    etOrigin, header, nsvContent);
        }
        // The message carries the full resource name of the first id that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
