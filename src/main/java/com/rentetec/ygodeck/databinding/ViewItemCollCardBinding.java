/*
 * Inflates or wraps one view_item_coll_card row and exposes its six child views, including the add
 * and sub image buttons and the total text, as typed fields. Every inflate path ends in bind,
 * which requires all six views under a ConstraintLayout root. A single absent view makes bind
 * throw instead of returning a partial binding.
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

/**
 * Binding for view_item_coll_card: a collection row with the +/- counter of one card in it.
 */
public final class ViewItemCollCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton add;

  @NonNull
  public final TextView color;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton sub;

  @NonNull
  public final TextView total;

  private ViewItemCollCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton add, @NonNull TextView color, @NonNull TextView detail, @NonNull TextView name, @NonNull ImageButton sub, @NonNull TextView total) {
    this.rootView = rootView;
    this.add = add;
    this.color = color;
    this.detail = detail;
    this.name = name;
    this.sub = sub;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCollCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML have nothing to be resolved against,
    // so the inflater ignores them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCollCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The row is added by hand afterwards, which
    // keeps root as the row itself rather than the parent, and this throws on a null parent.
    View root = inflater.inflate(R.layout.view_item_coll_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCollCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, starting with add. If both buttons are missing, only
      // add is reported.
      id = R.id.add;
      ImageButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // This is reached only when all six lookups succeed. The root cast fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ViewItemCollCardBinding((ConstraintLayout) rootView, add, color, detail, name, sub, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
