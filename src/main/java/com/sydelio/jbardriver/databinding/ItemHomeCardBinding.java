/*
 * Holds typed references to the home card item layout: its LinearLayoutCompat root plus a card, an
 * icon image and a title text view. The inflate methods build the view tree from the layout
 * resource and delegate to bind. bind finds the three children by ID and constructs the object
 * only when all are present; otherwise it throws with the name of the first missing ID.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sydelio.jbardriver.R;

@SuppressWarnings("JavaDoc")
public final class ItemHomeCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemHomeCardBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialCardView card, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.card = card;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches afterwards only on request, so parent may
        // be null unless attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCardBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it on the ID that was not found; card is
        // checked first, then ivIcon, then tvTitle.
        int id;
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Assumes the root is a LinearLayoutCompat; any other root type throws
            // ClassCastException at this cast.
            return new ItemHomeCardBinding((LinearLayoutCompat) rootView, card, ivIcon, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
