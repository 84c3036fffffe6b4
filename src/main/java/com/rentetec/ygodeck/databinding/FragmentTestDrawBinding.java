/*
 * Binds the fragment_test_draw layout, a ConstraintLayout root holding a Flow helper, two
 * ImageButtons, a FloatingActionButton, a CardList, a TextView and a Space. inflate builds the
 * tree and delegates to bind. bind resolves the seven ids one after another and creates the
 * binding only if all are present. The instance keeps the root and those views as final
 * references.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.CardList;

public final class FragmentTestDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow controlbar;

  /**
   * draw and draw2 are separate views of different types, an ImageButton and a
   * FloatingActionButton, each resolved by its own id.
   */
  @NonNull
  public final ImageButton draw;

  @NonNull
  public final FloatingActionButton draw2;

  /**
   * bind assigns the view found at R.id.list to a CardList variable, so it relies on that view
   * being a CardList.
   */
  @NonNull
  public final CardList list;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final ImageButton reset;

  @NonNull
  public final Space spacer;

  private FragmentTestDrawBinding(@NonNull ConstraintLayout rootView, @NonNull Flow controlbar,
      @NonNull ImageButton draw, @NonNull FloatingActionButton draw2, @NonNull CardList list,
      @NonNull TextView remaining, @NonNull ImageButton reset, @NonNull Space spacer) {
    this.rootView = rootView;
    this.controlbar = controlbar;
    this.draw = draw;
    this.draw2 = draw2;
    this.list = list;
    this.remaining = remaining;
    this.reset = reset;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added after inflation, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_test_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestDrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment must come before its lookup, because the exit below reads id to report
    // which view was absent.
    missingId: {
      id = R.id.controlbar;
      Flow controlbar = ViewBindings.findChildViewById(rootView, id);
      if (controlbar == null) {
        break missingId;
      }

      id = R.id.draw;
      ImageButton draw = ViewBindings.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.draw2;
      FloatingActionButton draw2 = ViewBindings.findChildViewById(rootView, id);
      if (draw2 == null) {
        break missingId;
      }

      id = R.id.list;
      CardList list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new FragmentTestDrawBinding((ConstraintLayout) rootView, controlbar, draw, draw2, list,
          remaining, reset, spacer);
    }
    // Example: with controlbar, draw and draw2 present but list missing, the break leaves id at
    // R.id.list and the message ends with id/list. remaining, reset and spacer are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
