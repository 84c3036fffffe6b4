/*
 * Binds the shared-deck info layout, which is inflated straight into a parent the caller supplies
 * rather than as a standalone root. inflate adds the layout's views to that parent and then binds
 * the parent itself, so getRoot returns the caller's container, typed only as View. bind resolves
 * fifteen required children in field order, among them a Flow helper and a FragmentContainerView.
 * It throws on the first one it cannot find.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class ViewSharedDeckInfoBinding implements ViewBinding {

    @NonNull
    public final TextView color;

    @NonNull
    public final ImageButton copy;

    @NonNull
    public final ImageButton fav;

    @NonNull
    public final TextView favorite;

    @NonNull
    public final Flow flowToolbar;

    @NonNull
    public final TextView format;

    @NonNull
    public final SimpleDraweeView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView noteLabel;

    @NonNull
    public final FragmentContainerView summaryContainer;

    @NonNull
    public final TextView summaryTitle;

    @NonNull
    public final TextView user;

    @NonNull
    public final TextView valid;

    @NonNull
    public final TextView view;

    /**
     * Plain View, with no cast, because it is whatever container the layout's views were inflated
     * into.
     */
    private final View rootView;

    private ViewSharedDeckInfoBinding(@NonNull View rootView, @NonNull TextView color, @NonNull ImageButton copy, @NonNull ImageButton fav, @NonNull TextView favorite, @NonNull Flow flowToolbar, @NonNull TextView format, @NonNull SimpleDraweeView icon, @NonNull TextView name, @NonNull TextView note, @NonNull TextView noteLabel, @NonNull FragmentContainerView summaryContainer, @NonNull TextView summaryTitle, @NonNull TextView user, @NonNull TextView valid, @NonNull TextView view) {
        this.rootView = rootView;
        this.color = color;
        this.copy = copy;
        this.fav = fav;
        this.favorite = favorite;
        this.flowToolbar = flowToolbar;
        this.format = format;
        this.icon = icon;
        this.name = name;
        this.note = note;
        this.noteLabel = noteLabel;
        this.summaryContainer = summaryContainer;
        this.summaryTitle = summaryTitle;
        this.user = user;
        this.valid = valid;
        this.view = view;
    }

    /**
     * The parent is mandatory: the layout is inflated directly into it, and it then also serves as
     * the binding's root.
     */
    @NonNull
    public static ViewSharedDeckInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check makes a null parent
        // fail here with the message parent rather than deeper in the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
            // parent. The returned view is ignored because parent is already known.
            inflater.inflate(R.layout.view_shared_deck_info, parent);
            // Binding parent rather than a fresh view means every lookup searches the caller's
            // container, and getRoot returns that container.
            return bind(parent);
        }
    }

    @NonNull
    public static ViewSharedDeckInfoBinding bind(@NonNull View rootView) {
        // Recorded before each lookup, so after a break id names the first view not found. If
        // color, copy and fav resolve but favorite is absent, the exception reports favorite.
        int id;
        missingId:
        {
            id = R.id.color;
            TextView color = ViewBindings.findChildViewById(rootView, id);
            if (color == null) {
                break missingId;
            }

            id = R.id.copy;
            ImageButton copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.fav;
            ImageButton fav = ViewBindings.findChildViewById(rootView, id);
            if (fav == null) {
                break missingId;
            }

            id = R.id.favorite;
            TextView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            // Flow is a ConstraintLayout helper rather than a visible widget, but it is still
            // required: its absence throws like any other view.
            id = R.id.flowToolbar;
            Flow flowToolbar = ViewBindings.findChildViewById(rootView, id);
            if (flowToolbar == null) {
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

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.noteLabel;
            TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            // The fragment container must be present for binding to succeed, even though no
            // fragment is placed in it here.
            id = R.id.summaryContainer;
            FragmentContainerView summaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }

            id = R.id.summaryTitle;
            TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (summaryTitle == null) {
                break missingId;
            }

            id = R.id.user;
            TextView user = ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            id = R.id.valid;
            TextView valid = ViewBindings.findChildViewById(rootView, id);
            if (valid == null) {
                break missingId;
            }

            id = R.id.view;
            TextView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView is passed as given, so unlike the other bindings there is no cast that
            // could fail for an unexpected root type.
            return new ViewSharedDeckInfoBinding(rootView, color, copy, fav, favorite, flowToolbar, format, icon, name, note, noteLabel, summaryContainer, summaryTitle, user, valid, view);
        }
        // The numeric ID is turned into its package:type/entry name so the exception identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
