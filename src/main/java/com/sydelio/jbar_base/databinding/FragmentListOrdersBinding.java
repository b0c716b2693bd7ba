/*
 * Binds the fragment_list_orders layout: a header, the orders RecyclerView, and a nested binding
 * for the included stateful layout. A caller inflates, or binds an existing view, and receives
 * every reference at once. bind searches the three ids in turn and throws on the first one that is
 * missing, so no partly resolved binding is returned.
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

public final class FragmentListOrdersBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView header;

    @NonNull
    public final RecyclerView rvOrders;

    /**
     * Holds the included layout as a StatefulLayoutBinding; its own views come from that binding.
     */
    @NonNull
    public final StatefulLayoutBinding statefulLayout;

    private FragmentListOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView header,
            @NonNull RecyclerView rvOrders, @NonNull StatefulLayoutBinding statefulLayout) {
        this.rootView = rootView;
        this.header = header;
        this.rvOrders = rvOrders;
        this.statefulLayout = statefulLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving placement of the root entirely to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, which keeps the returned view as the layout root. Manual
        // addView follows only when attachToParent is true, so parent must not be null in that
        // case.
        View root = inflater.inflate(R.layout.fragment_list_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListOrdersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order matters for reporting: with rvOrders missing, the header lookup succeeds and id
        // then holds rvOrders when the break happens.
        missingId: {
            id = R.id.header;
            MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.rvOrders;
            RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
            if (rvOrders == null) {
                break missingId;
            }

            id = R.id.statefulLayout;
            View statefulLayout = ViewBindings.findChildViewById(rootView, id);
            if (statefulLayout == null) {
                break missingId;
            }
            // The include is turned into its binding here, after its view has been confirmed
            // non-null.
            StatefulLayoutBinding binding_statefulLayout = StatefulLayoutBinding.bind(statefulLayout);

            return new FragmentListOrdersBinding((ConstraintLayout) rootView, header, rvOrders,
                    binding_statefulLayout);
        }
        // Builds the error text from the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
