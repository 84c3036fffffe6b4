/*
 * Binds the summary layout, whose only required child is a HorizontalBarChart from MPAndroidChart,
 * under a ConstraintLayout root. The inflate overloads load the layout, and bind finds the chart
 * or throws naming its ID.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.rentetec.ygodeck.R;

public final class ViewSummaryBinding implements ViewBinding {

    @NonNull
    public final HorizontalBarChart chart;

    private final ConstraintLayout rootView;

    private ViewSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalBarChart chart) {
        this.rootView = rootView;
        this.chart = chart;
    }

    @NonNull
    public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params, leaving placement to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSummaryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup also fails if the view with this ID is not a HorizontalBarChart, because
            // assigning the result to that type throws ClassCastException.
            id = R.id.chart;
            HorizontalBarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which getRoot then returns without further
            // checks.
            return new ViewSummaryBinding((ConstraintLayout) rootView, chart);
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
