/*
 * Inflates or binds the game_card layout and holds typed references to its card image, eye icon
 * and selection-number text under a ConstraintLayout root. Both inflate overloads funnel into
 * bind, which looks up each child by id in a fixed order. It builds the binding only when all
 * three are found; otherwise it throws, naming the first id that was missing.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class GameCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView cardImage;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final TextView selectNum;

  private GameCardBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView cardImage,
      @NonNull ImageView eye, @NonNull TextView selectNum) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.eye = eye;
    this.selectNum = selectNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflated root gets matching layout params. Attaching happens on
    // the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup. If card_image is found
    // but eye is not, id is R.id.eye and the message names that resource.
    missingId: {
      id = R.id.card_image;
      SimpleDraweeView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.selectNum;
      TextView selectNum = ViewBindings.findChildViewById(rootView, id);
      if (selectNum == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new GameCardBinding((ConstraintLayout) rootView, cardImage, eye, selectNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
