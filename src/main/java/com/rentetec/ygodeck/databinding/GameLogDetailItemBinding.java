/*
 * Wraps the game_log_detail_item layout, whose root is a ConstraintLayout, and exposes its two
 * FieldCardView icons and two TextView tags as final fields. Both inflate overloads end in bind,
 * which finds each child by id under the root. The constructor is private, so every instance comes
 * from bind, either on a freshly inflated layout or on a view tree the caller already holds.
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
import com.rentetec.ygodeck.game.FieldCardView;

public final class GameLogDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FieldCardView icon1;

  @NonNull
  public final FieldCardView icon2;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  private GameLogDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull FieldCardView icon1,
      @NonNull FieldCardView icon2, @NonNull TextView tag1, @NonNull TextView tag2) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.tag1 = tag1;
    this.tag2 = tag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLogDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are dropped and the caller must supply parameters when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLogDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever attachToParent says, keeps the returned View the layout's own
    // root rather than the parent, so bind always gets the ConstraintLayout. The parent still
    // supplies layout parameters. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.game_log_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLogDetailItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.icon1;
      FieldCardView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      FieldCardView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new GameLogDetailItemBinding((ConstraintLayout) rootView, icon1, icon2, tag1, tag2);
    }
    // id still holds the last id tried. For example, if icon1 and icon2 exist but tag1 does not,
    // the message names tag1's resource, in package:type/entry form, and tag2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
