/*
 * Binds the fragment_driver_points layout and exposes a content container, header, tab layout and
 * a nested binding for the included stateful layout. Both inflate overloads end in bind, which
 * checks the four ids in a fixed sequence, converts the include into its own binding, and then
 * calls the private constructor. The binding keeps references only and adds no state or behaviour
 * of its own beyond getRoot.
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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class FragmentDriverPointsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LinearLayoutCompat, so children added or removed here follow that layout's orientation and
     * ordering.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final MaterialTextView header;

    /**
     * The TabLayout from the layout. Any tabs and listeners are set by the caller, since bind only
     * locates the view.
     */
    @NonNull
    public final TabLayout loadsTabLayout;

    @NonNull
    public final StatefulLayoutBinding statefulLayout;

    private FragmentDriverPointsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat contentLayout, @NonNull MaterialTextView header,
            @NonNull TabLayout loadsTabLayout,
            @NonNull StatefulLayoutBinding statefulLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.header = header;
        this.loadsTabLayout = loadsTabLayout;
        this.statefulLayout = statefulLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDriverPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDriverPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent but false still lets the parent produce layout params, while the return
        // value stays the new root for bind. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_driver_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDriverPointsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A labelled block takes the place of nested ifs: any null lookup breaks out with id
        // pointing at the missing view. If loadsTabLayout alone were missing, contentLayout and
        // header would already be found, and the exception would name loadsTabLayout.
        missingId: {
            id = R.id.contentLayout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.loadsTabLayout;
            TabLayout loadsTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadsTabLayout == null) {
                break missingId;
            }

            id = R.id.statefulLayout;
            View statefulLayout = ViewBindings.findChildViewById(rootView, id);
            if (statefulLayout == null) {
                break missingId;
            }
            // The raw include view is replaced by its binding before construction, so the stored
            // field type differs from the looked-up type.
            StatefulLayoutBinding binding_statefulLayout = StatefulLayoutBinding.bind(statefulLayout);

            return new FragmentDriverPointsBinding((ConstraintLayout) rootView, contentLayout, header,
                    loadsTabLayout, binding_statefulLayout);
        }
        // The resource name of the failing id goes into the NullPointerException message, so a
        // layout mismatch is reported by the view's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
