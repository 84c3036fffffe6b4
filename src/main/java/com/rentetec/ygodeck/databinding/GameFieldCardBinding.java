/*
 * Inflates the game_field_card layout straight into a required parent and exposes the card image,
 * two counter texts, an overlay text and a selection-number text. It offers no detached inflate.
 * The inflater adds the views to parent and parent itself becomes the root, so getRoot returns the
 * caller's container rather than a view built from the layout.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class GameFieldCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView card;

  @NonNull
  public final TextView counter1;

  @NonNull
  public final TextView counter2;

  @NonNull
  public final TextView overlay;

  @NonNull
  public final TextView selectNum;

  private GameFieldCardBinding(@NonNull View rootView, @NonNull SimpleDraweeView card,
      @NonNull TextView counter1, @NonNull TextView counter2, @NonNull TextView overlay,
      @NonNull TextView selectNum) {
    this.rootView = rootView;
    this.card = card;
    this.counter1 = counter1;
    this.counter2 = counter2;
    this.overlay = overlay;
    this.selectNum = selectNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFieldCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the layout is attached to it during inflation. A null parent is
    // rejected here before inflate is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.game_field_card, parent);
    // bind receives the parent, not an inflated view, so all five ids are searched for under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static GameFieldCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card;
      SimpleDraweeView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.counter1;
      TextView counter1 = ViewBindings.findChildViewById(rootView, id);
      if (counter1 == null) {
        break missingId;
      }

      id = R.id.counter2;
      TextView counter2 = ViewBindings.findChildViewById(rootView, id);
      if (counter2 == null) {
        break missingId;
      }

      id = R.id.overlay;
      TextView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.selectNum;
      TextView selectNum = ViewBindings.findChildViewById(rootView, id);
      if (selectNum == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type can be the root as long as its children
      // carry the five ids.
      return new GameFieldCardBinding(rootView, card, counter1, counter2, overlay, selectNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
