/*
 * Wraps the item_dashboard layout, whose FrameLayout root is the only view the binding holds. The
 * binding exposes no child fields, so bind just null-checks and casts the root, and inflate only
 * loads and optionally attaches the layout.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;

public final class ItemDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDashboardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout as the result, and the parent only supplies layout parameters.
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new ItemDashboardBinding((FrameLayout) rootView);
  }
}
