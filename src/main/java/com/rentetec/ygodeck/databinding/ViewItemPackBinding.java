/*
 * Inflates or wraps one view_item_pack row and exposes its name, releasedAt and type texts as
 * typed fields on a ConstraintLayout root. bind looks the three up in the order name, releasedAt,
 * type and throws for the first one missing, so callers get either all three views or an
 * exception.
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

/**
 * Binding for view_item_pack: one pack row with its name, type and release date.
 */
public final class ViewItemPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView releasedAt;

  @NonNull
  public final TextView type;

  private ViewItemPackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name, @NonNull TextView releasedAt, @NonNull TextView type) {
    this.rootView = rootView;
    this.name = name;
    this.releasedAt = releasedAt;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are ignored. Pass a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is added by hand below, so the inflater returns the row and not the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.releasedAt;
      TextView releasedAt = ViewBindings.findChildViewById(rootView, id);
      if (releasedAt == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after all three lookups have
      // passed.
      return new ViewItemPackBinding((ConstraintLayout) rootView, name, releasedAt, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
