/*
 * Binds the fragment_comment_list layout: a header, the comments RecyclerView, and a nested
 * binding for the included stateful layout. inflate creates the tree, and bind resolves the three
 * children in order before the private constructor stores them. If any child is absent, bind
 * throws instead of returning a partial binding.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.R;

public final class FragmentCommentListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView header;

    @NonNull
    public final RecyclerView rvComments;

    /**
     * A nested binding, not a View; its inner views are reached through this object's fields.
     */
    @NonNull
    public final StatefulLayoutBinding statefulLayout;

    private FragmentCommentListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView header,
            @NonNull RecyclerView rvComments, @NonNull StatefulLayoutBinding statefulLayout) {
        this.rootView = rootView;
        this.header = header;
        this.rvComments = rvComments;
        this.statefulLayout = statefulLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches the root and supplies its
        // layout params later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is never attached by the inflater, which keeps the returned view equal to the
        // layout root. A true attachToParent with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id variable outlives the block, so after a break it identifies whichever view was
        // missing first in this order: header, rvComments, statefulLayout.
        missingId: {
            id = R.id.header;
            MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.rvComments;
            RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
            if (rvComments == null) {
                break missingId;
            }

            id = R.id.statefulLayout;
            View statefulLayout = ViewBindings.findChildViewById(rootView, id);
            if (statefulLayout == null) {
                break missingId;
            }
            // The include's view is wrapped by StatefulLayoutBinding.bind so that its children
            // become typed fields too.
            StatefulLayoutBinding binding_statefulLayout = StatefulLayoutBinding.bind(statefulLayout);

            return new FragmentCommentListBinding((ConstraintLayout) rootView, header, rvComments,
                    binding_statefulLayout);
        }
        // Only reached through a break, so id always holds a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
