/*
 * Gives typed access to the dash_nav layout: a DashCard root holding six ImageViews named calc,
 * card, coll, deck, game and shared. bind checks the six IDs in that order and stops at the first
 * one absent, reporting it by resource name in a NullPointerException; otherwise it returns a
 * holder whose fields all point into the one view tree passed in.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.view.component.DashCard;

public final class DashNavBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the DashCard type instead of a
   * plain View.
   */
  @NonNull
  private final DashCard rootView;

  @NonNull
  public final ImageView calc;

  @NonNull
  public final ImageView card;

  @NonNull
  public final ImageView coll;

  @NonNull
  public final ImageView deck;

  @NonNull
  public final ImageView game;

  @NonNull
  public final ImageView shared;

  private DashNavBinding(@NonNull DashCard rootView, @NonNull ImageView calc,
      @NonNull ImageView card, @NonNull ImageView coll, @NonNull ImageView deck,
      @NonNull ImageView game, @NonNull ImageView shared) {
    this.rootView = rootView;
    this.calc = calc;
    this.card = card;
    this.coll = coll;
    this.deck = deck;
    this.game = game;
    this.shared = shared;
  }

  @Override
  @NonNull
  public DashCard getRoot() {
    return rootView;
  }

  @NonNull
  public static DashNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind receives the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.dash_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashNavBinding bind(@NonNull View rootView) {
    int id;
    // The checking order matters only for the error message: if both coll and game were absent,
    // coll is the one named.
    missingId: {
      id = R.id.calc;
      ImageView calc = ViewBindings.findChildViewById(rootView, id);
      if (calc == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coll;
      ImageView coll = ViewBindings.findChildViewById(rootView, id);
      if (coll == null) {
        break missingId;
      }

      id = R.id.deck;
      ImageView deck = ViewBindings.findChildViewById(rootView, id);
      if (deck == null) {
        break missingId;
      }

      id = R.id.game;
      ImageView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.shared;
      ImageView shared = ViewBindings.findChildViewById(rootView, id);
      if (shared == null) {
        break missingId;
      }

      return new DashNavBinding((DashCard) rootView, calc, card, coll, deck, game, shared);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
