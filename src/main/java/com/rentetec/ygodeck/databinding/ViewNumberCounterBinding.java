/*
 * Binds the counter layout, which has a ConstraintLayout root holding add and sub image buttons
 * and a total text view. Either inflate overload loads the layout, and bind looks up the three
 * children and wraps them with the root, or throws if any is absent.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewNumberCounterBinding implements ViewBinding {

    @NonNull
    public final ImageButton add;

    @NonNull
    public final ImageButton sub;

    @NonNull
    public final TextView total;

    private final ConstraintLayout rootView;

    private ViewNumberCounterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton add, @NonNull ImageButton sub, @NonNull TextView total) {
        this.rootView = rootView;
        this.add = add;
        this.sub = sub;
        this.total = total;
    }

    @NonNull
    public static ViewNumberCounterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNumberCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so layout params match it, but attached only by the explicit
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_number_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNumberCounterBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves the missing view's ID here. With add
        // present but sub absent, the exception names sub and total is never searched.
        int id;
        missingId:
        {
            id = R.id.add;
            ImageButton add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.sub;
            ImageButton sub = ViewBindings.findChildViewById(rootView, id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ViewNumberCounterBinding((ConstraintLayout) rootView, add, sub, total);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
