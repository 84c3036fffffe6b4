/*
 * Wraps the view_item_coll_avail layout: a ConstraintLayout root with an avail ImageView and
 * color, detail, name and numShort TextViews. bind checks the five children in that order and
 * throws for the first one missing. When all are found, it builds the object and passes the root
 * both as rootView and as the public root field. inflate only creates the layout, handles optional
 * attachment and defers to bind.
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

public final class ViewItemCollAvailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avail;

  @NonNull
  public final TextView color;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numShort;

  /**
   * Refers to the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  private ViewItemCollAvailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avail,
      @NonNull TextView color, @NonNull TextView detail, @NonNull TextView name,
      @NonNull TextView numShort, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.avail = avail;
    this.color = color;
    this.detail = detail;
    this.name = name;
    this.numShort = numShort;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCollAvailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCollAvailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is the separate addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_coll_avail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCollAvailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A missing child breaks out past the return with id still set to that child's id; for
    // example, if avail, color and detail are found but name is not, the exception names name and
    // numShort is never looked up.
    missingId: {
      id = R.id.avail;
      ImageView avail = ViewBindings.findChildViewById(rootView, id);
      if (avail == null) {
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

      id = R.id.numShort;
      TextView numShort = ViewBindings.findChildViewById(rootView, id);
      if (numShort == null) {
        break missingId;
      }

      // Both root and the rootView argument are this one cast object, so a root that is not a
      // ConstraintLayout fails here.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ViewItemCollAvailBinding((ConstraintLayout) rootView, avail, color, detail, name,
          numShort, root);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
