/*
 * Wraps the activity_web_view layout, holding typed references to its scroll view, two text views
 * and LegoWebView so callers need no repeated id lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind resolves every child id and only then calls the private
 * constructor. Callers install getRoot as the screen content and reach the children through the
 * public final fields, all of which belong to that one tree.
 */
package com.sydelio.jbar_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydelio.jbar_base.R;

import org.jallavex.spreaded.webview.LegoWebView;

public final class ActivityWebViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView contentSv;

    @NonNull
    public final AppCompatTextView contentTextview;

    @NonNull
    public final AppCompatTextView toolbarTitle;

    @NonNull
    public final LegoWebView webview;

    private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView contentSv,
            @NonNull AppCompatTextView contentTextview, @NonNull AppCompatTextView toolbarTitle,
            @NonNull LegoWebView webview) {
        this.rootView = rootView;
        this.contentSv = contentSv;
        this.contentTextview = contentTextview;
        this.toolbarTitle = toolbarTitle;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the layout's root layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed but attachment is refused: layout params still come from the
        // parent, and the inflater returns the new root rather than the parent, which bind needs.
        // addView then attaches it only on request, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so on a miss it still holds the absent view's id. If only
        // content_textview is missing, the message names that id.
        missingId: {
            id = R.id.content_sv;
            ScrollView contentSv = ViewBindings.findChildViewById(rootView, id);
            if (contentSv == null) {
                break missingId;
            }

            id = R.id.content_textview;
            AppCompatTextView contentTextview = ViewBindings.findChildViewById(rootView, id);
            if (contentTextview == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.webview;
            LegoWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The layout's top element must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ActivityWebViewBinding((ConstraintLayout) rootView, contentSv, contentTextview, toolbarTitle,
                    webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
