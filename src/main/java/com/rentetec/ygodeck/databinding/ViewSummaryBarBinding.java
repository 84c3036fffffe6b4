/*
 * Binds the summary bar layout, a GridLayout root holding a ProgressBar and a TextView label. The
 * inflate overloads load the layout, and bind looks up both children or throws a
 * NullPointerException naming the first one missing.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class ViewSummaryBarBinding implements ViewBinding {

    @NonNull
    public final ProgressBar bar;

    @NonNull
    public final TextView text;

    /**
     * This is the androidx GridLayout, not android.widget.GridLayout, so the cast in bind fails if
     * the layout's root uses the framework class.
     */
    private final GridLayout rootView;

    private ViewSummaryBarBinding(@NonNull GridLayout rootView, @NonNull ProgressBar bar, @NonNull TextView text) {
        this.rootView = rootView;
        this.bar = bar;
        this.text = text;
    }

    @NonNull
    public static ViewSummaryBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSummaryBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_summary_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSummaryBarBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored before its lookup, so if bar is found but text is not, the exception
        // reports text.
        missingId:
        {
            id = R.id.bar;
            ProgressBar bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ViewSummaryBarBinding((GridLayout) rootView, bar, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public GridLayout getRoot() {
        return rootView;
    }
}
