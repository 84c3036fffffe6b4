/*
 * Wraps the game_prepare layout: a ConstraintLayout root holding a coin ImageView, two TextViews
 * (label, turnLabel) and three Buttons (play, turnFirst, turnSecond). Both inflate overloads lead
 * to bind, which finds all six children by id before building the binding through the private
 * constructor. If any child is missing, no binding is produced.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentetec.ygodeck.R;

public final class GamePrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button play;

  @NonNull
  public final Button turnFirst;

  @NonNull
  public final TextView turnLabel;

  @NonNull
  public final Button turnSecond;

  private GamePrepareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin,
      @NonNull TextView label, @NonNull Button play, @NonNull Button turnFirst,
      @NonNull TextView turnLabel, @NonNull Button turnSecond) {
    this.rootView = rootView;
    this.coin = coin;
    this.label = label;
    this.play = play;
    this.turnFirst = turnFirst;
    this.turnLabel = turnLabel;
    this.turnSecond = turnSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout parameters. Callers
    // adding the view later must set their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the returned View the ConstraintLayout that bind casts. Attaching
    // happens afterwards via addView, which requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.game_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePrepareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the order coin, label, play, turn_first, turnLabel, turn_second. Ids mix
    // snake case and camel case, while the fields are all camel case, so turn_first maps to
    // turnFirst. A renamed id in the layout must match the R.id name used here.
    missingId: {
      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.turn_first;
      Button turnFirst = ViewBindings.findChildViewById(rootView, id);
      if (turnFirst == null) {
        break missingId;
      }

      id = R.id.turnLabel;
      TextView turnLabel = ViewBindings.findChildViewById(rootView, id);
      if (turnLabel == null) {
        break missingId;
      }

      id = R.id.turn_second;
      Button turnSecond = ViewBindings.findChildViewById(rootView, id);
      if (turnSecond == null) {
        break missingId;
      }

      // Only reached once all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new GamePrepareBinding((ConstraintLayout) rootView, coin, label, play, turnFirst,
          turnLabel, turnSecond);
    }
    // id names the first failing lookup. For example, if play is absent, the message names play,
    // and turn_first, turnLabel and turn_second are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
