/*
 * Wraps the view_item_arche layout, a ConstraintLayout root with a single name TextView. inflate
 * builds the layout and calls bind, which resolves the name view and exposes the root twice,
 * through getRoot and through the public root field.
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

import com.rentetec.ygodeck.R;

public final class ViewItemArcheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout root;

  private ViewItemArcheBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemArcheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemArcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_item_arche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemArcheBinding bind(@NonNull View rootView) {
    // With only one child to find, a failed lookup throws right here instead of breaking out to a
    // shared throw.
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    if (name == null) {
      String missingId = rootView.getResources().getResourceName(R.id.name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // root and rootView are the same object, and the cast fails if the layout's root is not a
    // ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;
    return new ViewItemArcheBinding((ConstraintLayout) rootView, name, root);
  }
}
