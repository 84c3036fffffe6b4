/*
 * Inflates or wraps activity_game_wrapper and exposes its root FrameLayout twice, as getRoot and
 * as game. bind does no child lookup at all.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.ygodeck.R;

/**
 * Typed references to the views of activity_game_wrapper. The root itself is the container game
 * that GameFragment and OnlineGameFragment fill with the fragment of each state.
 */
public final class ActivityGameWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout game;

  private ActivityGameWrapperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout game) {
    this.rootView = rootView;
    this.game = game;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameWrapperBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check rejects a null root up
    // front with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // game is rootView itself.
    FrameLayout game = (FrameLayout) rootView;

    // game needs no lookup because ViewBindings.findChildViewById searches only the root's
    // children, never the root itself. A root that is not a FrameLayout fails the cast above with
    // ClassCastException.
    return new ActivityGameWrapperBinding((FrameLayout) rootView, game);
  }
}
