/*
 * Wraps the game_card2 layout, whose root view is itself the card image, and gives typed access to
 * it. Both inflate overloads end in bind, which checks the root for null and casts it.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;

public final class GameCard2Binding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView cardImage;

  private GameCard2Binding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView cardImage) {
    this.rootView = rootView;
    this.cardImage = cardImage;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root parent's layout params. The view is
    // then added by hand only on request, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.game_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCard2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and cardImage are the same object, so a root of any other type throws
    // ClassCastException here.
    SimpleDraweeView cardImage = (SimpleDraweeView) rootView;

    return new GameCard2Binding((SimpleDraweeView) rootView, cardImage);
  }
}
