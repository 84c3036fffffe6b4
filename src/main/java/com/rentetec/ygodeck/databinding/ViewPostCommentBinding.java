/*
 * Binds the comment-entry layout, whose only required child is the comment EditText under a
 * LinearLayout root. The inflate overloads load the layout, and bind finds that field or throws a
 * NullPointerException naming the missing ID.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewPostCommentBinding implements ViewBinding {

    @NonNull
    public final EditText comment;

    private final LinearLayout rootView;

    private ViewPostCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText comment) {
        this.rootView = rootView;
        this.comment = comment;
    }

    @NonNull
    public static ViewPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, and attaching happens only through addView below, so
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.view_post_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPostCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.comment;
            EditText comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ViewPostCommentBinding((LinearLayout) rootView, comment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
