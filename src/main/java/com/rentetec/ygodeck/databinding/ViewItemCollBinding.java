/*
 * Inflates or wraps one view_item_coll row and exposes its four child views as typed fields on a
 * ConstraintLayout root. Both inflate overloads return through bind, which looks up color, def,
 * detail and name in that order. It builds the binding only if all four exist; otherwise it
 * throws, naming the first one missing.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

/**
 * Binding for view_item_coll: colour icon, name, detail and the default-collection marker.
 */
public final class ViewItemCollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView color;

  @NonNull
  public final ImageView def;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  private ViewItemCollBinding(@NonNull ConstraintLayout rootView, @NonNull TextView color,
      @NonNull ImageView def, @NonNull TextView detail, @NonNull TextView name) {
    this.rootView = rootView;
    this.color = color;
    this.def = def;
    this.detail = detail;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row the parent's layout params but still returns
    // the row root itself, which bind needs. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_item_coll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCollBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the throw after the block can name it. For example, a
    // row lacking the marker image reports com.rentetec.ygodeck:id/def.
    missingId: {
      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.def;
      ImageView def = ViewBindings.findChildViewById(rootView, id);
      if (def == null) {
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

      // The ConstraintLayout cast runs last, so a root of another type passes all lookups and then
      // throws ClassCastException.
      return new ViewItemCollBinding((ConstraintLayout) rootView, color, def, detail, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
