/*
 * Binds the subcomment row layout, with a RelativeLayout root, to typed fields. The inflate
 * overloads load it and pass the root to bind, which finds nine child views and uses the root
 * itself as row, then wraps them all in one object. Lookups run in field order and stop at the
 * first missing ID, throwing a NullPointerException that names it, so no partially filled binding
 * is ever returned. The root must be a RelativeLayout, because both the constructor argument and
 * row are casts of it.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewItemSubcommentBinding implements ViewBinding {

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView dislike;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView like;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView reply;

    @NonNull
    public final RelativeLayout row;

    @NonNull
    public final TextView showReply;

    @NonNull
    public final TextView user;

    /**
     * The inflated root, the same object as row, returned by getRoot.
     */
    private final RelativeLayout rootView;

    private ViewItemSubcommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView comment, @NonNull TextView date, @NonNull TextView dislike, @NonNull ImageView icon, @NonNull TextView like, @NonNull ProgressBar progress, @NonNull TextView reply, @NonNull RelativeLayout row, @NonNull TextView showReply, @NonNull TextView user) {
        this.rootView = rootView;
        this.comment = comment;
        this.date = date;
        this.dislike = dislike;
        this.icon = icon;
        this.like = like;
        this.progress = progress;
        this.reply = reply;
        this.row = row;
        this.showReply = showReply;
        this.user = user;
    }

    @NonNull
    public static ViewItemSubcommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and has no layout params taken
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemSubcommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to size layout params; the view is added explicitly below, so a
        // null parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_item_subcomment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemSubcommentBinding bind(@NonNull View rootView) {
        int id;
        // The ID is recorded before each lookup so that, after a break, id names the view that was
        // not found. If comment, date and dislike resolve but icon is absent, the exception
        // reports icon.
        missingId:
        {
            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.dislike;
            TextView dislike = ViewBindings.findChildViewById(rootView, id);
            if (dislike == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.like;
            TextView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.reply;
            TextView reply = ViewBindings.findChildViewById(rootView, id);
            if (reply == null) {
                break missingId;
            }

            // Row is not searched for; it is the root cast to RelativeLayout, so getRoot and row
            // refer to one view.
            RelativeLayout row = (RelativeLayout) rootView;

            // The resource name uses show_reply while the field is showReply, so an exception for
            // this view reports show_reply.
            id = R.id.show_reply;
            TextView showReply = ViewBindings.findChildViewById(rootView, id);
            if (showReply == null) {
                break missingId;
            }

            id = R.id.user;
            TextView user = ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            return new ViewItemSubcommentBinding((RelativeLayout) rootView, comment, date, dislike, icon, like, progress, reply, row, showReply, user);
        }
        // The numeric ID becomes a readable package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
