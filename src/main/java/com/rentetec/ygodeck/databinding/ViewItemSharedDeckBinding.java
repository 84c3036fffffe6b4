/*
 * Binds the shared-deck row layout to typed fields. Either inflate overload loads the layout and
 * hands its root to bind, which looks up each required child by ID and builds one instance holding
 * direct references to them. Callers get all nine references or an exception, never a partial
 * binding. The row field and getRoot both return the same ConstraintLayout, the inflated root.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class ViewItemSharedDeckBinding implements ViewBinding {

    @NonNull
    public final TextView color;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView favorite;

    @NonNull
    public final TextView format;

    @NonNull
    public final SimpleDraweeView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final ConstraintLayout row;

    @NonNull
    public final TextView user;

    @NonNull
    public final TextView view;

    /**
     * Root of the inflated layout, returned by getRoot; typed as ConstraintLayout because bind
     * casts the root to that class.
     */
    private final ConstraintLayout rootView;

    private ViewItemSharedDeckBinding(@NonNull ConstraintLayout rootView, @NonNull TextView color, @NonNull TextView detail, @NonNull TextView favorite, @NonNull TextView format, @NonNull SimpleDraweeView icon, @NonNull TextView name, @NonNull ConstraintLayout row, @NonNull TextView user, @NonNull TextView view) {
        this.rootView = rootView;
        this.color = color;
        this.detail = detail;
        this.favorite = favorite;
        this.format = format;
        this.icon = icon;
        this.name = name;
        this.row = row;
        this.user = user;
        this.view = view;
    }

    @NonNull
    public static ViewItemSharedDeckBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot derive layout params from one, and the root is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemSharedDeckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // without adding the view; attaching is done below instead, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_item_shared_deck, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemSharedDeckBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID here before searching, so a break out of the labelled block
        // leaves id holding the first missing view. For example, if color and detail exist but
        // favorite does not, the exception names favorite and the later IDs are never checked.
        int id;
        missingId:
        {
            id = R.id.color;
            TextView color = ViewBindings.findChildViewById(rootView, id);
            if (color == null) {
                break missingId;
            }

            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.favorite;
            TextView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.format;
            TextView format = ViewBindings.findChildViewById(rootView, id);
            if (format == null) {
                break missingId;
            }

            id = R.id.icon;
            SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Row needs no lookup because it is the root itself, so this cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout row = (ConstraintLayout) rootView;

            id = R.id.user;
            TextView user = ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            id = R.id.view;
            TextView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ViewItemSharedDeckBinding((ConstraintLayout) rootView, color, detail, favorite, format, icon, name, row, user, view);
        }
        // getResourceName turns the numeric ID into a package:type/entry string so the message
        // names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
