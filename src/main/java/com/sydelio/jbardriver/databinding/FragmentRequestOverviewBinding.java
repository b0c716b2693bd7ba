/*
 * Wraps the inflated request overview layout in one object that holds typed references to its root
 * ConstraintLayout and ten child views. Either inflate method turns the layout resource into a
 * view tree and passes it to bind. bind looks up each required child by ID and only then calls the
 * private constructor, so every public field of a returned instance is set. If any child is
 * absent, bind throws instead of returning a partial object, and getRoot gives callers the root
 * view to place on screen.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbardriver.R;

@SuppressWarnings("JavaDoc")
public final class FragmentRequestOverviewBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRejectTrip;

    @NonNull
    public final MaterialButton btnViewTrip;

    @NonNull
    public final MaterialCardView cardPrice;

    @NonNull
    public final MaterialCardView locationCard;

    @NonNull
    public final FragmentContainerView mapFragment;

    @NonNull
    public final androidx.cardview.widget.CardView overviewCard;

    @NonNull
    public final MaterialTextView tvDistance;

    @NonNull
    public final MaterialTextView tvLoadDestin;

    @NonNull
    public final MaterialTextView tvLoadOrigin;

    @NonNull
    public final MaterialTextView tvPrice;

    /**
     * Reachable only from bind, which checks each argument for null before passing it, so none of
     * these fields can be null.
     */
    private FragmentRequestOverviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnRejectTrip, @NonNull MaterialButton btnViewTrip,
            @NonNull MaterialCardView cardPrice, @NonNull MaterialCardView locationCard,
            @NonNull FragmentContainerView mapFragment,
            @NonNull androidx.cardview.widget.CardView overviewCard,
            @NonNull MaterialTextView tvDistance, @NonNull MaterialTextView tvLoadDestin,
            @NonNull MaterialTextView tvLoadOrigin, @NonNull MaterialTextView tvPrice) {
        this.rootView = rootView;
        this.btnRejectTrip = btnRejectTrip;
        this.btnViewTrip = btnViewTrip;
        this.cardPrice = cardPrice;
        this.locationCard = locationCard;
        this.mapFragment = mapFragment;
        this.overviewCard = overviewCard;
        this.tvDistance = tvDistance;
        this.tvLoadDestin = tvLoadDestin;
        this.tvLoadOrigin = tvLoadOrigin;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequestOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached to any container and the caller
        // must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRequestOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout attributes are resolved against it, but
        // attachToRoot stays false and the view is added by hand below. When attachToParent is
        // true the parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_request_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequestOverviewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed and can be named in the error.
        int id;
        missingId: {
            id = R.id.btnRejectTrip;
            // Lookups run in the order written and each null result breaks out at once, so if both
            // buttons were missing the message would name btnRejectTrip only.
            MaterialButton btnRejectTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnRejectTrip == null) {
                break missingId;
            }

            id = R.id.btnViewTrip;
            MaterialButton btnViewTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnViewTrip == null) {
                break missingId;
            }

            id = R.id.cardPrice;
            MaterialCardView cardPrice = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice == null) {
                break missingId;
            }

            id = R.id.locationCard;
            MaterialCardView locationCard = ViewBindings.findChildViewById(rootView, id);
            if (locationCard == null) {
                break missingId;
            }

            id = R.id.mapFragment;
            FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            id = R.id.overviewCard;
            CardView overviewCard = ViewBindings.findChildViewById(rootView, id);
            if (overviewCard == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvLoadDestin;
            MaterialTextView tvLoadDestin = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadDestin == null) {
                break missingId;
            }

            id = R.id.tvLoadOrigin;
            MaterialTextView tvLoadOrigin = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadOrigin == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // The root is cast without a check, so a root view of any type other than
            // ConstraintLayout fails here with a ClassCastException.
            return new FragmentRequestOverviewBinding((ConstraintLayout) rootView, btnRejectTrip,
                    btnViewTrip, cardPrice, locationCard, mapFragment, overviewCard, tvDistance,
                    tvLoadDestin, tvLoadOrigin, tvPrice);
        }
        // Turns the numeric ID into its resource name, in package:id/name form, so the exception
        // message names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
